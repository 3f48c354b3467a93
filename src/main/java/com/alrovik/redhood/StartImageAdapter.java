/*
 * Supplies the four menu images to a gallery, in the order of mImageIds. Every cell is a new
 * ImageView framed by the theme's gallery item background.
 */
package com.alrovik.redhood;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Main menu gallery adapter: position 0 new game, 1 exit, 2 rank board, 3 about, as RedHood reads
 * them.
 */
public class StartImageAdapter extends BaseAdapter {

	public StartImageAdapter(Context context){
		this.myContext=context;
		// Reads galleryItemBackground once; it is 0 when the theme sets none, and the TypedArray
		// is recycled right after.
		TypedArray a=context.obtainStyledAttributes(R.styleable.Gallery);
		itemBackground=a.getResourceId(R.styleable.Gallery_android_galleryItemBackground,0);
		a.recycle();
	}

	public int getCount(){
		return mImageIds.length;
	}

	public Object getItem(int position){
		// The position serves as both the item and its id.
		return position;
	}

	public long getItemId(int position){
		return position;
	}

	public View getView(int position, View convertView,ViewGroup parent){
		// convertView is ignored, so every call builds a new ImageView.
		ImageView imageView=new ImageView(myContext);
		imageView.setImageResource(mImageIds[position]);
		imageView.setBackgroundResource(itemBackground);
		return imageView;
	}

	private Integer[] mImageIds={R.drawable.startgame,R.drawable.exitgame,R.drawable.rankboard,
			R.drawable.aboutgame};

	private Context myContext;

	private int itemBackground;
}
