/*
 * Turns a puzzle board into grid tiles. setCartoonImage maps each cell's tile value, read row by
 * row, to a drawable resource ID kept in a vector. getView shows the ID at a position as an
 * ImageView. getcheckedImageIDPostion and modifyImageVec let a caller read and overwrite IDs after
 * swapping two cells. setCartoonImage must run before the grid is shown, because the vector starts
 * empty and getCount is its size.
 */
package com.alrovik.redhood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.Vector;

public class CartoonImageAdapter  extends  BaseAdapter {
	
	/**
	 * Constructor
	 * @param context
	 */
	public CartoonImageAdapter(Context context){
		this.myContext=context;
	}
	/**
	 * Display panel by Vector
	 */
	private Vector<Integer> mImageVec=new Vector<Integer>();
	

	/**
	 * Modify images        
	 * @param index
	 * @param value
	 */
	public void modifyImageVec(int index, int value) {
		// Vector.set throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus
		// one; the count and order of entries stay the same.
		mImageVec.set(index, value);	
	}

	public int getCount(){
		// There is one grid cell per vector entry, so an unmatched category gives zero cells.
		return mImageVec.size();	
	}

	public Object getItem(int position){
		// Returns the position itself, not the drawable ID; getcheckedImageIDPostion gives the ID.
		return position;	
	}

	public long getItemId(int position){
		return position;	
	}
	
	public View getView(int position, View convertView,ViewGroup parent){
		// A new ImageView is built on each call, with its image taken from the vector entry at
		// that position.
		cartoon_imageView=new ImageView(myContext);
		cartoon_imageView.setImageResource(mImageVec.get(position));
		// The max height and width below apply only because adjustViewBounds is on, which keeps
		// the aspect ratio within 480 wide by 640 high.
		cartoon_imageView.setAdjustViewBounds(true);
		cartoon_imageView.setMaxHeight(640);
		cartoon_imageView.setMaxWidth(480);
		cartoon_imageView.setPadding(1, 1, 1, 1);
		return cartoon_imageView;	
	}
	
	public Integer getcheckedImageIDPostion(int index){
		// Gives the drawable resource ID at a cell index and throws for an index past the vector's
		// end.
		return mImageVec.get(index);
	}
	
