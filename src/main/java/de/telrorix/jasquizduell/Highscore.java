/*
 * Lists seven stored players by points, marking the winner green and the loser red, and deletes a
 * tapped name after confirmation. Rows come from HighscoreDBHandler.getUsers, which pads the list
 * to seven with empty names. A deletion removes every row with that name, then restarts this
 * activity with its own intent so the list reloads.
 */
package de.telrorix.jasquizduell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class Highscore extends Activity {
	private String winner;
	private String loser;
	private String player1;
	private boolean back;
	
	/**
	 * Only indices 0–6 are bound to views. The fill loop stays inside them because getUsers always
	 * returns seven entries.
	 */
	private Button[] scores;
	private Button[] names;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscore);
		
		// get interface parameter
		player1 = getIntent().getExtras().getString("player1");
		back = getIntent().getExtras().getBoolean("back");
		winner = getIntent().getExtras().getString("winner");
		loser = getIntent().getExtras().getString("loser");
		
		// open highscore-database and load score-list
		HighscoreDBHandler dbh = new HighscoreDBHandler(this);
		
		Score[] load = dbh.getUsers();
		
		// sort the score-list
		for(int i = 0; i < load.length; i++){
			// Bubble sort into descending points: each pass swaps neighbours whose left score is
			// lower, and ties keep their order. Example: [3,8,5] becomes [8,5,3].
			for(int j = 1; j < load.length; j++){
				Score sub = load[j];
				Score prev = load[j-1];
				if(prev.getScore() < sub.getScore()){
					load[j-1] = sub;
					load[j] = prev;
				}
			}
		}
		
		//create Button-arrays
		scores = new Button[10];
		scores[0] = (Button) findViewById(R.id.highscore_score0);
		scores[1] = (Button) findViewById(R.id.highscore_score1);
		scores[2] = (Button) findViewById(R.id.highscore_score2);
		scores[3] = (Button) findViewById(R.id.highscore_score3);
		scores[4] = (Button) findViewById(R.id.highscore_score4);
		scores[5] = (Button) findViewById(R.id.highscore_score5);
		scores[6] = (Button) findViewById(R.id.highscore_score6);


		names = new Button[10];
		names[0] = (Button) findViewById(R.id.highscore_name0);
		names[1] = (Button) findViewById(R.id.highscore_name1);
		names[2] = (Button) findViewById(R.id.highscore_name2);
		names[3] = (Button) findViewById(R.id.highscore_name3);
		names[4] = (Button) findViewById(R.id.highscore_name4);
		names[5] = (Button) findViewById(R.id.highscore_name5);
		names[6] = (Button) findViewById(R.id.highscore_name6);

		//fill scores and names
		for(int i = 0; i < load.length; i++){
			names[i].setText(load[i].getName());
			scores[i].setText(String.valueOf(load[i].getScore()));
			if(load[i].getName().equals(winner)){
				names[i].setTextColor(Color.parseColor("#009314"));
				scores[i].setTextColor(Color.parseColor("#009314"));
			}
			// Checked after the winner test, so a name equal to both ends up red.
			if(load[i].getName().equals(loser)){
				names[i].setTextColor(Color.parseColor("#CA0101"));
				scores[i].setTextColor(Color.parseColor("#CA0101"));
			}
			// make empty name-Button unclickable
			if(load[i].getName().isEmpty()){
				// Padding rows have empty names, so tapping a blank row's name does nothing.
				names[i].setClickable(false);
			}
		}

		if(!back){
			ImageView logo = (ImageView) findViewById(R.id.highscore_logo);
			logo.setImageResource(R.drawable.forward);
		}
	}
	
	// set listener for android's back button
	@Override
    public void onBackPressed() {
    	Intent intent = new Intent(this, Menu.class);
    	intent.putExtra("player1", player1);
    	startActivity(intent);
    	this.finish();
		this.onDestroy();
	}
	
	// delete user
	public void onClickDelete(View v) {
		final Button b = (Button) v;
		// Highlights the tapped name while the dialog is open; Abbrechen sets it back to white.
		b.setTextColor(Color.parseColor("#2500F8"));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Möchten Sie den Nutzer '" + b.getText().toString() + "' wirklich löschen?");
		final Highscore highscore = this;
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
				HighscoreDBHandler dbh = new HighscoreDBHandler(highscore);
				// The row index is the last character of the view's resource name, so
				// highscore_name3 gives 3. Only single-digit suffixes 0–6 map correctly.
				String s = getResources().getResourceName(b.getId());
				int i = Integer.valueOf(s.substring(s.length() - 1));
				// deleteUser matches on name alone, so the id -1 and the points read from the row
				// do not affect which rows are removed.
				dbh.deleteUser(new Score(-1, names[i].getText().toString(), Integer.valueOf(scores[i].getText().toString())));
				// If the deleted name was player1, the extra is first replaced with the
				// choose_profile text, so the removed profile is not passed on.
				Intent intent = getIntent();
				if(player1.equals(names[i].getText().toString())){
					intent.removeExtra("player1");
					intent.putExtra("player1", getString(R.string.choose_profile));
				}
				startActivity(intent);
				finish();
			}
		});
		builder.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				b.setTextColor(Color.parseColor("#FFFFFF"));
			}
		});
		
		builder.show();
	}
	
	// set listener for button: back to menu
	public void onClickBack(View v) {
    	Intent intent = new Intent(this, Menu.class);
    	intent.putExtra("player1", player1);
    	startActivity(intent);
    	this.finish();
		this.onDestroy();
	}
}
