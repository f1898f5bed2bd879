package de.telrorix.jasquizduell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Launch screen: LoadThread sets up the databases and then calls next() to open Start.
 */
public class Load extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// call XML
		setContentView(R.layout.load);
		// start the loading thread
		new LoadThread(this).start();
		// display hint
		String text = getString(R.string.load_hint);
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
	
	// redirecting to next activity
	final void next(){
		Intent intent = new Intent(this, Start.class);
		startActivity(intent);
		this.finish();  
		this.onDestroy();
	}

	// set listener for android's back button
	@Override
	public void onBackPressed() {
		// exit application directly
		this.finish();
		// Ends the whole process right after finish, so no earlier activity is shown again.
		System.exit(0);
	}

}
