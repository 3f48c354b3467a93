package com.alrovik.redhood;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Sliding-block puzzle on a 6x6 GridView. map holds board values and the adapter mirrors them as
 * drawables, so every move must update both.
 */
public class Game extends Activity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener{
	
	/**
	 * Get the game category from KEY_CATEGORY and show the UI
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.panel);
		
		my_gridview=findViewById(R.id.grid);	
		myImageViewAdapter=new CartoonImageAdapter(Game.this);		
		//Get the category from the starting intent
		Intent i=getIntent();
		// Falls back to CATEGORY_REDHOOD when the extra is missing.
		senario=i.getIntExtra(GameData.KEY_CATEGORY,GameData.CATEGORY_REDHOOD);
		map=getMap(senario);
		//Set cartoon image based on the senario
		myImageViewAdapter.setCartoonImage(map,senario);	
		//Setup adapter.
		my_gridview.setAdapter(myImageViewAdapter);
		//Set listener
		my_gridview.setOnItemClickListener(this);	
		my_gridview.setOnItemSelectedListener(this);
				
		// Returning false leaves the event to the GridView, so its click and selection callbacks
		// still fire.
		my_gridview.setOnTouchListener(new View.OnTouchListener(){	
			
	    	public boolean onTouch(View v, MotionEvent event) {    		
	    		int action = event.getAction(); 
	    		switch(action){
	    			case MotionEvent.ACTION_DOWN:
	    		    	touchDown(event);
	    				break;
	    			case MotionEvent.ACTION_MOVE:
	    				touchMove(event);
	    				break;
	    			case MotionEvent.ACTION_UP:
	    		    	touchUp(event);    				
	    				break;
	    			// Any other action, such as cancel, is handled like a fresh press.
	    			default:
	    		    	touchDown(event);
	    		    	break;	    				
	    		}
		    	return false;
		    }
		});		
		// postProcessGameOver measures the elapsed time from this point.
		TimeRecord.setStartTime();		
	}

	/**
	 * release touch event
	 * @param event
	 */
	protected void touchUp(MotionEvent event) {	
		// Target is an empty neighbour of the pressed block, or the pressed block itself when no
		// neighbour holds 0.
		int target=findSpaceBlock();
		if(moveMode==GameData.HAND_MODE ){
			if(isSpaceBlock(target)){
				moveNext(target);
				my_gridview.setSelection(target);
				if(isGameSuccess())
					postProcessGameOver();			
			}
			else
				my_gridview.setSelection(selected);
		}
	}

	
	/**
	 * find the space block
	 * @return the space block Index
	 */
	private int findSpaceBlock(){
		
		int result=selected;
		
		int selectedRow=selected/GameData.ROW_COUNT;
		int selectedCol=selected%GameData.COLUMN_COUNT;
		int upRow=0,downRow=0,leftCol=0,rightCol=0;
		
		// Neighbours are clamped to the board edge, so on an edge the "neighbour" can be the block
		// itself.
		if(selectedRow-1>0) upRow=selectedRow-1;
		else 
			upRow=0;
		if(selectedCol-1>0) leftCol=selectedCol-1;
		else 
			leftCol=0;
		if(selectedRow+1<GameData.ROW_COUNT-1) downRow=selectedRow+1;
		else 
			downRow=GameData.ROW_COUNT-1;
		if(selectedCol+1<GameData.COLUMN_COUNT-1) rightCol=selectedCol+1;
		else 
			rightCol=GameData.COLUMN_COUNT-1;
		
		// Later checks overwrite earlier ones: if several neighbours hold 0, right beats left,
		// left beats down, and down beats up.
		if(map[upRow*GameData.COLUMN_COUNT+selectedCol]==0)
			result=upRow*GameData.COLUMN_COUNT+selectedCol;
		if(map[downRow*GameData.COLUMN_COUNT+selectedCol]==0)
			result=downRow*GameData.COLUMN_COUNT+selectedCol;
		if(map[selectedRow*GameData.COLUMN_COUNT+leftCol]==0)
			result=selectedRow*GameData.COLUMN_COUNT+leftCol;
		if(map[selectedRow*GameData.COLUMN_COUNT+rightCol]==0)
			result=selectedRow*GameData.COLUMN_COUNT+rightCol;
				
		return result;
	}
	
	protected void touchMove(MotionEvent event) {
	}

	protected void touchDown(MotionEvent event) {
		preX=event.getX();
		preY=event.getY();
		
		// A touch outside the grid (-1) keeps the previous selection and mode.
		int tmp = getSelectedBlock((int) preX, (int) preY);
		if (tmp != -1) {
			selected = tmp;
			moveMode = GameData.HAND_MODE;
		}
	}

