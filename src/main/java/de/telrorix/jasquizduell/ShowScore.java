/*
 * Shows the running score between quiz rounds and sends the game on. onCreate reads the game state
 * from the launching Intent and folds the round's points into the totals. It then sets the turn
 * message and the button label, and after the last round it stores both totals through
 * HighscoreDBHandler. close forwards the updated state to ChooseCategory, Questions or Highscore.
 */
package de.telrorix.jasquizduell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Activity that shows the score of the players in every new round.
 */
public class ShowScore extends Activity {

	private String player1;
	private String player2;

	private String mode;

	private int round;
	/**
	 * Running totals and the points earned in the round just played; onCreate adds the round
	 * points into the totals in every branch, so close always forwards the sums.
	 */
	private int score1, score2, add1, add2;
	private int[] categories;
	/**
	 * For rounds that are not the last, onCreate sets this to -1 or 0; close opens Questions
	 * instead of ChooseCategory when it is negative.
	 */
	private int category;
	private ArrayList<Integer> questions;
	private int grade;

	/**
	 * Time in milliseconds of the last recorded back press; it starts at 0, so the first press
	 * always falls into the last branch of onBackPressed.
	 */
	private long backPressed;

	@Override
	public void onCreate(final Bundle p_savedInstanceState) {

		super.onCreate(p_savedInstanceState);
		this.setContentView(R.layout.score);

		this.mode = this.getIntent().getStringExtra("mode");
		this.player1 = this.getIntent().getStringExtra("player1");
		this.player2 = this.getIntent().getStringExtra("player2");

		this.grade = this.getIntent().getIntExtra("grade", 5);
		this.round = this.getIntent().getIntExtra("round", 0);
		this.score1 = this.getIntent().getIntExtra("score1", 0);
		this.score2 = this.getIntent().getIntExtra("score2", 0);
		this.add1 = this.getIntent().getIntExtra("add1", 0);
		this.add2 = this.getIntent().getIntExtra("add2", 0);
		this.categories = this.getIntent().getIntArrayExtra("categories");
		this.category = this.getIntent().getIntExtra("category", 0);
		this.questions = this.getIntent().getIntegerArrayListExtra("questions");

		// The "mode" extra must be present, since getStringExtra returns null for a missing key.
		final boolean isMultiplayerMode = this.mode.equals(this
				.getString(R.string.menu_multiplayer));

		final TextView score = (TextView) this.findViewById(R.id.score_score);
		final TextView player_1 = (TextView) this.findViewById(R.id.score_player1);
		final TextView player_2 = (TextView) this.findViewById(R.id.score_player2);

		if (isMultiplayerMode) {
			// Odd rounds, and any other value outside the even rounds 0 to 10 such as 11, add the
			// new points before showing them in white. Even rounds show the old totals in gray and
			// add afterwards. Example: round 2, score1 3 and add1 2 shows 3, while close forwards
			// 5.
			if (this.round != 0 && this.round != 2 && this.round != 4
					&& this.round != 6 && this.round != 8 && this.round != 10) {
				this.score1 += this.add1; // punktestand aktualisieren
				this.score2 += this.add2;
				score.setText(this.score1 + "   :   " + this.score2); // punktestand anzeigen
				score.setTextColor(Color.WHITE);
				player_1.setText(this.player1);
				player_2.setText(this.player2);
			} else {
				score.setText(this.score1 + "   :   " + this.score2);
				score.setTextColor(Color.GRAY);
				player_1.setText(this.player1);
				player_2.setText(this.player2);
				this.score1 += this.add1;
				this.score2 += this.add2;
			}
		} else { // im Singleplayer-Modus
			this.score1 += this.add1;
			score.setText(String.valueOf(this.score1));
			player_1.setText("");
			player_2.setText("");
		}

		final TextView message = (TextView) this.findViewById(R.id.score_message); // TextView fuer Meldung, wer dran ist
		final Button b = (Button) this.findViewById(R.id.score_button);

		if (isMultiplayerMode) {
			int number = 0; // Um die zugehoerige Rundennummer zu erhalten
			// set round number on button
			switch (this.round) {
			case 1:
			case 2:
				number = 1;
				break;
			case 3:
			case 4:
				number = 2;
				break;
			case 5:
			case 6:
				number = 3;
				break;
			case 7:
			case 8:
				number = 4;
				break;
			case 9:
			case 10:
				number = 5;
				break;
			}
			b.setText(this.getString(R.string.score_next) + " " + number);
		} else { // im Singeplayer-Modus
			b.setText(this.getString(R.string.score_next) + " " + this.round);
		}

		b.setOnClickListener(new View.OnClickListener() { // Button um zur naechsten
														// Frage zu kommen

					@Override
					public void onClick(final View p_v) {

						final Button b = (Button) p_v;
						b.setTextColor(Color.parseColor("#FE5900"));
						ShowScore.this.close(0);

					}
				});

		// The last round is 11 in multiplayer and 6 in singleplayer. The button is relabelled and
		// its listener replaced so that it leads to Highscore.
		if (isMultiplayerMode && this.round == 11
				|| !isMultiplayerMode && this.round == 6) { // Ende erreicht
			message.setText(this.getString(R.string.score_finished));

			b.setText(this.getString(R.string.score_toMenu));

			b.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View p_v) {

					final Button b = (Button) p_v;
					b.setTextColor(Color.parseColor("#FE5900"));
					ShowScore.this.close(1);

				}
			});

			// eventuelle aktualisierung der Hoechstpunktzahl:
			final HighscoreDBHandler dbh = new HighscoreDBHandler(this);
			dbh.updateScore(new Score(0,this.player1,this.score1));
			dbh.updateScore(new Score(0,this.player2,this.score2));
		} else {
			if (!isMultiplayerMode)
				message.setText("");
			else if (isMultiplayerMode
					&& (this.round == 2 || this.round == 3 || this.round == 6
							|| this.round == 7 || this.round == 10)) {
				message.setText(this.player2 + " " + this.getString(R.string.score_player2));
			} else {
				message.setText(this.player1 + " " + this.getString(R.string.score_player1));
			}
			// Even multiplayer rounds set -1, so close skips the category choice and goes straight
			// to Questions.
			if (isMultiplayerMode && this.round % 2 == 0) {
				this.category = -1;
			} else {
				this.category = 0;
			}
		}
	}

	/**
	 * 0 opens ChooseCategory (or Questions if category is negative),
	 * any other value opens Highscore.
	 */
	final void close(final int p_continue) {

		Intent myIntent = new Intent(this, ChooseCategory.class);

		if (p_continue != 0) {
			myIntent = new Intent(this, Highscore.class);
		} else if (this.category < 0) {
			myIntent = new Intent(this, Questions.class);
		}

		// In singleplayer, player1 is the winner and the loser is a blank. Otherwise the higher
		// total wins, and on a tie player2 is named winner.
		if (this.mode.equals(this.getString(R.string.singleplayer))) {

			myIntent.putExtra("loser", " ");
			myIntent.putExtra("winner", this.player1);

		} else {
			if (this.score1 > this.score2) {

				myIntent.putExtra("loser", this.player2);
				myIntent.putExtra("winner", this.player1);
			} else {
				myIntent.putExtra("loser", this.player1);
				myIntent.putExtra("winner", this.player2);
			}
		}

		myIntent.putExtra("player1", this.player1);
		myIntent.putExtra("player2", this.player2);
		myIntent.putExtra("mode", this.mode);
		myIntent.putExtra("round", this.round);
		myIntent.putExtra("categories", this.categories);
		myIntent.putExtra("grade", this.grade);
		myIntent.putExtra("score1", this.score1);
		myIntent.putExtra("score2", this.score2);
		myIntent.putExtra("category", this.category);
		myIntent.putExtra("questions", this.questions);
		myIntent.putExtra("back", false);

		this.startActivity(myIntent);
		this.finish();
		this.onDestroy();
	}

	/**
	 * Doppelklick auf Backbutton
	 */
	@Override
	public void onBackPressed() {

		// A press within one second of the recorded press returns to Menu, passing only player1
		// and dropping the game. A press within two seconds shows a hint and restarts the timer,
		// and a later press says back is disabled. Example: presses at 0 ms and 500 ms lead to
		// Menu.
		if (this.backPressed + 1000 > System.currentTimeMillis()) {

			final Intent myIntent = new Intent(this, Menu.class);
			myIntent.putExtra("player1", this.player1);
			this.startActivity(myIntent);
			this.finish();
			this.onDestroy();

		} else if (this.backPressed + 2000 > System.currentTimeMillis()) {

			final String text = this.getString(R.string.back_to_menu);

			final int duration = Toast.LENGTH_SHORT;

			final Toast toast = Toast.makeText(this.getApplicationContext(),
					text, duration);
			toast.show();
			this.backPressed = System.currentTimeMillis();

		} else {

			final String text = this.getString(R.string.back_disabled);

			final int duration = Toast.LENGTH_SHORT;

			final Toast toast = Toast.makeText(this.getApplicationContext(),
					text, duration);
			toast.show();

			this.backPressed = System.currentTimeMillis();
		}
	}

	public void onClickBack(final View p_v) {

		// A confirmation dialog: OK leaves for Menu with only player1, which ends the running
		// game, and Abbrechen only closes the dialog.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Möchten Sie das laufende Spiel wirklich beenden?");

		final Context context = this;

		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							final DialogInterface p_dialogInterface,
							final int p_i) {

						final Intent myIntent = new Intent(context, Menu.class);
						myIntent.putExtra("player1", ShowScore.this.player1);
						ShowScore.this.startActivity(myIntent);
						ShowScore.this.finish();
						ShowScore.this.onDestroy();
					}
				});

		builder.setNegativeButton("Abbrechen",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							final DialogInterface p_dialogInterface,
							final int p_i) {

						p_dialogInterface.cancel();
					}
				});

		builder.show();
	}
}
