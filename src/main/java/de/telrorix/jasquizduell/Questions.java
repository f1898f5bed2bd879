/*
 * Runs three multiple-choice questions in turn, each limited by a timer thread that advances a
 * progress bar once a second for 20 seconds and stops on answer or timeout. A category of zero or
 * more draws random questions from it and records their ids; a negative category replays ids
 * passed in, front first. Correct answers count into add1 or add2, and a finished question
 * advances one second after onClickQuestion. After the third question all game state goes to
 * ShowScore.
 */
package de.telrorix.jasquizduell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class Questions extends Activity{
	
	private Handler handler = new Handler();
	/**
	 * Remaining questions of the drawn category; each draw removes its pick, so no question
	 * repeats within the screen.
	 */
	private ArrayList<Question> load;
	/**
	 * Question ids, appended as they are drawn or consumed from the front when replaying, and
	 * forwarded to ShowScore.
	 */
	private ArrayList<Integer> questions;
	private Question question;
	/**
	 * Questions finished so far on this screen; the third call of toEnd ends it.
	 */
	private int count = 0;
	private ProgressBar progressBar;
	/**
	 * Seconds elapsed for the current question, 0 to 20, written by the timer thread and read in
	 * posted UI updates.
	 */
	private int progressStatus;
	private int[] categories;
	private int category;
	private Button b1;
	private Button b2;
	private Button b3;
	private Button b4;
	private TextView q;
	private Thread limiter;
	/**
	 * Marks a finished question that has not yet been advanced; onClickQuestion clears it so one
	 * advance is scheduled per question.
	 */
	private boolean stopped;
	private boolean run;
	private String mode;
	private String player1;
	private String player2;
	private int round;
	private int grade;
	private int score1;
	private int score2;
	/**
	 * Correct answers in this screen for player one and two, passed to ShowScore apart from score1
	 * and score2.
	 */
	private int add1;
	private int add2;
	private long backPressed;
	
	
	
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.run = true;
		this.score1 = 0;
		this.score2 = 0;
		this.add1 = 0;
		this.add2 = 0;
		
		setContentView(R.layout.questions);
		
		this.mode = getIntent().getStringExtra("mode");
		this.player1 = getIntent().getStringExtra("player1");
		this.player2 = getIntent().getStringExtra("player2");
		this.grade = getIntent().getIntExtra("grade", 5);
		this.round = getIntent().getIntExtra("round", 1);
		this.score1 = getIntent().getIntExtra("score1", 0);
		this.score2 = getIntent().getIntExtra("score2", 0);
		this.category = getIntent().getIntExtra("category", 0);
		this.categories = getIntent().getIntArrayExtra("categories");
		this.questions = getIntent().getIntegerArrayListExtra("questions");
		
		QuestionDBHandler dbh = new QuestionDBHandler(this);
		
		// Drawing mode starts a fresh id list, replacing any passed in; nextInt throws if the
		// category has no questions.
		if(category >= 0) {
			questions = new ArrayList<Integer>();
			load = dbh.getQuestions(category);
			
			Random rand = new Random();
			int ran = rand.nextInt(load.size());
			
			question = load.get(ran);
			load.remove(ran);
			
			questions.add(question.getId());
		} else {
			// Replay mode takes the first remaining id and removes it, keeping the list in step
			// with the questions already shown.
			question = dbh.getQuestion(questions.get(0));
			questions.remove(0);
		}

		Random random = new Random();
		// Index 0 to 3 of the button holding the right answer, with the others taking getWrong in
		// order; e.g. 2 gives b1 wrong1, b2 wrong2, b3 right, b4 wrong3.
		int rightAnswer = random.nextInt(4);
		int buttonCount = 0;
		
		q = (TextView) findViewById(R.id.questions_question);
		q.setText(question.getQuestion());
		
		b1 = (Button) findViewById(R.id.questions_button1);
		if(buttonCount == rightAnswer) {
			b1.setText(question.getRight());
		} else {
			b1.setText(question.getWrong());
		}
		buttonCount++;
		
		b2 = (Button) findViewById(R.id.questions_button2);
		if(buttonCount == rightAnswer) {
			b2.setText(question.getRight());
		} else {
			b2.setText(question.getWrong());
		}
		buttonCount++;
		
		b3 = (Button) findViewById(R.id.questions_button3);
		if(buttonCount == rightAnswer) {
			b3.setText(question.getRight());
		} else {
			b3.setText(question.getWrong());
		}
		buttonCount++;
		
		b4 = (Button) findViewById(R.id.questions_button4);
		if(buttonCount == rightAnswer) {
			b4.setText(question.getRight());
		} else {
			b4.setText(question.getWrong());
		}
		
		progressBar = (ProgressBar) findViewById(R.id.questions_progressBar);
		// Rounded white fill, clipped from the left so its visible width follows the bar's
		// progress.
		float[] innerR = new float[]{20, 20, 20, 20, 20, 20, 20, 20};
	    ShapeDrawable pgDrawable = new ShapeDrawable(new RoundRectShape(innerR, null, new float[]{2, 2, 2, 2, 2, 2, 2, 2}));
	    pgDrawable.getPaint().setColor(Color.parseColor("#FFFFFF"));
	    ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
	    progressBar.setProgressDrawable(progress);
	    progressBar.setBackgroundColor(Color.LTGRAY);
	    progressBar.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.progress_horizontal));
		
		progressStatus = 0;
		
		progressBar.setMax(20);
		progressBar.setProgress(0);
		
		limiter = new Thread(new Runnable(){
			
			public void run(){	
				// The loop ends on timeout or once an answer clears run, within one sleep. Either
				// way the right button turns green; on timeout stopped is set here, after an answer
				// onClickAnswer has set it and a tap may have cleared it already.
				while(progressStatus < 20 && run){
					progressStatus += 1;

					handler.post(new Runnable(){
						public void run(){
							progressBar.setProgress(progressStatus);
						}
					});
					
					try{
						Thread.sleep(1000);
					} catch (InterruptedException e){}
				}

				handler.post(new Runnable(){
					public void run(){
						showRight();
						b1.setEnabled(false);
						b2.setEnabled(false);
						b3.setEnabled(false);
						b4.setEnabled(false);
					}
				});
				
				if(run) stopped = true;
			}		
		});
		
		limiter.start();
	}
	
	public void onClickAnswer(View v) {
		// Buttons are disabled first so a second tap cannot score the same question twice.
		b1.setEnabled(false);
		b2.setEnabled(false);
		b3.setEnabled(false);
		b4.setEnabled(false);
		
		Button b = (Button) v;
		
		// Correctness is judged by comparing the button text with the right answer, not by button
		// position.
		boolean correct = b.getText().toString().equals(question.getRight());
		
		if(correct) {
			b.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green));
			
			boolean multiplayer = mode.equals(getString(R.string.menu_multiplayer));
			
			// In multiplayer, points in rounds 2, 3, 6, 7 and 10 go to player two and all others
			// to player one; e.g. round 3 adds to add2 and round 4 to add1. Single player always
			// adds to add1.
			if(multiplayer && (round == 2 || round == 3 || round == 6 || round == 7 || round == 10)) {
				add2++;
			} else {
				add1++;
			}
		} else {
			b.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_red));
			showRight();
		}
		
		limiter = null;
		run = false;
		stopped = true;
	}
	
	public void onClickQuestion(View v) {
		// Only a finished question advances; clearing stopped at once keeps extra taps during the
		// one-second delay from queuing more calls of toEnd.
		if(stopped) {
			handler.postDelayed(new Runnable() {
				   public void run() {
					   toEnd();
				   }
				}, 1000L);
			
			stopped = false;
		}
	}
	
	final public void toEnd() {
		count++;
		
		// The third finished question leaves for the score screen; later calls do nothing, as
		// count only grows.
		if(count == 3) {
			end();
		} else if (count < 3) {
			// Resets the red and green feedback before the next question is filled in the same way
			// as in onCreate.
			b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_blue));
			b2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_blue));
			b3.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_blue));
			b4.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_blue));
			
			QuestionDBHandler dbh = new QuestionDBHandler(this);
			
			if(category >= 0) {
				Random rand = new Random();
				int ran = rand.nextInt(load.size());
				question = load.get(ran);
				load.remove(ran);
				
				questions.add(question.getId());
			} else {
				question = dbh.getQuestion(questions.get(0));
				questions.remove(0);
			}
			
			Random random = new Random();
			int rightAnswer = random.nextInt(4);
			int buttonCount = 0;
			
			TextView q = (TextView) findViewById(R.id.questions_question);
			q.setText(question.getQuestion());
			
			if(buttonCount == rightAnswer) {
				b1.setText(question.getRight());
			} else {
				b1.setText(question.getWrong());
			}
			buttonCount++;
			
			if(buttonCount == rightAnswer) {
				b2.setText(question.getRight());
			} else {
				b2.setText(question.getWrong());
			}
			buttonCount++;
			
			if(buttonCount == rightAnswer) {
				b3.setText(question.getRight());
			} else {
				b3.setText(question.getWrong());
			}
			buttonCount++;
			
			if(buttonCount == rightAnswer) {
				b4.setText(question.getRight());
			} else {
				b4.setText(question.getWrong());
			}
			
			// Re-enabled only after new texts are set, then run and progressStatus are reset
			// before a new timer thread starts.
			b1.setEnabled(true);
			b2.setEnabled(true);
			b3.setEnabled(true);
			b4.setEnabled(true);
			
			run = true;
			progressStatus = 0;
			progressBar.setProgress(progressStatus);
			
			limiter = new Thread(new Runnable(){
				
				public void run(){	
					while(progressStatus < 20 && run){
						progressStatus += 1;

						handler.post(new Runnable(){
							public void run(){
								progressBar.setProgress(progressStatus);
							}
						});
						
						try{
							Thread.sleep(1000);
						} catch (InterruptedException e){}
					}

					handler.post(new Runnable(){
						public void run(){
							showRight();
							b1.setEnabled(false);
							b2.setEnabled(false);
							b3.setEnabled(false);
							b4.setEnabled(false);
						}
					});
					
					if(run) stopped = true;
				}		
			});
			
			limiter.start();
		}
	}
	
	final private void end() {
		// round is advanced here, so ShowScore receives the number of the next round.
		round++;

		limiter = null;
		run = false;

		Intent intent = new Intent(this, ShowScore.class);
			intent.putExtra("player1", player1);
			intent.putExtra("player2", player2);
		intent.putExtra("mode", mode);
		intent.putExtra("round", round);
		intent.putExtra("categories", categories);
		intent.putExtra("grade", grade);
		intent.putExtra("score1", score1);
		intent.putExtra("score2", score2);
		// add1 and add2 are sent apart from the unchanged score1 and score2; questions carries the
		// ids drawn or the ones left to replay.
		intent.putExtra("add1", add1);
		intent.putExtra("add2", add2);
		intent.putExtra("category", category);
		intent.putExtra("questions", questions);
		startActivity(intent);
		finish();
		onDestroy();
	}
	
	/**
	 * Finds the button whose text equals the right answer and turns it green on a later
	 * main-thread pass. If several match, the last one wins; with no match, a new button that is
	 * not in the layout is coloured instead.
	 */
	final private void showRight() {
		Handler handler = new Handler();
		final Context context = this;
		
		handler.post(new Runnable() {
	        @Override
	        public void run() {
	        	
	        	Button b = new Button(context);
	        	
	        	if(b1.getText().equals(question.getRight())) {
	        		b = b1;
	        	}
	        	if(b2.getText().equals(question.getRight())) {
	        		b = b2;
	        	}
	        	if(b3.getText().equals(question.getRight())) {
	        		b = b3;
	        	}
	        	if(b4.getText().equals(question.getRight())) {
	        		b = b4;
	        	}
	        	
	        	Handler h = new Handler();
	        	final Button button = b;
	        	
	        	h.post(new Runnable() {
			        @Override
			        public void run() {
			    		button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_green));
			        }
	        	});
		        
	        }
		});
		
	}
	
	@Override
    public void onBackPressed() {
		// Three tiers: e.g. a first press at t0 shows back_disabled and another at t0+800 goes to
		// the menu. One at t0+1500 instead shows back_to_menu and resets the time, so a press at
		// t0+2200 then reaches the menu.
		if (backPressed + 1000 > System.currentTimeMillis()) {
			limiter = null;
			run = false;
			
			Intent intent = new Intent(this, Menu.class);
			intent.putExtra("player1", player1);
			startActivity(intent);
			finish();
			onDestroy();
		} else if (backPressed + 2000 > System.currentTimeMillis()) {
             String text = getString(R.string.back_to_menu);
             Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
             backPressed = System.currentTimeMillis();
         } else {
        	 String text = getString(R.string.back_disabled);
             Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
             backPressed = System.currentTimeMillis();
         }
	}
	
	public void onClickProgressBar(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ID der aktuellen Frage: " + this.question.getId());
        builder.setPositiveButton("OK", null);
        builder.show();
	}
	
}
