/*
 * Drives the quiz screens under Robolectric, from choosing a grade and a category through the
 * questions and score rounds to the final highscore list. It checks texts, button backgrounds and
 * the extras each screen passes on to the next. Each test opens a screen with Screens.open and a
 * hand-built Intent, acts on it with clicks, answers and timer runs, and follows the started
 * activity with Screens.next. The expected subjects, images and questions come straight from
 * QuestionDBHandler. Profiles are seeded through the highscore handler, and their stored points
 * are checked with Screens.points after a game.
 */
package de.telrorix.jasquizduell;

import static de.telrorix.jasquizduell.Screens.answer;
import static de.telrorix.jasquizduell.Screens.answerButton;
import static de.telrorix.jasquizduell.Screens.click;
import static de.telrorix.jasquizduell.Screens.clickText;
import static de.telrorix.jasquizduell.Screens.next;
import static de.telrorix.jasquizduell.Screens.open;
import static de.telrorix.jasquizduell.Screens.points;
import static de.telrorix.jasquizduell.Screens.string;
import static de.telrorix.jasquizduell.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Seeds profiles with known starting points, so that the points stored after a game can be
	 * checked as a sum.
	 */
	private final HighscoreDBHandler profiles = new HighscoreDBHandler(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() {
		// Runs before every test, ahead of any screen being opened.
		Screens.loadQuestions();
	}

	/** The extras that ChooseGrade gets: mode and players, Anna as player 1. */
	private static Intent game(int mode, String player2) {
		// The mode extra carries the displayed text of the mode string resource, not the resource
		// id. ChooseGrade shows it, for example as "Modus: Einzelspieler".
		return new Intent().putExtra("mode", string(mode)).putExtra("player1", "Anna").putExtra("player2", player2);
	}

	private static Intent single() {
		// In single-player mode, the second player slot holds the choosegrade_missing text.
		return game(R.string.singleplayer, string(R.string.choosegrade_missing));
	}

	private static int background(Button button) {
		// Returns the drawable resource id that the button's background was created from, so it
		// can be compared with R.drawable constants.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void gradeButtonOffersTwoCategoriesOfThatGradeWithTheirImages() {
		ChooseGrade grade = open(ChooseGrade.class, single());
		assertEquals("Modus: Einzelspieler", text(grade, R.id.choosegrade_mode));
		assertEquals("7", text(grade, R.id.button3));
		click(grade, R.id.button3);
		ChooseCategory category = next(grade, ChooseCategory.class);

		QuestionDBHandler dbh = new QuestionDBHandler(category);
		List<String> subjects = new ArrayList<String>();
		List<Integer> images = new ArrayList<Integer>();
		for (int id : dbh.getCategories(7)) {
			subjects.add(dbh.getCategory(id).getSubject() + " ");
			images.add(category.getResources().getIdentifier(dbh.getCategory(id).getPath(), "drawable",
					category.getPackageName()));
		}
		// Grade 7 has six categories (ids 13 to 18), and the screen offers two of them.
		assertEquals(6, subjects.size());
		Button first = (Button) category.findViewById(R.id.choosecategory_question1);
		Button second = (Button) category.findViewById(R.id.choosecategory_question2);
		assertNotEquals(first.getText(), second.getText());
		for (Button b : new Button[] { first, second }) {
			// An index of -1 here would mean the button text matches no grade 7 subject.
			int i = subjects.indexOf(b.getText().toString());
			assertTrue(i >= 0);
			assertNotEquals(0, background(b));
			// The background must be the drawable named in that category's path column.
			assertEquals((int) images.get(i), background(b));
		}
	}

	@Test
	public void pickedCategoryLeavesThePoolAndTheOtherStays() {
		for (int button : new int[] { R.id.choosecategory_question1, R.id.choosecategory_question2 }) {
			// Each button is checked on a fresh screen with the same pool of three grade 7 ids.
			ChooseCategory category = open(ChooseCategory.class,
					single().putExtra("grade", 7).putExtra("categories", new int[] { 13, 14, 15 }));
			String shown = text(category, button);
			click(category, button);
			Intent intent = shadowOf(category).getNextStartedActivity();
			int picked = intent.getIntExtra("category", 0);
			assertEquals(new QuestionDBHandler(category).getCategory(picked).getSubject() + " ", shown);
			List<Integer> rest = new ArrayList<Integer>(Arrays.asList(13, 14, 15));
			// remove(Integer) removes by value, not by index; picking 14 leaves [13, 15].
			rest.remove(Integer.valueOf(picked));
			int[] pool = intent.getIntArrayExtra("categories");
			// Sorted before comparing, because the test does not fix the order of the remaining
			// pool.
			Arrays.sort(pool);
			assertArrayEquals(new int[] { rest.get(0), rest.get(1) }, pool);
		}
	}

	@Test
	public void answersTurnGreenOrRedAndTimeOutShowsTheRightOne() throws Exception {
		// Opens category 13 directly, with 14 and 15 still left in the pool.
		Questions questions = open(Questions.class,
				single().putExtra("grade", 7).putExtra("category", 13).putExtra("categories", new int[] { 14, 15 }));
		HashSet<String> asked = new HashSet<String>();
		asked.add(text(questions, R.id.questions_question));
		// the wrong answers fill the other buttons in their order
		Question shown = Screens.shownQuestion(questions);
		List<String> wrong = new ArrayList<String>();
		for (int id : new int[] { R.id.questions_button1, R.id.questions_button2, R.id.questions_button3,
				R.id.questions_button4 }) {
			if (!text(questions, id).equals(shown.getRight())) {
				wrong.add(text(questions, id));
			}
		}
		// Java evaluates the arguments left to right, so the three wrong buttons, in button order,
		// must match three successive getWrong() calls.
		assertEquals(Arrays.asList(shown.getWrong(), shown.getWrong(), shown.getWrong()), wrong);

		Button right = answerButton(questions, true);
		// The timer thread is taken before clicking, so that runOut can wait for it after the
		// answer.
		Thread timer = Screens.timer(questions);
		right.performClick();
		Screens.runOut(timer);
		// The clicked right answer stays green until the tap, and the next question turns the same
		// button blue again.
		assertEquals(R.drawable.button_green, background(right));
		Screens.tap(questions);
		assertEquals(R.drawable.button_blue, background(right));
		asked.add(text(questions, R.id.questions_question));

		Button wrongOne = answerButton(questions, false);
		right = answerButton(questions, true);
		timer = Screens.timer(questions);
		wrongOne.performClick();
		Screens.runOut(timer);
		// A wrong choice turns red, and the right answer is shown in green beside it.
		assertEquals(R.drawable.button_red, background(wrongOne));
		assertEquals(R.drawable.button_green, background(right));
		Screens.tap(questions);
		asked.add(text(questions, R.id.questions_question));

		right = answerButton(questions, true);
		// With no click at all, the question ends only by time.
		Screens.runOut(Screens.timer(questions));
		// After a time-out the bar reads 20, the right answer is shown green, and the button is
		// disabled so a late click cannot count.
		assertEquals(20, ((ProgressBar) questions.findViewById(R.id.questions_progressBar)).getProgress());
		assertEquals(R.drawable.button_green, background(right));
		assertFalse(right.isEnabled());
		Screens.tap(questions);

		HashSet<String> category = new HashSet<String>();
		for (Question q : new QuestionDBHandler(questions).getQuestions(13)) {
			category.add(q.getQuestion());
		}
		// Three texts were recorded, and the set equals the category's three questions, so each
		// question came exactly once.
		assertEquals(category, asked);
		ShowScore score = next(questions, ShowScore.class);
		// The score is 1, because only the first of the three questions was answered right.
		assertEquals("1", text(score, R.id.score_score));
		assertEquals("Weiter: Runde 2", text(score, R.id.score_button));
	}

	@Test
	public void tapBeforeTheTimerStopsOpensOnlyTheNextQuestion() throws Exception {
		// Only a category extra is given; no grade or pool is passed.
		Questions questions = open(Questions.class, single().putExtra("category", 1));
		Thread timer = Screens.timer(questions);
		answerButton(questions, true).performClick();
		// The background is tapped while the timer thread is still running.
		click(questions, R.id.questions_background);
		Screens.runOut(timer);
		// Idles the main looper for a second so that work posted by the finished timer runs and
		// the second question appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		String second = text(questions, R.id.questions_question);

		Screens.tap(questions);
		// A second tap while that question is unanswered must neither skip it nor disable its
		// buttons.
		assertEquals(second, text(questions, R.id.questions_question));
		assertTrue(questions.findViewById(R.id.questions_button1).isEnabled());
		// Runs out the last timer so that its thread ends within the test.
		Screens.runOut(Screens.timer(questions));
	}

	@Test
	public void singlePlayerGameEndsOnHighscoreAfterFiveRounds() throws Exception {
		// The profile starts at 4 points, so the end total is 4 plus the game's points.
		profiles.addUser(new Score(-1, "Anna", 4));
		Menu menu = open(Menu.class, new Intent().putExtra("player1", "Anna"));
		click(menu, R.id.menu_singleplayer);
		ChooseGrade grade = next(menu, ChooseGrade.class);
		click(grade, R.id.button1);
		Activity screen = grade;
		int total = 0;
		for (int round = 1; round <= 5; round++) {
			ChooseCategory category = next(screen, ChooseCategory.class);
			// The second offered category is taken in every round.
			click(category, R.id.choosecategory_question2);
			Questions questions = next(category, Questions.class);
			for (int i = 0; i < 3; i++) {
				// Only the first question of round 3 is answered wrong: 5 × 3 − 1 = 14.
				boolean right = round != 3 || i != 0;
				answer(questions, right);
				total += right ? 1 : 0;
			}
			ShowScore score = next(questions, ShowScore.class);
			// The shown score is cumulative; after round 3 it is 3 + 3 + 2 = 8.
			assertEquals(String.valueOf(total), text(score, R.id.score_score));
			click(score, R.id.score_button);
			screen = score;
		}
		// After the fifth round the score screen shows the finished message and continues to
		// Highscore, not ChooseCategory.
		assertEquals(string(R.string.score_finished), text(screen, R.id.score_message));
		Highscore highscore = next(screen, Highscore.class);
		assertEquals(14, total);
		// 4 stored points + 14 = 18, now the top row.
		assertEquals(18, points("Anna"));
		assertEquals("18", text(highscore, R.id.highscore_score0));
		// The top row is coloured green as the winner.
		assertEquals(Color.parseColor("#009314"),
				((TextView) highscore.findViewById(R.id.highscore_name0)).getCurrentTextColor());
	}

	@Test
	public void twoPlayerGameTakesTurnsAndReplaysTheQuestions() throws Exception {
		Menu menu = open(Menu.class, new Intent());
		click(menu, R.id.menu_multiplayer);
		// Creates two new profiles. The headline then asks for player 1, and after that for player
		// 2.
		SwitchPlayer players = Screens.newPlayer(Screens.newPlayer(next(menu, SwitchPlayer.class), "Anna"), "Ben");
		assertEquals(string(R.string.switchp_choose_player_1), text(players, R.id.switchplayer_headline));
		click(players, R.id.switchp_name1);
		players = next(players, SwitchPlayer.class);
		assertEquals(string(R.string.switchp_choose_player_2), text(players, R.id.switchplayer_headline));
		click(players, R.id.switchp_name2);
		ChooseGrade grade = next(players, ChooseGrade.class);
		assertEquals("Modus: Zwei Spieler", text(grade, R.id.choosegrade_mode));
		assertEquals("Spieler 1: Anna", text(grade, R.id.choosegrade_player1));
		assertEquals("Spieler 2: Ben", text(grade, R.id.choosegrade_player2));
		click(grade, R.id.button6);
		Activity screen = grade;
		// The halves in which player 2 answers. The player who picks the category alternates each
		// round, and the other player replays the same questions: round 1 is halves 1 and 2 for
		// players 1 and 2, and round 2 is halves 3 and 4 for players 2 and 1.
		List<Integer> bensTurns = Arrays.asList(2, 3, 6, 7, 10);
		List<String> previous = null;
		for (int half = 1; half <= 10; half++) {
			Questions questions;
			// Odd halves start by choosing a category; even halves go straight to Questions.
			if (half % 2 == 1) {
				ChooseCategory category = next(screen, ChooseCategory.class);
				click(category, R.id.choosecategory_question1);
				questions = next(category, Questions.class);
			} else {
				questions = next(screen, Questions.class);
			}
			// Anna answers everything right, Ben everything wrong
			List<String> asked = new ArrayList<String>();
			for (int i = 0; i < 3; i++) {
				asked.add(text(questions, R.id.questions_question));
				answer(questions, !bensTurns.contains(half));
			}
			if (half % 2 == 0) {
				// An even half must ask exactly the previous half's questions, in the same order.
				assertEquals(previous, asked);
			}
			previous = asked;
			ShowScore score = next(questions, ShowScore.class);
			if (half < 10) {
				// The message names the player who answers the next half.
				String turn = bensTurns.contains(half + 1) ? "Ben " : "Anna ";
				assertTrue(text(score, R.id.score_message).startsWith(turn));
			}
			click(score, R.id.score_button);
			screen = score;
		}
		// Player 1 answers halves 1, 4, 5, 8 and 9 at 3 points each, giving 15; player 2 scores 0.
		assertEquals("15   :   0", text(screen, R.id.score_score));
		Highscore highscore = next(screen, Highscore.class);
		assertEquals(15, points("Anna"));
		assertEquals(0, points("Ben"));
		// Player 2, with 0 points, sits in the second row and is coloured red as the loser.
		assertEquals(Color.parseColor("#CA0101"),
				((TextView) highscore.findViewById(R.id.highscore_name1)).getCurrentTextColor());
	}

	@Test
	public void gameEndsAfterItsLastRoundAndATieGoesToPlayerTwo() {
		profiles.addUser(new Score(-1, "Anna", 0));
		profiles.addUser(new Score(-1, "Ben", 0));
		// In two-player mode, round 10 still continues the game.
		ShowScore score = open(ShowScore.class, game(R.string.multiplayer, "Ben").putExtra("round", 10));
		click(score, R.id.score_button);
		Intent intent = shadowOf(score).getNextStartedActivity();
		assertEquals(Questions.class.getName(), intent.getComponent().getClassName());
		// The next Questions screen gets -1 as its category extra instead of a new category id.
		assertEquals(-1, intent.getIntExtra("category", 0));

		// Round 11 ends the game. score2 3 plus add2 1 gives the shown "4 : 4".
		score = open(ShowScore.class, game(R.string.multiplayer, "Ben").putExtra("round", 11).putExtra("score1", 4)
				.putExtra("score2", 3).putExtra("add2", 1));
		assertEquals("4   :   4", text(score, R.id.score_score));
		click(score, R.id.score_button);
		intent = shadowOf(score).getNextStartedActivity();
		// A tie makes player 2 the winner.
		assertEquals("Ben", intent.getStringExtra("winner"));
		assertEquals("Anna", intent.getStringExtra("loser"));
		// 0 stored points + 4.
		assertEquals(4, points("Ben"));

		// In single-player mode, round 5 still leads to ChooseCategory, while round 6 ends the
		// game.
		score = open(ShowScore.class, single().putExtra("round", 5));
		click(score, R.id.score_button);
		assertEquals(ChooseCategory.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
		score = open(ShowScore.class, single().putExtra("round", 6).putExtra("score1", 2).putExtra("add1", 1));
		click(score, R.id.score_button);
		assertEquals("Anna", shadowOf(score).getNextStartedActivity().getStringExtra("winner"));
		// 4 from the tied game, where player 1 was stored as the loser with 4, plus 2 + 1 from
		// this game makes 7.
		assertEquals(7, points("Anna"));
	}

	@Test
	public void backLeadsFromTheGameToTheMenu() throws Exception {
		ChooseGrade grade = open(ChooseGrade.class, single());
		clickText(grade, "Zurück");
		next(grade, Menu.class);

		ChooseCategory category = open(ChooseCategory.class, single());
		// The first back press only shows a toast; the second one leaves to the menu.
		category.onBackPressed();
		assertEquals(string(R.string.back_disabled), ShadowToast.getTextOfLatestToast());
		category.onBackPressed();
		next(category, Menu.class);

		Questions questions = open(Questions.class, single().putExtra("category", 1));
		Thread timer = Screens.timer(questions);
		questions.onBackPressed();
		questions.onBackPressed();
		// Both back presses happen while the question's timer runs; the menu opens once that timer
		// has run out.
		Screens.runOut(timer);
		next(questions, Menu.class);

		ShowScore score = open(ShowScore.class, single().putExtra("round", 2));
		clickText(score, "Zurück");
		// Confirms the dialog that back opens on the score screen.
		Screens.press(DialogInterface.BUTTON_POSITIVE);
		// The menu keeps showing player 1 after the game is left.
		assertEquals("Spieler: Anna", text(next(score, Menu.class), R.id.menu_player));
	}
}
