/*
 * Lets the user pick or create a player profile from the users stored by HighscoreDBHandler.
 * onCreate fills seven name buttons from those users and routes each one to onClickPlayer.
 * onClickNewPlayer asks for a name, and onClickOK stores or reorders it and reloads the screen. In
 * multiplayer the screen runs twice: while player1 holds the choose_profile text the tap sets
 * player1, and on the next pass it sets player2 and moves on to ChooseGrade.
 */
package de.telrorix.jasquizduell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Player selection - Activity of the JasQuizDuell-App.
 */
public class SwitchPlayer extends Activity {

	private String player1;
	private String player2;
	private String mode;
	/**
	 * Users as returned by getUsers. The slot loop needs at least seven entries, and the field
	 * stays null if the query throws SQLException.
	 */
	private Score[] scores;

	@Override
	public void onCreate(final Bundle p_savedInstanceState) {

		super.onCreate(p_savedInstanceState);
		this.setContentView(R.layout.switchplayer);

		try {
			this.player1 = this.getIntent().getStringExtra("player1");
		} catch (final NullPointerException ne) {
			this.player1 = "";
		}
		try {
			this.player2 = this.getIntent().getStringExtra("player2");
		} catch (final NullPointerException ne) {
			this.player2 = "";
		}
		try {
			this.mode = this.getIntent().getStringExtra("mode");
		} catch (final NullPointerException ne) {
			this.mode = "";
		}

		try {
		
			final HighscoreDBHandler dbh = new HighscoreDBHandler(this);
			
			this.scores = dbh.getUsers();
		} catch (final SQLException e) {
		}

		final Button[] slots = {
				(Button) this.findViewById(R.id.switchp_name1),
				(Button) this.findViewById(R.id.switchp_name2),
				(Button) this.findViewById(R.id.switchp_name3),
				(Button) this.findViewById(R.id.switchp_name4),
				(Button) this.findViewById(R.id.switchp_name5),
				(Button) this.findViewById(R.id.switchp_name6),
				(Button) this.findViewById(R.id.switchp_name7) };

		// Slot i shows the name at index i; the slot whose name equals player1 is set bold.
		for (int i = 0; i < slots.length; i++) {

			slots[i].setText(this.scores[i].getName());
			slots[i].setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(final View p_v) {
					SwitchPlayer.this.onClickPlayer(p_v);
				}
			});

			if (this.scores[i].getName().equals(this.player1)) {
				slots[i].setTypeface(null, Typeface.BOLD);
			}
		}

		final TextView headline = (TextView) this
				.findViewById(R.id.switchplayer_headline);

		// The headline changes only when mode equals R.string.multiplayer. The choose_profile text
		// in player1 means the first player is still being chosen.
		if (this.mode.equals(this.getString(R.string.multiplayer))) {
			if (this.player1.equals(this.getString(R.string.choose_profile))) {
				headline.setText(this.getString(R.string.switchp_choose_player_1));
			} else {
				headline.setText(this.getString(R.string.switchp_choose_player_2));
			}
		}
	}

	public void onClickNewPlayer(final View p_v) {

		final Button b = (Button) p_v;
		b.setTextColor(Color.parseColor("#FE5900"));
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Bitte geben Sie einen Namen ein!");
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		dialog.setView(input);

		dialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							final DialogInterface p_dialogInterface,
							final int p_i) {

						final String name = input.getText()
								.toString();

						SwitchPlayer.this.onClickOK(name);
					}
				});

		dialog.setNegativeButton("Abbrechen",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							final DialogInterface p_dialogInterface,
							final int p_i) {

						p_dialogInterface.cancel();
					}
				});

		dialog.show();

	}

	public void onClickOK(final String p_name) {

		
		
		final HighscoreDBHandler dbh = new HighscoreDBHandler(this);
		// A new name is added with score 0, while an existing name is only resorted. Finishing and
		// restarting with the same Intent reloads the slot list with the same extras.
		if(!dbh.exists(p_name)){
			dbh.addUser(new Score(-1,p_name,0));
		}else
			dbh.resortUsers(p_name);

		this.finish();
		this.startActivity(this.getIntent());
	}

	final void onClickPlayer(final View p_v) {

		final Button b = (Button) p_v;
		b.setTextColor(Color.parseColor("#0620C6"));

		final boolean multiplayerMode = this.mode.equals(this
				.getString(R.string.menu_multiplayer));

		// Singleplayer: the tapped name becomes player1, and control returns to Menu.
		if (!multiplayerMode) {

			final Intent myIntent = new Intent(this, Menu.class);
			myIntent.putExtra("player1", b.getText());
			myIntent.putExtra("player2", this.player2);
			myIntent.putExtra("mode", this.mode);
			this.startActivity(myIntent);
			this.finish();
			this.onDestroy();
		}

		if (multiplayerMode) {

			final boolean choosingProfile = this.player1.equals(this
					.getString(R.string.choose_profile));

			// First multiplayer pick: this screen is reopened with the tapped name as player1, so
			// the next pass takes the other path and fills player2.
			if (choosingProfile) {
				final Intent myIntent = new Intent(this, SwitchPlayer.class);
				myIntent.putExtra("player1", b.getText());
				myIntent.putExtra("player2", this.player2);
				myIntent.putExtra("mode", this.mode);
				this.startActivity(myIntent);

				this.finish();
				this.onDestroy();
			}

			if (!choosingProfile) {
				final Intent myIntent = new Intent(this, ChooseGrade.class);
				myIntent.putExtra("player1", this.player1);
				myIntent.putExtra("player2", b.getText());
				myIntent.putExtra("mode", this.mode);
				this.startActivity(myIntent);
				this.finish();
				this.onDestroy();
			}
		}
	}

	@Override
	public void onBackPressed() {

		// Returns to Menu with all three extras, while onClickBack passes only player1.
		final Intent myIntent = new Intent(this, Menu.class);
		myIntent.putExtra("player1", this.player1);
		myIntent.putExtra("player2", this.player2);
		myIntent.putExtra("mode", this.mode);

		this.startActivity(myIntent);
		this.finish();
		this.onDestroy();
	}

	public void onClickBack(final View p_v) {

		final Intent myIntent = new Intent(this, Menu.class);
		myIntent.putExtra("player1", this.player1);

		this.startActivity(myIntent);

		this.finish();
		this.onDestroy();
	}
}