	/**
	 * get the selected block based on touch event
	 * @param tx
	 * @param ty
	 * @return the block index, or -1 if the point is outside the grid
	 */
	private int getSelectedBlock(int tx,int ty){
		int row,column;
		int itemWidth,itemHeight;
		/**
		WindowsManager to obtain Resolution of mobile		
		*/
	    DisplayMetrics metrics=new DisplayMetrics ();
	    // Both cell sizes come from screen width, so this assumes a portrait grid that spans the
	    // full width.
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int screenWidth=metrics.widthPixels;
	    //get padding of GridView
	    int ileftpad=my_gridview.getPaddingLeft();
	    int itoppad=my_gridview.getPaddingTop();
	    int irightpad=my_gridview.getPaddingRight();
	    //for portrait,itemWidth and itemHeight
	    itemWidth=(screenWidth-ileftpad-irightpad)/GameData.ROW_COUNT;
	    // For a 480 px width with no padding, itemWidth is 80 and itemHeight is 480*4/18 = 106.
	    itemHeight=(screenWidth-ileftpad-irightpad)*4/18;
	
		//calculate the row and column based on touch point	
		column=(tx-ileftpad)/itemWidth;
		// Integer division truncates toward zero, so a touch up to one cell left of or above the
		// padding still gives column or row 0.
		row=(ty-itoppad)/itemHeight;
		if(row>=0&&row<GameData.ROW_COUNT&&column>=0&&column<GameData.COLUMN_COUNT)	
			return row*GameData.COLUMN_COUNT+column;
		return -1;
	}
	
	/**
	 * Define Cartoon image on GridView,based on senario

	 * @param senario
	 */
	private int[] getMap(int senario) {
		// Unknown categories fall back to the redhood map.
		String gameDataStr=null;
		switch(senario){
		   case GameData.CATEGORY_REDHOOD:
			   gameDataStr=GameData.redhoodMap;
			   break;
		   case GameData.CATEGORY_GOLDENFISH:
			   gameDataStr=GameData.goldenFishMap;
			   break;
		  default:
			  gameDataStr=GameData.redhoodMap;
			  break;		   
		}
		return formMapString(gameDataStr);
		
	}

	/**
	 * Form String to int array values
	 * 
	 * @param str
	 *           -- to be turn to numeric array
	 * @return
	 */
	private int[] formMapString(String str){
		int[] map=new int[str.length()];
		
		for (int i = 0; i < map.length; i++) {
			// Each character becomes its code minus '0', so '0' gives 0 and '1' gives 1.
			// Characters after '9' give values above 9, letting a single character hold any value
			// up to 35.
			map[i] = str.charAt(i) - '0';
		}
		return map;
	}
	
	/**
	 * Set menu options
	 */
	public boolean onCreateOptionsMenu(Menu menu){

		// Item ids 1 to 3 must match the cases in onOptionsItemSelected.
		menu.add(0,1,1,"Big Image").setIcon(R.drawable.icon);
	    menu.add(0,2,2,"Hint Info.").setIcon(R.drawable.icon);
	    menu.add(0,3,3,"Exit Game").setIcon(R.drawable.icon);
	    return super.onCreateOptionsMenu (menu) ;		
	}

	/**
	 * Handle menu options
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case 1:
			//Switch to new Activity
			Intent i=new Intent(this,BigImage.class);
			startActivity(i);
			break;
		case 2:
			showHint();
		    break;
		case 3:
			// finish only schedules closing, so the toast after it still shows.
			this.finish();
			Toast.makeText(this,"Bye~",Toast.LENGTH_SHORT).show();
			break;
		}
		    return super.onOptionsItemSelected(item);
	}

	private void showHint() {
		// Solved, cells 0 to 29 hold 1 to 30, the blank 0 sits at 30 and cells 31 to 35 hold their own
		// index; reported 1-based, so value 15 gives Row:3 Column:3.
		int value=map[selected];
		int correctIndex=value==0?30:(value<=30?value-1:value);
		String hintInfo="The block should be placed at Row:"+(correctIndex/GameData.COLUMN_COUNT+1)+"Column:"+(correctIndex%GameData.COLUMN_COUNT+1);
		Toast.makeText(this,hintInfo,Toast.LENGTH_SHORT).show();
	}

	/**
	 * Move Control
	 */
	public boolean onTouchEvent(MotionEvent event){
	   return super.onTouchEvent(event);
	}
	
	/**
	 * Monitor the click event of grid view
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Odd clicks arm HAND_MODE for the next move, and even clicks disarm it.
		selected=position;
		clickCount++;
		if(clickCount%2!=0){
			moveMode=GameData.HAND_MODE;
		}
		else{
			moveMode=GameData.FOOT_MODE;
		}
	}
	
	/**
	 * Monitor the selected event of grid view
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// position, the newly selected cell, is tried as the move target.
		if(moveMode==GameData.HAND_MODE ){
			//if there is void block
			if(isSpaceBlock(position)){
				moveNext(position);
				// Keeps the grid highlight on the cell the block moved into.
				my_gridview.setSelection(position);
				if(isGameSuccess())
					postProcessGameOver();			
			}
			else
				my_gridview.setSelection(selected);
		}
	}
	
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Judge if the game is success
	 * @return TRUE---if game is success
	 */
	private boolean isGameSuccess() {
		boolean result=false;
		//The first block of the last row is the space block,then check the other blocks
		if(map[map.length-GameData.COLUMN_COUNT]==0){
			for(int i=0;i<map.length-GameData.COLUMN_COUNT-1;i++){
				if(map[i]!=(i+1)){
					return false;
				}
				else
					result=true;
			}
			for(int i=map.length-GameData.COLUMN_COUNT+1;i<map.length;i++){
				if(map[i]!=(i)){
					result=false;
					break;
				}
				else
					result=true;
			}
		}		
		return result;
	}
	
