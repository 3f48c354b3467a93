/*
 * Robolectric tests for the rank list: the name dialog after a solved game, placing a new time
 * among the five saved ranks, and the rank board opened from the menu. seed lets the main menu
 * write its default ranks through startGame(0). rank opens RankBoard with a name, a time and the
 * HARD scenario, the way a submitted score would.
 */
package com.alrovik.redhood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

	@Before
	public void clips() {
		RedHoodTest.addClips();
	}

	/** The first game's default rank list, written by the main menu itself. */
	static void seed() {
		Robolectric.buildActivity(RedHood.class).setup().get().startGame(0);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static ActivityController<RankBoard> rank(String name, String time) {
		return Robolectric.buildActivity(RankBoard.class, new Intent().putExtra(GameData.PLAYER_NAME, name)
				.putExtra(GameData.PLAYER_SCORE, time).putExtra(GameData.SENARIO, "HARD")).setup();
	}

	@Test
	public void scoreDialogTakesEightCharactersAndSubmitsToRankBoard() {
		seed();
		Game game = GameTest.start(0).get();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
		GameTest.solve(game);
		PlayerScoreDlg dialog = (PlayerScoreDlg) ShadowDialog.getLatestDialog();
		EditText name = dialog.findViewById(R.id.playername);
		// Characters are typed one at a time at the cursor. The ninth, "!", is refused with a
		// toast, leaving eight characters.
		for (char c : "Red Hood!".toCharArray())
			name.getText().insert(name.getSelectionStart(), String.valueOf(c));
		assertEquals("Red Hood", name.getText().toString());
		assertEquals("Player Name is too long!", ShadowToast.getTextOfLatestToast());

		// Submitting starts RankBoard, where 1.5 beats every seeded time and takes first place,
		// pushing player4 down to fifth.
		dialog.findViewById(R.id.submit).performClick();
		Intent submitted = shadowOf(game).getNextStartedActivity();
		RankBoard board = Robolectric.buildActivity(RankBoard.class, submitted).setup().get();
		assertEquals("Red Hood", text(board, R.id.name1));
		// The time comes back as a float, so "1.50" shows as 1.5.
		assertEquals("1.5", text(board, R.id.chengji1));
		assertEquals("EASY", text(board, R.id.fenlei1));
		assertEquals("player4", text(board, R.id.name5));

		// A game of category 1 submits HARD as its scenario, even when the dialog is shown without
		// a solved board.
		Game fish = GameTest.start(1).get();
		new PlayerScoreDlg(fish).show();
		ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
		assertEquals("HARD", shadowOf(fish).getNextStartedActivity().getStringExtra(GameData.SENARIO));
	}

	@Test
	public void newTimeGoesBeforeTheFirstSavedTimeNotLowerAndFiveAreKept() {
		seed();
		ActivityController<RankBoard> controller = rank("between", "250");
		RankBoard board = controller.get();
		// With the seeded times, 250 lands third. Player4 and its 400 move down to fifth, and the
		// old fifth is dropped.
		assertEquals("between", text(board, R.id.name3));
		assertEquals("250.0", text(board, R.id.chengji3));
		assertEquals("HARD", text(board, R.id.fenlei3));
		assertEquals("player4", text(board, R.id.name5));
		assertEquals("between", GameTest.ranks().getString("PLAYER3", null));
		assertEquals("400.0", GameTest.ranks().getString("SCORE5", null));

		// Recreating the board must not insert the same entry twice: "between" stays third and
		// player4 stays fifth.
		board = controller.recreate().get();
		assertEquals("between", text(board, R.id.name3));
		assertEquals("player4", text(board, R.id.name5));
		assertEquals("400.0", GameTest.ranks().getString("SCORE5", null));

		// A time equal to a saved one goes in before it, so "tie" takes place 2 and player2 moves
		// down to 3.
		rank("tie", "200");
		assertEquals("tie", GameTest.ranks().getString("PLAYER2", null));
		assertEquals("player2", GameTest.ranks().getString("PLAYER3", null));
	}

	@Test
	public void rankBoardFromMenuShowsSavedFiveWithMusicQuitAndPlay() {
		ActivityController<RedHood> controller = Robolectric.buildActivity(RedHood.class).setup();
		RedHood menu = controller.get();
		// No ranks are saved before any game, so every row shows an empty string.
		Intent open = RedHoodTest.choose(menu, 2);
		// Pausing the menu releases its player, so the main clip checked below was started by
		// RankBoard itself.
		controller.pause();
		RankBoard blank = Robolectric.buildActivity(RankBoard.class, open).setup().get();
		assertEquals("", text(blank, R.id.name1));
		assertEquals("", text(blank, R.id.chengji5));
		assertEquals(R.raw.main, shadowOf(BgMusic.mp).getSourceResId());

		// startGame(0) alone writes the default ranks; no Game screen is built.
		menu.startGame(0);
		RankBoard board = Robolectric.buildActivity(RankBoard.class, RedHoodTest.choose(menu, 2)).setup().get();
		assertEquals("player5", text(board, R.id.name5));
		assertEquals("500.0", text(board, R.id.chengji5));
		// The play button goes back to the menu, and the quit button then finishes the board.
		board.findViewById(R.id.rankplay).performClick();
		assertEquals(RedHood.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		board.findViewById(R.id.rankquit).performClick();
		assertTrue(board.isFinishing());
	}
}
