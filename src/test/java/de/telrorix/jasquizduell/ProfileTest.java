/*
 * Robolectric tests for the profile screen. They cover making names through the new-player dialog,
 * how the name slots are reordered, and how the picked profile reaches the menu and comes back.
 * Every dialog entry goes through Screens.newPlayer, which reopens SwitchPlayer from the intent it
 * started. The names are then read from the slot views, and points are read from the highscore
 * database.
 */
package de.telrorix.jasquizduell;

import static de.telrorix.jasquizduell.Screens.click;
import static de.telrorix.jasquizduell.Screens.clickText;
import static de.telrorix.jasquizduell.Screens.newPlayer;
import static de.telrorix.jasquizduell.Screens.next;
import static de.telrorix.jasquizduell.Screens.open;
import static de.telrorix.jasquizduell.Screens.points;
import static de.telrorix.jasquizduell.Screens.string;
import static de.telrorix.jasquizduell.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/** SwitchPlayer as the menu opens it. */
	private static SwitchPlayer switchPlayer(String player1, String player2, int mode) {
		// The mode extra holds the text of a string resource, not its id, which is what Menu sends
		// (checked in StartMenuTest).
		return open(SwitchPlayer.class, new Intent().putExtra("player1", player1).putExtra("player2", player2)
				.putExtra("mode", string(mode)));
	}

	@Test
	public void newPlayerIsStoredAndPickedForTheMenu() {
		// The prompt texts are passed as the two players, so no real profile is picked yet.
		SwitchPlayer screen = switchPlayer(string(R.string.choose_profile), string(R.string.choosegrade_missing),
				R.string.singleplayer);
		screen = newPlayer(screen, "Anna");
		screen = newPlayer(screen, "Ben");
		// New names fill the slots in the order they were entered, with Anna above Ben, and each
		// one starts at zero points.
		assertEquals("Anna", text(screen, R.id.switchp_name1));
		assertEquals("Ben", text(screen, R.id.switchp_name2));
		assertEquals(0, points("Ben"));

		// Tapping a name slot picks that profile and moves on to the menu, which shows it as the
		// player.
		click(screen, R.id.switchp_name2);
		Menu menu = next(screen, Menu.class);
		assertEquals("Spieler: Ben", text(menu, R.id.menu_player));

		click(menu, R.id.menu_switchplayer);
		screen = next(menu, SwitchPlayer.class);
		// When SwitchPlayer is reopened from the menu, only the slot of the current player is
		// drawn in bold.
		assertEquals(Typeface.BOLD, ((TextView) screen.findViewById(R.id.switchp_name2)).getTypeface().getStyle());
		assertNotEquals(Typeface.BOLD, ((TextView) screen.findViewById(R.id.switchp_name1)).getTypeface().getStyle());

		// Back keeps the picked player, because the menu that opens still names Ben.
		screen.onBackPressed();
		assertEquals("Spieler: Ben", text(next(screen, Menu.class), R.id.menu_player));
	}

	@Test
	public void knownNameSwapsToTheTopSlotWithItsPoints() {
		SwitchPlayer screen = switchPlayer("", "", R.string.singleplayer);
		screen = newPlayer(screen, "Anna");
		screen = newPlayer(screen, "Ben");
		screen = newPlayer(screen, "Cleo");
		// Cleo's points are set directly in the database, so the reorder below can be seen to keep
		// a profile's own score.
		new HighscoreDBHandler(screen).updateScore(new Score(0, "Cleo", 5));

		// Entering a known name adds no row. For example, Anna, Ben, Cleo becomes Cleo, Ben, Anna:
		// Cleo takes the top slot and Anna takes Cleo's old place, and the fourth slot stays
		// empty.
		screen = newPlayer(screen, "Cleo");
		assertEquals("Cleo", text(screen, R.id.switchp_name1));
		assertEquals("Ben", text(screen, R.id.switchp_name2));
		assertEquals("Anna", text(screen, R.id.switchp_name3));
		assertEquals("", text(screen, R.id.switchp_name4));
		assertEquals(5, points("Cleo"));
		assertEquals(0, points("Anna"));
		assertEquals(3, new HighscoreDBHandler(screen).getScores().size());

		// with the top profile deleted a known name is left where it is
		new HighscoreDBHandler(screen).deleteUser(new Score(-1, "Cleo", 5));
		screen = newPlayer(screen, "Anna");
		assertEquals("Ben", text(screen, R.id.switchp_name1));
		assertEquals("Anna", text(screen, R.id.switchp_name2));

		// The back button has no id, so it is found by its shown text.
		clickText(screen, "Zurück");
		next(screen, Menu.class);
	}
}
