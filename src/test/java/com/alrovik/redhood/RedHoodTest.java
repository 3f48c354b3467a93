package com.alrovik.redhood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RedHoodTest {

	@Before
	public void clips() {
		for (int clip : new int[] {R.raw.main, R.raw.game})
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.alrovik.redhood/" + clip),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void launcherOpensMainMenuWithMusic() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		ActivityController<? extends Activity> menu = Robolectric.buildActivity(start, launch).setup();
		assertTrue(menu.get() instanceof RedHood);
		Gallery gallery = menu.get().findViewById(R.id.Gallery_preView);
		assertEquals(4, gallery.getCount());
		assertEquals(2, gallery.getSelectedItemPosition());
		MediaPlayer player = BgMusic.mp;
		assertTrue(player.isPlaying());
		assertEquals(R.raw.main, shadowOf(player).getSourceResId());
		menu.pause();
		assertNull(BgMusic.mp);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
