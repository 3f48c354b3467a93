/*
 * Robolectric tests of the main menu RedHood: the launch, its four gallery entries, the about and
 * exit entries, and the settings switch that silences the music. addClips registers both raw clips
 * with ShadowMediaPlayer, so MediaPlayer.create finds media info for them. choose clicks a gallery
 * entry and returns the intent it started, if any.
 */
package com.alrovik.redhood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;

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

	/** Gives the host's media player the two clips, as a device's decoder would. */
	static void addClips() {
		// Each clip gets the android.resource URI of its raw id, a 1000 ms length and no
		// preparation delay.
		for (int clip : new int[] {R.raw.main, R.raw.game})
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.alrovik.redhood/" + clip),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Before
	public void clips() {
		addClips();
	}

	static Intent choose(RedHood menu, int entry) {
		((Gallery) menu.findViewById(R.id.Gallery_preView)).performItemClick(null, entry, entry);
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void launcherOpensMainMenuWithMusic() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher activity is read from the manifest instead of naming RedHood directly.
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> menu = Robolectric.buildActivity(start, launch).setup();
		assertTrue(menu.get() instanceof RedHood);
		Gallery gallery = menu.get().findViewById(R.id.Gallery_preView);
		int[] entries = {R.drawable.startgame, R.drawable.exitgame, R.drawable.rankboard, R.drawable.aboutgame};
		assertEquals(entries.length, gallery.getCount());
		for (int i = 0; i < entries.length; i++)
			assertEquals(entries[i], shadowOf(((ImageView) gallery.getAdapter().getView(i, null, gallery))
					.getDrawable()).getCreatedFromResId());
		// The gallery opens on entry 2, the rank board.
		assertEquals(2, gallery.getSelectedItemPosition());
		MediaPlayer player = BgMusic.mp;
		assertTrue(player.isPlaying());
		assertEquals(R.raw.main, shadowOf(player).getSourceResId());
		menu.pause();
		assertNull(BgMusic.mp);
		// END means pausing called release on the same player, not just stop.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void aboutShowsTheAboutText() {
		RedHood menu = Robolectric.buildActivity(RedHood.class).setup().get();
		Activity about = Robolectric.buildActivity(AboutGame.class, choose(menu, 3)).setup().get();
		assertEquals(about.getString(R.string.about_text), RankTest.text(about, R.id.about_content));
	}

	@Test
	public void exitClosesTheMenu() {
		RedHood menu = Robolectric.buildActivity(RedHood.class).setup().get();
		choose(menu, 1);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void musicSwitchSilencesTheScreens() {
		ActivityController<RedHood> menu = Robolectric.buildActivity(RedHood.class).setup();
		// Options item 0 opens Config, and idling lets its preference list lay out the row that
		// gets clicked.
		shadowOf(menu.get()).clickMenuItem(0);
		Intent settings = shadowOf(menu.get()).getNextStartedActivity();
		ActivityController<Config> config = Robolectric.buildActivity(Config.class, settings).setup();
		ListView list = config.get().getListView();
		shadowOf(Looper.getMainLooper()).idle();

		// Each click toggles the switch while the menu is paused, and resume reads the new value.
		// The first click turns music off, so no player is made; the second turns it back on.
		menu.pause();
		list.performItemClick(list.getChildAt(0), 0, 0);
		menu.resume();
		assertNull(BgMusic.mp);

		menu.pause();
		list.performItemClick(list.getChildAt(0), 0, 0);
		menu.resume();
		assertTrue(BgMusic.mp.isPlaying());
	}
}
