/*
 * Opening screen: its button leads to Menu, and the back key quits the app only on a quick double
 * press.
 */
package de.telrorix.jasquizduell;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Firstoverview-Activity of the JasQuizDuell-App.
 */
public class Start extends Activity {

	private long backPressed;

	@Override
	public void onCreate(final Bundle p_savedInstanceState) {
		super.onCreate(p_savedInstanceState);
		this.setContentView(R.layout.start);
	}

	public void onClickStart(final View p_v) {

		final Button b = (Button) p_v;
		b.setTextColor(Color.parseColor("#FE5900"));
		final Intent myIntent = new Intent(this, Menu.class);
		this.startActivity(myIntent);
		this.finish();
		this.onDestroy();
	}

	/**
	 * Beenden durch Druck auf Zurueck-Button
	 */
	@Override
	public void onBackPressed() {

		// A press within one second of the recorded press finishes and ends the process. Within
		// four seconds a hint is shown and the timer restarts; otherwise back is reported as
		// disabled. backPressed starts at 0, so the first press always lands in the last branch.
		if (this.backPressed + 1000 > System.currentTimeMillis()) {
			this.finish();
			System.exit(0);
		} else if (this.backPressed + 4000 > System.currentTimeMillis()) {

			final String text = this.getString(R.string.back_exit);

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
}
