/*
 * First step of a game: shows the mode and players from the intent, then starts ChooseCategory
 * with the grade read from the tapped button's label. Both the device back key and the on-screen
 * back button return to Menu and pass on only player1.
 */
package de.telrorix.jasquizduell;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ChooseGrade extends Activity {
	// interface parameters
	private String mode;
	private String player1;
	private String player2;

	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosegrade);

		// get interface properties
		mode = getIntent().getStringExtra("mode");
		TextView m = (TextView) findViewById(R.id.choosegrade_mode);
		// Appends the value to the label's layout text instead of replacing it.
		m.setText(m.getText() + mode);	
		
		player1 = getIntent().getStringExtra("player1");
		TextView p1 = (TextView) findViewById(R.id.choosegrade_player1);
		p1.setText(p1.getText() + player1);		

		// if no player2 was passed, show a placeholder instead
		try{
			player2 = getIntent().getStringExtra("player2");
			// Calling equals on a null player2 throws NullPointerException, which puts in the
			// choosegrade_missing placeholder; ChooseCategory then receives that placeholder as
			// player2.
			player2.equals(null);
		}
		catch(NullPointerException e){
			player2 = getString(R.string.choosegrade_missing);
		}
		TextView p = (TextView) findViewById(R.id.choosegrade_player2);
		p.setText(p.getText() + " " + player2);
	}
	
	// set listener for button: grade
	public void onClickGrade(View v) {
		// get selected grade
		Button b = (Button) v;
		b.setTextColor(Color.parseColor("#FE5900"));
		
		Intent intent = new Intent(this, ChooseCategory.class);
		intent.putExtra("player1", player1);
		intent.putExtra("player2", player2);
		intent.putExtra("mode", mode);
		// The button label must be a plain integer such as "7", or parseInt throws
		// NumberFormatException.
		intent.putExtra("grade", Integer.parseInt(b.getText().toString()));
		startActivity(intent);
		this.finish();
		this.onDestroy();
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
	
	// set listener for button: back to menu
	public void onClickBack(View v) {
    	Intent intent = new Intent(this, Menu.class);
    	intent.putExtra("player1", player1);
    	startActivity(intent);
    	this.finish();
		this.onDestroy();
	}
}
