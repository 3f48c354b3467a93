/*
 * Keeps at most one looping background clip for the whole app in the shared static mp, which is
 * null whenever nothing plays. A new clip starts only while the "music" preference is true, and
 * that preference is true when unset.
 */
package com.alrovik.redhood;

import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

/**
 * Background music: one looping MediaPlayer for the screen in front, silent while the "music"
 * switch of Config is off.
 */
public class BgMusic {

	public static void play(Context context,int resource){
		// The old player is stopped and released first, so switching screens never leaves two
		// clips playing.
		stop(context);
		if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("music",true)){
			mp=MediaPlayer.create(context,resource);
			// create gives null when the device cannot decode the clip.
			if(mp!=null){
				mp.setLooping(true);
				mp.start();
			}
		}
	}

	public static void stop(Context context){
		if(mp!=null){
			mp.stop();
			mp.release();
			mp=null;
		}
	}

	static MediaPlayer mp=null;
}
