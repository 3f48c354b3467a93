/*
 * Robolectric tests that play the puzzle Game through touches, item clicks and its options menu,
 * then check board pictures, music, hints and the end-of-game dialogs. The helpers build on each
 * other: start launches Game with a category, tap turns a cell number into a touch point, solve
 * taps SOLUTION in order, and ranks opens the "ranklist" preferences written by the menu and the
 * rank board. Each test first registers the audio clips so that BgMusic.play gets a working
 * player.
 */
package com.alrovik.redhood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** Taps that solve the red-hood map. */
	static final int[] SOLUTION = {29, 28, 34, 33, 27, 26, 32, 31, 25, 24, 30};

	@Before
	public void clips() {
		RedHoodTest.addClips();
	}

	static ActivityController<Game> start(int category) {
		return Robolectric.buildActivity(Game.class,
				new Intent().putExtra(GameData.KEY_CATEGORY, category)).setup();
	}

	static void tap(GridView grid, int cell) {
		// Maps a cell to a point inside it on a six-column grid 320 px wide with rows 320*4/18 px
		// high. For example, cell 29 is column 5, row 4, so x = 1600/6 + 20 = 286 and y = 5120/18
		// + 30 = 314.
		int x = cell % 6 * 320 / 6 + 20, y = cell / 6 * 320 * 4 / 18 + 30;
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
			// Idling the main looper after each event lets the grid handle it before the next one
			// arrives.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static int picture(GridView grid, int cell) {
		// Reports which drawable the adapter currently shows at that cell.
		return ((CartoonImageAdapter) grid.getAdapter()).getcheckedImageIDPostion(cell);
	}

	static SharedPreferences ranks() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ranklist", Context.MODE_PRIVATE);
	}

	static GridView solve(Game game) {
		GridView grid = game.findViewById(R.id.grid);
		for (int cell : SOLUTION)
			tap(grid, cell);
		return grid;
	}

	@Test
	public void newGameAsksForScenarioAndSeedsRanksOnce() {
		RedHood menu = Robolectric.buildActivity(RedHood.class).setup().get();
		RedHoodTest.choose(menu, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Senario", shadowOf(dialog).getTitle());
		assertEquals(2, dialog.getListView().getCount());
		// Item 1 is the second of the two scenarios, and choosing it starts Game.
		shadowOf(dialog).clickOnItem(1);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Game.class.getName(), started.getComponent().getClassName());
		// Choosing a scenario wrote the default ranks, such as player1 in place 1, a fifth score
		// of "500" and EASY as the third scenario.
		assertEquals("player1", ranks().getString("PLAYER1", null));
		assertEquals("500", ranks().getString("SCORE5", null));
		assertEquals("EASY", ranks().getString("SENARIO3", null));

		GridView grid = Robolectric.buildActivity(Game.class, started).setup().get().findViewById(R.id.grid);
		assertEquals(R.drawable.redhat10, picture(grid, 0));
		assertEquals(R.drawable.redhat60, picture(grid, 1));

		// The changed first score must survive a second new game, which shows the defaults are not
		// written over existing ranks.
		ranks().edit().putString("SCORE1", "0.5").commit();
		RedHoodTest.choose(menu, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(0, shadowOf(menu).getNextStartedActivity().getIntExtra(GameData.KEY_CATEGORY, -1));
		assertEquals("0.5", ranks().getString("SCORE1", null));
	}

	@Test
	public void tapsAndDpadSlideBlocksIntoTheBlankWithMusic() {
		ActivityController<Game> controller = start(0);
		GridView grid = controller.get().findViewById(R.id.grid);
		assertEquals(R.raw.game, shadowOf(BgMusic.mp).getSourceResId());
		assertTrue(BgMusic.mp.isPlaying());

		// After a tap on 29, cell 29 shows redhat60 and cell 35 shows redhat65.
		tap(grid, 29);
		assertEquals(R.drawable.redhat60, picture(grid, 29));
		assertEquals(R.drawable.redhat65, picture(grid, 35));

		// An item click on 28 followed by selecting 29, the dpad path, moves redhat60 on to 28.
		grid.performItemClick(null, 28, 28);
		grid.setSelection(29);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.redhat60, picture(grid, 28));
		assertEquals(R.drawable.redhat55, picture(grid, 29));

		// Cell 0 is far from redhat60, so the tap changes neither cell.
		tap(grid, 0);
		assertEquals(R.drawable.redhat10, picture(grid, 0));
		assertEquals(R.drawable.redhat60, picture(grid, 28));

		// Pausing the game stops and releases the player and clears mp.
		controller.pause();
		assertNull(BgMusic.mp);
	}

	@Test
	public void gameMenuShowsPictureHintAndExits() {
		Game game = start(0).get();
		tap(game.findViewById(R.id.grid), 14);
		// Menu item 1 starts BigImage, whose image shows redhat6 as its background.
		shadowOf(game).clickMenuItem(1);
		Intent big = shadowOf(game).getNextStartedActivity();
		ImageView image = Robolectric.buildActivity(BigImage.class, big).setup().get().findViewById(R.id.Image_Big);
		assertEquals(R.drawable.redhat6, shadowOf(image.getBackground()).getCreatedFromResId());

		// Item 2 gives the hint as a toast, and item 3 then finishes the game with a farewell
		// toast.
		shadowOf(game).clickMenuItem(2);
		assertEquals("The block should be placed at Row:3Column:3", ShadowToast.getTextOfLatestToast());

		shadowOf(game).clickMenuItem(3);
		assertTrue(game.isFinishing());
		assertEquals("Bye~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "de")
	public void solvedBoardInTopFiveAsksForTheName() {
		// A fifth score of 500 is higher than the time this game will reach, so the result enters
		// the top five.
		ranks().edit().putString("SCORE5", "500").commit();
		Game game = start(0).get();
		// 90 s on the clock becomes the cost time 90/60 = 1.50.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
		solve(game);
		// Even under the de locale, the time prints with a dot: 1.50, not 1,50.
		assertEquals("1.50", Game.costTime);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PlayerScoreDlg);
		assertEquals("Congratulations", shadowOf(dialog).getTitle());
		assertEquals("1.50", ((TextView) dialog.findViewById(R.id.scorevalue)).getText().toString());
	}

	@Test
	public void solvedBoardOutOfTopFiveOffersQuitOrPlayAgain() {
		// A fifth score of 0.01 is below 1.50, so the Sorry dialog replaces the name dialog.
		ranks().edit().putString("SCORE5", "0.01").commit();
		Game game = start(0).get();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
		GridView grid = solve(game);
		AlertDialog sorry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry:(", shadowOf(sorry).getTitle());
		// The positive button restarts the puzzle: redhat60 is back at 35 and the activity stays
		// open.
		sorry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.redhat60, picture(grid, 35));
		assertFalse(game.isFinishing());

		// Only 30 of the 120 s since launch are counted, giving 0.50, so the restart took a new
		// start time.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
		solve(game);
		assertEquals("0.50", Game.costTime);
		// The neutral button quits the game.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
