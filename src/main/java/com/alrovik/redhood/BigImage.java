/*
 * Screen that shows one full-size picture as the background of the Image_Big view.
 */
package com.alrovik.redhood;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class BigImage extends Activity{
	
	/**
	 * Show the full picture
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bigimage);
		
		ImageView bigImage=findViewById(R.id.Image_Big);
		 // Reads the static Game.senario, so it follows the category of the last Game started;
		 // both branches set the same drawable.
		 if(Game.senario==GameData.CATEGORY_REDHOOD)
			 bigImage.setBackgroundResource(R.drawable.redhat6);	
		 else
			 bigImage.setBackgroundResource(R.drawable.redhat6);
	}
}
