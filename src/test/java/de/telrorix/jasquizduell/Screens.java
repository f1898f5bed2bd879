package de.telrorix.jasquizduell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helpers that go from screen to screen the way the app's own intents join them.
 */
final class Screens {

	/** Sets up the question database as LoadThread does on launch. */
	static void loadQuestions() {
		QuestionDBHandler dbh = new QuestionDBHandler(RuntimeEnvironment.getApplication());
		dbh.onCreate(dbh.getWritableDatabase());
		dbh.close();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that the given one started last, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	/** Clicks the view that shows the given text, for the buttons that have no id. */
	static void clickText(Activity screen, String text) {
		find(screen.getWindow().getDecorView(), text).performClick();
		idle();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Enters a name in the new player dialog and returns the reloaded screen. */
	static SwitchPlayer newPlayer(SwitchPlayer screen, String name) {
		clickText(screen, screen.getString(R.string.switchplayer_newplayer));
		((EditText) shadowOf(dialog()).getView()).setText(name);
		press(DialogInterface.BUTTON_POSITIVE);
		return next(screen, SwitchPlayer.class);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the latest dialog. */
	static void press(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	/** The shown question, looked up by the id that the timer bar's dialog shows. */
	static Question shownQuestion(Questions questions) {
		click(questions, R.id.questions_progressBar);
		String title = shadowOf(dialog()).getTitle().toString();
		dialog().dismiss();
		int id = Integer.parseInt(title.substring(title.lastIndexOf(' ') + 1));
		return new QuestionDBHandler(questions).getQuestion(id);
	}

	/** The answer button whose text is (or is not) the right answer. */
	static Button answerButton(Questions questions, boolean right) {
		String answer = shownQuestion(questions).getRight();
		for (int id : new int[] { R.id.questions_button1, R.id.questions_button2, R.id.questions_button3,
				R.id.questions_button4 }) {
			Button b = (Button) questions.findViewById(id);
			if (b.getText().toString().equals(answer) == right) {
				return b;
			}
		}
		throw new AssertionError("no such answer");
	}

	/** The running timer thread of the shown question. */
	static Thread timer(Questions questions) throws Exception {
		java.lang.reflect.Field field = Questions.class.getDeclaredField("limiter");
		field.setAccessible(true);
		return (Thread) field.get(questions);
	}

	/** Lets a timer thread end at once (each interrupt cuts one second's sleep short). */
	static void runOut(Thread timer) throws Exception {
		while (timer.isAlive()) {
			timer.interrupt();
			timer.join(10);
		}
		idle();
	}

	/** Answers the shown question, waits for its timer to stop and taps for the next one. */
	static void answer(Questions questions, boolean right) throws Exception {
		Thread timer = timer(questions);
		answerButton(questions, right).performClick();
		runOut(timer);
		tap(questions);
	}

	static void tap(Questions questions) {
		click(questions, R.id.questions_background);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static int points(String name) {
		for (Score s : new HighscoreDBHandler(RuntimeEnvironment.getApplication()).getScores()) {
			if (s.getName().equals(name)) {
				return s.getScore();
			}
		}
		return -1;
	}
}
