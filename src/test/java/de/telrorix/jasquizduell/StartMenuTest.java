/*
 * Robolectric tests for the start screen and the main menu. The back key there only shows toasts,
 * the start button leads to the menu, and each menu button starts its next screen with extras for
 * the current profile and mode. Most checks read the started intent with
 * shadowOf(...).getNextStartedActivity() and do not open it. Screens.next is used where the test
 * follows on to the next screen.
 */
package de.telrorix.jasquizduell;

import static de.telrorix.jasquizduell.Screens.click;
import static de.telrorix.jasquizduell.Screens.clickText;
import static de.telrorix.jasquizduell.Screens.next;
import static de.telrorix.jasquizduell.Screens.open;
import static de.telrorix.jasquizduell.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

	@Test
	public void startButtonOpensMenuAndBackOnlyWarns() throws Exception {
		Start start = open(Start.class, new Intent());
		// The first back press shows the back_disabled toast.
		start.onBackPressed();
		assertEquals(start.getString(R.string.back_disabled), ShadowToast.getTextOfLatestToast());
		// After waiting more than a second, a second press shows back_exit instead, and the start
		// screen still does not finish.
		Thread.sleep(1100);
		start.onBackPressed();
		assertEquals(start.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(start.isFinishing());

		// The start button has no id, so it is found by its text.
		clickText(start, start.getString(R.string.start_button));
		Menu menu = next(start, Menu.class);
		// A menu opened without a player1 extra shows the choose_profile prompt in place of a
		// name.
		assertEquals(start.getString(R.string.choose_profile), text(menu, R.id.menu_player));
	}

	/**
	 * Opens the menu the way it is reached once a profile is picked.
	 */
	private Menu menu(String player1) {
		return open(Menu.class, new Intent().putExtra("player1", player1));
	}

	@Test
	public void menuButtonsHandTheProfileOn() {
		Menu menu = menu("Anna");
		assertEquals("Spieler: Anna", text(menu, R.id.menu_player));

		// Switching player passes the current name on and sets the mode to the singleplayer text.
		click(menu, R.id.menu_switchplayer);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(SwitchPlayer.class.getName(), intent.getComponent().getClassName());
		assertEquals("Anna", intent.getStringExtra("player1"));
		assertEquals(menu.getString(R.string.singleplayer), intent.getStringExtra("mode"));

		// Each button gets a fresh Menu, so the intent read back belongs to that click alone.
		menu = menu("Anna");
		click(menu, R.id.menu_singleplayer);
		intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(ChooseGrade.class.getName(), intent.getComponent().getClassName());
		assertEquals("Anna", intent.getStringExtra("player1"));

		menu = menu("Anna");
		click(menu, R.id.menu_multiplayer);
		intent = shadowOf(menu).getNextStartedActivity();
		// Multiplayer passes its own mode text, and the choose_profile prompt is the second
		// player, so that player still has to be chosen.
		assertEquals(menu.getString(R.string.menu_multiplayer), intent.getStringExtra("mode"));
		assertEquals(menu.getString(R.string.choose_profile), intent.getStringExtra("player2"));

		menu = menu("Anna");
		click(menu, R.id.menu_highscore);
		intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Highscore.class.getName(), intent.getComponent().getClassName());
		// The highscore screen gets back=true.
		assertTrue(intent.getBooleanExtra("back", false));
	}

	@Test
	public void singlePlayerWithoutProfileOnlyAsksForOne() {
		// With no player1 extra, singleplayer first sends the user to SwitchPlayer to pick a
		// profile.
		Menu menu = open(Menu.class, new Intent());
		click(menu, R.id.menu_singleplayer);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(SwitchPlayer.class.getName(), intent.getComponent().getClassName());
		// Only one screen is started, so ChooseGrade is not opened before a profile exists.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void exitDialogCancelsAndBackWarns() {
		Menu menu = menu("Anna");
		// The exit button has no id and is found by its text. Tapping it opens a confirmation
		// dialog.
		clickText(menu, "Beenden");
		assertTrue(Screens.dialog().isShowing());
		// The negative button closes the dialog and leaves the menu open.
		Screens.press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(Screens.dialog().isShowing());
		assertFalse(menu.isFinishing());

		// Back on the menu shows the back_exit toast and does not close the menu.
		menu.onBackPressed();
		assertEquals(menu.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
	}
}