	public void setCartoonImage(int[] map,int senario){
		// Clearing first makes a repeat call replace the tiles rather than append another board's
		// worth.
		if(mImageVec.size()!=0)	
			mImageVec.clear();
		// A senario matching neither category leaves the vector empty.
		if(senario==GameData.CATEGORY_GOLDENFISH){		
			for(int i=0;i<GameData.ROW_COUNT;i++){
				for(int j=0;j<GameData.COLUMN_COUNT;j++){
					// Cells are read row-major, so row 2, column 3 reads map[2*6+3], which is
					// map[15]; map needs at least ROW_COUNT*COLUMN_COUNT entries, and only values
					// 0 to 35 add an entry.
					switch(map[i*GameData.COLUMN_COUNT+j]){
					// Values 1 to 30 take redhat10 to redhat15, then redhat20 to redhat25, and so
					// on through redhat55, six to a group; 31 to 35 take redhat61 to redhat65, and
					// 0 takes redhat60.
					case 0:mImageVec.add(R.drawable.redhat60);
					break;
					case 1:mImageVec.add(R.drawable.redhat10);
					break;
					case 2:mImageVec.add(R.drawable.redhat11);
					break;
					case 3:mImageVec.add(R.drawable.redhat12);
					break;
					case 4:mImageVec.add(R.drawable.redhat13);
					break;
					case 5:mImageVec.add(R.drawable.redhat14);
					break;
					case 6:mImageVec.add(R.drawable.redhat15);
					break;
					case 7:mImageVec.add(R.drawable.redhat20);
					break;
					case 8:mImageVec.add(R.drawable.redhat21);
					break;
					case 9:mImageVec.add(R.drawable.redhat22);
					break;
					case 10:mImageVec.add(R.drawable.redhat23);
					break;
					case 11:mImageVec.add(R.drawable.redhat24);
					break;
					case 12:mImageVec.add(R.drawable.redhat25);
					break;
					case 13:mImageVec.add(R.drawable.redhat30);
					break;
					case 14:mImageVec.add(R.drawable.redhat31);
					break;
					case 15:mImageVec.add(R.drawable.redhat32);
					break;
					case 16:mImageVec.add(R.drawable.redhat33);
					break;
					case 17:mImageVec.add(R.drawable.redhat34);
					break;
					case 18:mImageVec.add(R.drawable.redhat35);
					break;
					case 19:mImageVec.add(R.drawable.redhat40);
					break;
					case 20:mImageVec.add(R.drawable.redhat41);
					break;
					case 21:mImageVec.add(R.drawable.redhat42);
					break;
					case 22:mImageVec.add(R.drawable.redhat43);
					break;
					case 23:mImageVec.add(R.drawable.redhat44);
					break;
					case 24:mImageVec.add(R.drawable.redhat45);
					break;
					case 25:mImageVec.add(R.drawable.redhat50);
					break;
					case 26:mImageVec.add(R.drawable.redhat51);
					break;
					case 27:mImageVec.add(R.drawable.redhat52);
					break;
					case 28:mImageVec.add(R.drawable.redhat53);
					break;
					case 29:mImageVec.add(R.drawable.redhat54);
					break;
					case 30:mImageVec.add(R.drawable.redhat55);
					break;
					case 31:mImageVec.add(R.drawable.redhat61);
					break;
					case 32:mImageVec.add(R.drawable.redhat62);
					break;
					case 33:mImageVec.add(R.drawable.redhat63);
					break;
					case 34:mImageVec.add(R.drawable.redhat64);
					break;
					case 35:mImageVec.add(R.drawable.redhat65);
					break;
					}		
				}
			}	
		}
		// Uses the same value-to-drawable table as the CATEGORY_GOLDENFISH branch above.
		if(senario==GameData.CATEGORY_REDHOOD){		
			for(int i=0;i<GameData.ROW_COUNT;i++){
				for(int j=0;j<GameData.COLUMN_COUNT;j++){
					switch(map[i*GameData.COLUMN_COUNT+j]){
					case 0:mImageVec.add(R.drawable.redhat60);
					break;
					case 1:mImageVec.add(R.drawable.redhat10);
					break;
					case 2:mImageVec.add(R.drawable.redhat11);
					break;
					case 3:mImageVec.add(R.drawable.redhat12);
					break;
					case 4:mImageVec.add(R.drawable.redhat13);
					break;
					case 5:mImageVec.add(R.drawable.redhat14);
					break;
					case 6:mImageVec.add(R.drawable.redhat15);
					break;
					case 7:mImageVec.add(R.drawable.redhat20);
					break;
					case 8:mImageVec.add(R.drawable.redhat21);
					break;
					case 9:mImageVec.add(R.drawable.redhat22);
					break;
					case 10:mImageVec.add(R.drawable.redhat23);
					break;
					case 11:mImageVec.add(R.drawable.redhat24);
					break;
					case 12:mImageVec.add(R.drawable.redhat25);
					break;
					case 13:mImageVec.add(R.drawable.redhat30);
					break;
					case 14:mImageVec.add(R.drawable.redhat31);
					break;
					case 15:mImageVec.add(R.drawable.redhat32);
					break;
					case 16:mImageVec.add(R.drawable.redhat33);
					break;
					case 17:mImageVec.add(R.drawable.redhat34);
					break;
					case 18:mImageVec.add(R.drawable.redhat35);
					break;
					case 19:mImageVec.add(R.drawable.redhat40);
					break;
					case 20:mImageVec.add(R.drawable.redhat41);
					break;
					case 21:mImageVec.add(R.drawable.redhat42);
					break;
					case 22:mImageVec.add(R.drawable.redhat43);
					break;
					case 23:mImageVec.add(R.drawable.redhat44);
					break;
					case 24:mImageVec.add(R.drawable.redhat45);
					break;
					case 25:mImageVec.add(R.drawable.redhat50);
					break;
					case 26:mImageVec.add(R.drawable.redhat51);
					break;
					case 27:mImageVec.add(R.drawable.redhat52);
					break;
					case 28:mImageVec.add(R.drawable.redhat53);
					break;
					case 29:mImageVec.add(R.drawable.redhat54);
					break;
					case 30:mImageVec.add(R.drawable.redhat55);
					break;
					case 31:mImageVec.add(R.drawable.redhat61);
					break;
					case 32:mImageVec.add(R.drawable.redhat62);
					break;
					case 33:mImageVec.add(R.drawable.redhat63);
					break;
					case 34:mImageVec.add(R.drawable.redhat64);
					break;
					case 35:mImageVec.add(R.drawable.redhat65);
					break;
					}		
				}
			}
		}
	}
	
	
	/**
	 * Set once in the constructor and used for every ImageView made in getView.
	 */
	private Context myContext;

	/**
	 * Holds only the most recent view built by getView; nothing else in this class reads it.
	 */
	private ImageView cartoon_imageView;
}
