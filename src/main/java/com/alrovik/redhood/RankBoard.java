/*
 * Keeps a five-entry leaderboard of name, score and scenario in the "ranklist" shared preferences
 * under keys PLAYER1..5, SCORE1..5 and SENARIO1..5. On creation the entries are read into m_vec,
 * the layout is set and the rows are filled; when the screen opens with a new player result, that
 * result is inserted in order, the top five are written back and the rows are filled again. Lower
 * scores sit nearer the top. Background music plays while the screen is in the foreground.
 */
package com.alrovik.redhood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Vector;

public class RankBoard extends Activity implements View.OnClickListener {
	
	/**
	 * Holds the entries in rank order; getRankBoard appends five, and loadScoreView and
	 * modifyScoreView both rely on indices 0 to 4 existing.
	 */
	private Vector<PlayerNode> m_vec = new Vector<PlayerNode>();
	private Button btnQuit;
	private Button btnPlay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		
		
		super.onCreate(savedInstanceState);
		
		
		// The player extra is present only when arriving from the score dialog; a recreated screen
		// has its score saved already.
		if(savedInstanceState==null && getIntent().hasExtra(GameData.PLAYER_NAME)){//new playerscore inserted
			String pName = getIntent().getStringExtra(GameData.PLAYER_NAME);
			String sValue = getIntent().getStringExtra(GameData.PLAYER_SCORE);
			String sSenario = getIntent().getStringExtra(GameData.SENARIO);
			getRankBoard();
			setContentView(R.layout.rank);
			loadScoreView();
			// The score arrives as text and is parsed here, so a non-numeric value throws before
			// anything is saved.
			modifyScoreView(pName,Float.parseFloat(sValue),sSenario);
			loadScoreView();
		}else{
			getRankBoard();      //OLD SCORE
			setContentView(R.layout.rank);
			loadScoreView();
		}
        btnQuit = findViewById(R.id.rankquit);
        btnQuit.setOnClickListener(this);
        
        btnPlay = findViewById(R.id.rankplay);
        btnPlay.setOnClickListener(this);
	}
	

    
	protected void onResume() {
		super.onResume();
        BgMusic.play(this,R.raw.main);
	}
	

	protected void onDestroy() {
		super.onDestroy();

	}
	
	 protected void onPause() {
	        super.onPause();
	        BgMusic.stop(this);
	    }
	 
	 private void modifyScoreView(String pName,float value,String pSenario){
		 int i;
		 // The new entry goes in front of the first existing entry whose score is greater or
		 // equal, so smaller is better: with scores 100, 200, 300, 400, 500 a value of 250 lands
		 // at index 2. A value above all five is not inserted.
		 for(i=0;i<5;i++){//sort by insertion
				if(value<=m_vec.get(i).getfScore()){
					m_vec.insertElementAt(new PlayerNode(pName,value,pSenario), i);
					break;
				}
		 }
		 
		 SharedPreferences pref = getSharedPreferences("ranklist",Context.MODE_PRIVATE);
		 SharedPreferences.Editor edit = pref.edit();
		 // Only the first five entries are saved, so the entry pushed to index 5 by an insertion
		 // is dropped from storage.
		 for(i=1;i<6;i++){
			 String sName=m_vec.get(i-1).getsName();
			 float fVal = m_vec.get(i-1).getfScore();
			 String sSenario = m_vec.get(i-1).getsSenario();
			 edit.putString("PLAYER"+i,sName);
			 edit.putString("SCORE"+i,String.valueOf(fVal));
			 edit.putString("SENARIO"+i,sSenario);
			 edit.commit();
		 }
	 }
	 private void loadScoreView(){
		 TextView tView1 = findViewById(R.id.name1);
		 tView1.setText(m_vec.get(0).getsName());
		 tView1 = findViewById(R.id.chengji1);
		 // A score of 0 is what getRankBoard yields for a missing or unparsable value, and it is
		 // shown as an empty cell.
		 if(m_vec.get(0).getfScore() == 0){
			 tView1.setText("");
		 }else{
			 tView1.setText(String.valueOf(m_vec.get(0).getfScore()));
		 }
		 tView1 = findViewById(R.id.fenlei1);
		 tView1.setText(String.valueOf(m_vec.get(0).getsSenario()));
		 
		 tView1 = findViewById(R.id.name2);
		 tView1.setText(m_vec.get(1).getsName());
		 tView1 = findViewById(R.id.chengji2);
		 if(m_vec.get(1).getfScore() == 0){
			 tView1.setText("");
		 }else{
			 tView1.setText(String.valueOf(m_vec.get(1).getfScore()));
		 }
		 tView1 = findViewById(R.id.fenlei2);
		 tView1.setText(String.valueOf(m_vec.get(1).getsSenario()));
		 
		 tView1 = findViewById(R.id.name3);
		 tView1.setText(m_vec.get(2).getsName());
		 tView1 = findViewById(R.id.chengji3);
		 if(m_vec.get(2).getfScore() == 0){
			 tView1.setText("");
		 }else{
			 tView1.setText(String.valueOf(m_vec.get(2).getfScore()));
		 }
		 tView1 = findViewById(R.id.fenlei3);
		 tView1.setText(String.valueOf(m_vec.get(2).getsSenario()));
		 
		 tView1 = findViewById(R.id.name4);
		 tView1.setText(m_vec.get(3).getsName());
		 tView1 = findViewById(R.id.chengji4);
		 if(m_vec.get(3).getfScore() == 0){
			 tView1.setText("");
		 }else{
			 tView1.setText(String.valueOf(m_vec.get(3).getfScore()));
		 }
		 tView1 = findViewById(R.id.fenlei4);
		 tView1.setText(String.valueOf(m_vec.get(3).getsSenario()));
		 
		 tView1 = findViewById(R.id.name5);
		 tView1.setText(m_vec.get(4).getsName());
		 tView1 = findViewById(R.id.chengji5);
		 if(m_vec.get(4).getfScore() == 0){
			 tView1.setText("");
		 }else{
			 tView1.setText(String.valueOf(m_vec.get(4).getfScore()));
		 }
		 tView1 = findViewById(R.id.fenlei5);
		 tView1.setText(String.valueOf(m_vec.get(4).getsSenario()));
	 }
	 private void getRankBoard(){
		 SharedPreferences pref = getSharedPreferences("ranklist", Context.MODE_PRIVATE );
		 for(int i=1;i < 6;i++){
			 String pName = pref.getString("PLAYER"+i,"");
			 float fVal = 0;
			 try{
			 // A missing score defaults to "0.00", and an unparsable string leaves fVal at 0
			 // through the empty catch.
			 fVal = Float.parseFloat(pref.getString("SCORE"+i,"0.00"));
			 }catch(Exception e){}
			 String pSenario = pref.getString("SENARIO"+i,"");
			 m_vec.add(new PlayerNode(pName,fVal,pSenario));
		 }
	 }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rankquit:
			finish();
			break;
		case R.id.rankplay:
			Intent i = new Intent(this,RedHood.class);
			startActivity(i);
			break;
		}
	}

}
