/*
 * Screen that only inflates the aboutgame layout and has no other behavior.
 */
package com.alrovik.redhood;

import android.app.Activity;
import android.os.Bundle;

public class AboutGame extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutgame);	
	}
}
