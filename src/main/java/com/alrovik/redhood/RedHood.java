/*
 * Serves as the start screen: a Gallery of start images where tapping positions 0 to 3 opens the
 * scenario picker, closes the screen, opens RankBoard or opens AboutGame. Picking a scenario
 * starts Game with the chosen index and, if the rank list has never been written, seeds it with
 * five default entries. An options menu item opens Config, and background music follows the
 * screen's resume and pause.
 */
package com.alrovik.redhood;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

public class RedHood extends Activity {

    private StartImageAdapter imageadapter;
    private Gallery gallery;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        imageadapter = new StartImageAdapter(this);
        gallery = findViewById(R.id.Gallery_preView);
        gallery.setAdapter(imageadapter);
        gallery.setSelection(imageadapter.getCount()/2);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    	
			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position,long id) {
				// Positions map to fixed actions; any position beyond 3 does nothing.
				switch(position){
				case 0:
					openNewGameDlg();
					break;
				case 1:
					openExitDlg();
					break;
				case 2:
					openRankBoard();
					break;
				case 3:
					openAboutDlg();
					break;
				}
			}

		});
        
    }
    
    protected void  onPause(){
    	super.onPause();
    	BgMusic.stop(this);
    }
    protected void onResume(){
    	super.onResume();	
        BgMusic.play(this,R.raw.main);
    }
    
    protected void openExitDlg(){
    	finish();
    }
    
    protected void openAboutDlg(){
    	Intent i = new Intent(this,AboutGame.class);
    	startActivity(i);
    }

    protected void openRankBoard(){
    	Intent i = new Intent(this,RankBoard.class);
    	startActivity(i);   	
    }
    /**
     * The dialog's items come from R.array.Category, so the order of that array decides which
     * index each scenario sends to Game.
     */
    protected void openNewGameDlg(){
        new AlertDialog.Builder(this)
		.setTitle("Select Senario")
		.setIcon(R.drawable.smile)
		.setItems(R.array.Category, 
		            new DialogInterface.OnClickListener() {
		 				@Override
		 				public void onClick(DialogInterface dialog, int which) {
		 					// which is the index of the chosen entry in R.array.Category, and Game
		 					// reads it as GameData.KEY_CATEGORY.
		 					startGame(which);
		 				}
		 	
		 	            })
		 					.show();
    }
    protected void startGame(int which){//0:easy 1:hard

			Intent intent=new Intent(this,Game.class);
			intent.putExtra(GameData.KEY_CATEGORY,which);
			startActivity(intent);

			// seed the rank list with default entries on first run
			SharedPreferences pref = getSharedPreferences("ranklist", Context.MODE_PRIVATE );
			String noFile = "no pref file";
			// SCORE5 is the last key written by the seeding loop, so getting the sentinel default
			// back means the list was never saved; existing scores are left untouched.
			if(pref.getString("SCORE5", noFile).equals(noFile)){
				SharedPreferences.Editor edit = pref.edit();
				for(int i=1;i<6;i++){
					edit.putString("PLAYER"+i, "player"+i);
					// Defaults are 100, 200, 300, 400 and 500 for entries 1 to 5, ascending to
					// match RankBoard's lower-is-better order.
					edit.putString("SCORE"+i, String.valueOf(i*100));
					edit.putString("SENARIO"+i, "EASY");
					edit.commit();
				}
			}

    }
    
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		menu.add(0,0,0,"Game Setting")
		.setIcon(R.drawable.icon);
	return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
		// Item id 0 is the only item added in onCreateOptionsMenu.
		case 0:
			Intent i = new Intent(this,Config.class);
			startActivity(i);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
