/*
 * Robolectric test that launches the app through its launcher intent. It checks that the loading
 * screen shows a hint, waits for its background loader, opens the start screen and finishes. It
 * also checks that the question database is filled again while a profile saved earlier is kept.
 * Before launch the setup saves a profile and empties the questions table, so the final assertions
 * show which store is rebuilt and which is left alone.
 */
package de.telrorix.jasquizduell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherSetsUpTheDatabasesAndOpensStart() throws Exception {
		// a profile from an earlier launch stays, questions from an earlier launch are replaced
		new HighscoreDBHandler(RuntimeEnvironment.getApplication()).addUser(new Score(-1, "Anna", 9));
		// With the questions table empty, the later category and question counts can only pass if
		// the launch fills it again.
		new QuestionDBHandler(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("DELETE FROM questions");

		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("de.telrorix.jasquizduell");
		Activity load = Robolectric.buildActivity(Load.class, launch).setup().get();
		assertEquals(launch.getComponent().getClassName(), Load.class.getName());
		assertEquals(load.getString(R.string.load_hint), ShadowToast.getTextOfLatestToast());
		// The loader is found by type among all live threads and joined, so the database work is
		// finished before the main looper is idled.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof LoadThread) {
				t.join();
			}
		}
		// Running the main looper here lets through whatever the loader posted, and the start of
		// Start is read back from that.
		Screens.idle();
		Intent next = shadowOf(load).getNextStartedActivity();
		assertEquals(Start.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());
		assertEquals(6, new QuestionDBHandler(load).getCategories(7).length);
		assertEquals(3, new QuestionDBHandler(load).getQuestions(1).size());
		// The score of 9 saved before launch is still there, so loading does not clear the
		// highscore table.
		assertEquals(9, new HighscoreDBHandler(load).getScores().get(0).getScore());
	}
}
