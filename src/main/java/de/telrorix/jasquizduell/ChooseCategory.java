/*
 * Offers two randomly drawn categories for the current grade and sends the tapped one to
 * Questions, along with the players, mode, round, scores and the category ids not chosen. The id
 * pool either arrives as an intent extra or is loaded by grade from QuestionDBHandler. onCreate
 * draws the first offer from the pool, builds newCategories without that slot and draws the second
 * offer from it, so one pool entry is never offered twice. onClickCategory removes only the chosen
 * id before sending the pool on.
 */
package de.telrorix.jasquizduell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class ChooseCategory extends Activity {
	
	// interface properties
	private String mode;
	private String player1;
	private String player2;
	private int grade;
	private int round;
	private int score1;
	private int score2;
	private int[] categories;
	private int category1;
	private int category2;
	private int choice1;
	private int choice2;
	/**
	 * Pool minus the entry at choice1. The second offer is drawn from it, and onClickCategory uses
	 * it again when the second button is chosen.
	 */
	private int[] newCategories;
	
	/**
	 * Time of the last back press that showed a toast. It starts at 0, so the first press always
	 * lands in the back_disabled branch.
	 */
	private long backPressed = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosecategory);
		
		// get interface properties
		mode = getIntent().getStringExtra("mode");
		TextView m = (TextView) findViewById(R.id.choosecategory_mode);
		m.setText(mode);		

		player1 = getIntent().getStringExtra("player1");
		TextView p1 = (TextView) findViewById(R.id.choosecategory_player1);
		p1.setText(player1);		

		player2 = getIntent().getStringExtra("player2");
		TextView p2 = (TextView) findViewById(R.id.choosecategory_player2);
		p2.setText(player2);
		
		grade = getIntent().getIntExtra("grade", 5);
		round = getIntent().getIntExtra("round", 1);
		score1 = getIntent().getIntExtra("score1", 0);
		score2 = getIntent().getIntExtra("score2", 0);
		
		// getting a list of the categories which the student should choose from
		// if the array was already initialised, use it
		try{
			categories = getIntent().getIntArrayExtra("categories");
			// Reading element 0 throws NullPointerException when no categories extra was passed,
			// and that is what switches to loading the grade's ids from the database.
			int i = categories[0];
		}
		catch(NullPointerException e){
			QuestionDBHandler dbh = new QuestionDBHandler(this);
			categories = dbh.getCategories(grade);
		}
		
		final QuestionDBHandler dbh = new QuestionDBHandler(this);
				
		// present on interface - question1
		choice1 = new Random().nextInt(categories.length);
		// choice1 is an index into categories, kept so the same slot can be cut out below and
		// again in onClickCategory.
		category1 = categories[choice1];
		
		Button button1 = (Button) findViewById(R.id.choosecategory_question1);
		// The category path is a drawable name looked up in the app package; getIdentifier gives 0
		// when no such drawable exists.
		int id1 = getResources().getIdentifier(dbh.getCategory(category1).getPath(), "drawable", "de.telrorix.jasquizduell");
		
		button1.setBackgroundResource(id1);
		button1.setText(dbh.getCategory(category1).getSubject() + " ");
		
		// prepare new array
		newCategories = new int[categories.length - 1];
		// Walks all n indices of categories while writing n-1 slots: entries before choice1 keep
		// their index, entries after it shift down one, and choice1 itself is skipped. Example:
		// [4,7,9] with choice1=1 gives [4,9].
		for(int i = 0; i <= newCategories.length; i++){
			if(i < choice1){
				newCategories[i] = categories[i];
			}
			if(i > choice1){
				newCategories[i - 1] = categories[i];
			}
		}
		
		// present on interface - question2
		choice2 = new Random().nextInt(newCategories.length);
		// choice2 indexes newCategories, not categories, which is why onClickCategory removes it
		// from newCategories.
		category2 = newCategories[choice2];
		
		Button button2 = (Button) findViewById(R.id.choosecategory_question2);
		int id2 = getResources().getIdentifier(dbh.getCategory(category2).getPath(), "drawable", "de.telrorix.jasquizduell");
		
		button2.setBackgroundResource(id2);
		button2.setText(dbh.getCategory(category2).getSubject() + " ");
	}

	public void onClickCategory(View v){
		Button button = (Button) v;
		// Will hold the pool minus only the chosen category, so the offer not taken stays in it.
		int[] categories_ = new int[categories.length - 1];
		int category;
		
		if(button.getId() == R.id.choosecategory_question1){
			category = category1;
			
			// prepare new array
			for(int i = 0; i < categories.length; i++){
				// Same removal as in onCreate: drops the entry at choice1 from categories.
				if(i < choice1){
					categories_[i] = categories[i];
				}
				if(i > choice1){
					categories_[i - 1] = categories[i];
				}
			}
		}
		else{
			category = category2;

			// prepare new array
			for(int i = 0; i < newCategories.length; i++){
				// Copies newCategories without the entry at choice2, which fills n-2 slots.
				// category1 was already cut from newCategories, so it goes back into the last free
				// slot. Example: categories [4,7,9] and choice1=1 give newCategories [4,9];
				// choice2=0 then yields [9,7].
				if(i < choice2){
					categories_[i] = newCategories[i];
				}
				if(i > choice2){
					categories_[i - 1] = newCategories[i];
				}
			}
			categories_[categories_.length - 1] = category1;
		}
		for(int i = 0; i < categories_.length; i++){
			// Prints the remaining ids to standard output, one per line, followed by a blank line.
			System.out.println(categories_[i]);
		}
		System.out.println(" ");
		
		// categories carries the reduced pool under the same extra name that onCreate reads.
		Intent intent = new Intent(this, Questions.class);
		intent.putExtra("player1", player1);
		intent.putExtra("player2", player2);
		intent.putExtra("mode", mode);
		intent.putExtra("round", round);
		intent.putExtra("categories", categories_);
		intent.putExtra("category", category);
		intent.putExtra("grade", grade);
		intent.putExtra("score1", score1);
		intent.putExtra("score2", score2);
		startActivity(intent);	
		this.finish();	
		this.onDestroy();		
	}
	
    @Override
    public void onBackPressed(){
        // A press within one second of the last recorded press leaves for Menu. A press 1–2 s
        // after it only shows the back_to_menu hint and restarts the clock, and anything later
        // shows back_disabled. Example: a press at t followed by one at t+500 ms goes to Menu,
        // while one at t+1500 ms shows the hint.
        if(backPressed + 1000 > System.currentTimeMillis()){
        	Intent intent = new Intent(this, Menu.class);
        	// Only player1 is passed on; the game state is dropped.
        	intent.putExtra("player1", player1);
        	startActivity(intent);
        	finish();
        	onDestroy();
        }
        else if(backPressed + 2000 > System.currentTimeMillis()) {
        	String text = getString(R.string.back_to_menu);
        	Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        	backPressed = System.currentTimeMillis();
        }
    	else {
    		String text = getString(R.string.back_disabled);
    		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    		backPressed = System.currentTimeMillis();
    	}
    }
	
	// set listener for button: back to menu
	public void onClickBack(View v){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Möchten Sie das laufende Spiel wirklich beenden?");
		final ChooseCategory activity = this;
		// OK abandons the running game and opens Menu with only player1; Abbrechen just closes the
		// dialog.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, Menu.class);
                intent.putExtra("player1", player1);
                startActivity(intent);
                finish();	
                onDestroy();  
			}
		});
		builder.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		
		builder.show();

	}
}
