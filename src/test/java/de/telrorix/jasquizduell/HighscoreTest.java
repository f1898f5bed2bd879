/*
 * Checks the highscore screen and HighscoreDBHandler. Seeded profiles are listed highest first,
 * with the winner green and the loser red. Deleting a profile asks first and then reloads the
 * list, and updateScore adds points to the stored points of the same name.
 */
package de.telrorix.jasquizduell;

import static de.telrorix.jasquizduell.Screens.click;
import static de.telrorix.jasquizduell.Screens.next;
import static de.telrorix.jasquizduell.Screens.open;
import static de.telrorix.jasquizduell.Screens.points;
import static de.telrorix.jasquizduell.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighscoreTest {

	private final HighscoreDBHandler dbh = new HighscoreDBHandler(RuntimeEnvironment.getApplication());

	private void users(Object... namesAndPoints) {
		for (int i = 0; i < namesAndPoints.length; i += 2) {
			// The arguments alternate a name and Integer points; an odd count throws
			// ArrayIndexOutOfBoundsException.
			dbh.addUser(new Score(-1, (String) namesAndPoints[i], (Integer) namesAndPoints[i + 1]));
		}
	}

	/** Highscore as ShowScore opens it after a game. */
	private Highscore afterGame(String player1, String winner, String loser) {
		return open(Highscore.class, new Intent().putExtra("player1", player1).putExtra("winner", winner)
				.putExtra("loser", loser).putExtra("back", false));
	}

	private static int colour(Highscore screen, int id) {
		return ((TextView) screen.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void listIsSortedWithWinnerAndLoserColoured() {
		users("Anna", 3, "Ben", 10, "Cleo", 7);
		Highscore screen = afterGame("Anna", "Ben", "Anna");
		assertEquals("Ben", text(screen, R.id.highscore_name0));
		assertEquals("10", text(screen, R.id.highscore_score0));
		assertEquals("Cleo", text(screen, R.id.highscore_name1));
		assertEquals("Anna", text(screen, R.id.highscore_name2));
		assertEquals("3", text(screen, R.id.highscore_score2));
		// The winner's row is green and the loser's row is red.
		assertEquals(Color.parseColor("#009314"), colour(screen, R.id.highscore_score0));
		assertEquals(Color.parseColor("#CA0101"), colour(screen, R.id.highscore_name2));
		ImageView logo = (ImageView) screen.findViewById(R.id.highscore_logo);
		assertEquals(R.drawable.forward, shadowOf(logo.getDrawable()).getCreatedFromResId());

		click(screen, R.id.highscore_logo);
		assertEquals("Spieler: Anna", text(next(screen, Menu.class), R.id.menu_player));
	}

	@Test
	public void deleteAsksAndReloadsWithoutTheProfile() {
		users("Anna", 3, "Ben", 10);
		Highscore screen = open(Highscore.class, new Intent().putExtra("player1", "Anna").putExtra("back", true));
		click(screen, R.id.highscore_name0);
		// The negative button keeps both profiles.
		Screens.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, dbh.getScores().size());

		click(screen, R.id.highscore_name1);
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		// A name that is no longer stored reads as -1.
		assertEquals(-1, points("Anna"));
		screen = next(screen, Highscore.class);
		assertEquals("Ben", text(screen, R.id.highscore_name0));
		// The reloaded list leaves the second row empty.
		assertEquals("", text(screen, R.id.highscore_name1));

		screen.onBackPressed();
		// With no player passed back, the menu shows the choose-profile text.
		assertEquals(screen.getString(R.string.choose_profile), text(next(screen, Menu.class), R.id.menu_player));
	}

	@Test
	public void scoresListAllUsersHighestFirst() {
		users("A", 2, "B", 0, "C", 9, "D", 4, "E", 9, "F", 1, "G", 3, "H", 12);
		ArrayList<Score> scores = dbh.getScores();
		StringBuilder order = new StringBuilder();
		for (Score s : scores) {
			order.append(s.getName()).append(s.getScore()).append(' ');
		}
		// C and E both have 9 points and appear in the order they were added.
		assertEquals("H12 C9 E9 D4 G3 A2 F1 B0 ", order.toString());
	}

	@Test
	public void scoreIsAddedToTheStoredPointsOfThatName() {
		users("Anna", 12, "Ben", 1);
		// The id is ignored and the name decides the row: 12 + 5 = 17.
		dbh.updateScore(new Score(0, "Anna", 5));
		// A name that is not stored adds no row, so the count stays at 2.
		dbh.updateScore(new Score(0, "Nobody", 5));
		assertEquals(17, points("Anna"));
		assertEquals(1, points("Ben"));
		assertEquals(2, dbh.getScores().size());
	}
}