	/**
	 *Stop music
	 */
	protected void onPause(){
		super.onPause();
		BgMusic.stop(this);
	}
	/**
	 * Play background music
	 */
	protected void onResume(){
		super.onResume();
		BgMusic.play(this,R.raw.game);
	}
	
	/** 
	 * Execute the post-processing paralleled in different game categories
	 */
	private void postProcessGameOver(){
		//Get the record of cost time, the player has cost to accomplish the game.
		TimeRecord.setEndTime();
		// Converts milliseconds to minutes; 90000 ms gives 1.5, shown as 1.50.
		double duringTime=(TimeRecord.getEndTime()-TimeRecord.getStartTime())/60000.0;
		// A fixed '.' separator, as isTop5 and RankBoard parse the text with Float.parseFloat.
		DecimalFormat myFormat=new DecimalFormat("0.00",new DecimalFormatSymbols(Locale.US));
		costTime=myFormat.format(duringTime);
		
		if(isTop5()){	
			/**
			 * Player get into Top5 ,show a dialog to input player name.
			 */
			PlayerScoreDlg dlg=new PlayerScoreDlg(Game.this);
			dlg.show();
		}
		else{
			/**
			 *Player is out of Top5, show an alert dialog to let the player
			 *play another new game
			 */
			new AlertDialog.Builder(this)
					.setTitle("Sorry:(").setIcon(R.drawable.kulian)
					.setMessage("You are out of Top5")
					.setNeutralButton("Quit", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int which) {
												Game.this.finish();
											}})
					.setPositiveButton("Play Again",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
									// Reloads the starting map, re-sets the adapter so the grid
									// redraws from scratch, and restarts the clock.
									map=getMap(senario);
									myImageViewAdapter.setCartoonImage(map,senario);
									my_gridview.setAdapter(myImageViewAdapter);
									my_gridview.setSelection(0);									
									TimeRecord.setStartTime();
							}
					})
					.show();
		}	
	}

	/**
	 * judge if the cost time gets into Top5
	 * @return true if cost time is less than time in Top5
	 */
	private boolean isTop5(){
		// A lower time ranks better. With no stored SCORE5 the default is 0.00, so no time
		// qualifies.
		float fVal;
		/* get shared preferences */
		SharedPreferences userInfo=getSharedPreferences("ranklist", Context.MODE_PRIVATE);
		/*use shared preferences object to get the key value SCORE5 */
		String tmpScore=userInfo.getString("SCORE5","0.00");
		//Get the vale of score of 5th people	
		fVal=Float.parseFloat(tmpScore);
		//convert the cost time to be float value
		if(Float.parseFloat(costTime)<fVal)
			return true;
		else 
			return false;
	}

	/**
	 * Judge whether the future position is the space block
	 * @param futurePosition
	 * @return
	 *         true if it is the space block; otherwise
	 *         false.
	 */
	private boolean isSpaceBlock(int futurePosition) {
		boolean result=true;
		if(map[futurePosition]!=0)
			result=false;
		return result;
	}
	
	/**
	 * if there is space block,modify the map and UI  
	 * @param pos
	 */
	private void moveNext(int pos){		
		// Swaps only into an empty cell; map and adapter are swapped together so picture and board
		// stay in step.
		if(map[pos]==0){
			int val=map[pos];
			map[pos]=map[selected];
			map[selected]=val;
			Integer tmp=myImageViewAdapter.getcheckedImageIDPostion(pos);
			myImageViewAdapter.modifyImageVec(pos,myImageViewAdapter.getcheckedImageIDPostion(selected));
			myImageViewAdapter.modifyImageVec(selected, tmp);
			
			// After a move the block is released: FOOT_MODE plus a cleared click count mean a new
			// click is needed.
			selected=pos;
			moveMode=GameData.FOOT_MODE;
			clickCount=0;	
			// Re-setting the adapter forces the grid to redraw the swapped images.
			my_gridview.setAdapter(myImageViewAdapter);
		}
	}
	
	/**
	 * Define Adapter
	 */
	private CartoonImageAdapter myImageViewAdapter;
	
	/**
	 * Define GridView control
	 */
	private GridView my_gridview;
	/**
	 * Index of the block being moved, 0 to 35, in row-major order.
	 */
	private int selected=0;
	//Set the game scenario:hood,goldenfish or others.
	public static int senario=GameData.CATEGORY_REDHOOD;
	//Int Array for Game scence
	private static int[] map=new int[36];
	//Set move mode, including foot mode and hand mode
	private static int moveMode=GameData.FOOT_MODE;
	//Set the time click on GrideView item
	private static int clickCount=0;
	//Set previous X and Y coordinate of the touch
	private static float preX=0,preY=0;
	//Player's cost time
	public static String costTime="0.00";

}
