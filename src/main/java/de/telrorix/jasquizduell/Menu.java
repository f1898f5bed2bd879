/*
 * Main menu that shows the active profile and sends each button to its next screen, handing over
 * the profile in the "player1" extra plus player2 and mode extras where needed. Each handler tints
 * the tapped button, starts its target and finishes the menu. The choose_profile text serves as
 * the no-profile marker. Exiting takes two back presses within two seconds or confirming the
 * dialog.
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
import android.widget.TextView;
import android.widget.Toast;

public class Menu extends Activity{
	
	/**
	 * Time of the last back press that showed the hint, in milliseconds; it is 0 at start, so a
	 * first press only shows the toast.
	 */
	private long backPressed;
	private String player1;
	
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.menu);
        
        TextView p = (TextView) findViewById(R.id.menu_player);
        
        // A missing "player1" extra makes player1 null, so equals throws and the catch falls back
        // to the no-profile marker.
        try {
        	player1 = getIntent().getStringExtra("player1");
        	
        	// The marker is shown alone, while a real name gets the menu_player label in front.
        	if(player1.equals(getString(R.string.choose_profile))) {
        		p.setText(player1);
        	} else {
        		p.setText(getString(R.string.menu_player) + " " + player1);
        	}
        } catch (NullPointerException e) {
        	player1 = getString(R.string.choose_profile);
        	p.setText(player1);
        }
        
    }
	
	public void onClickSwitchPlayer(View v) {
		Button b = (Button) v;
        b.setTextColor(Color.parseColor("#FE5900"));
        
        Intent intent = new Intent(this, SwitchPlayer.class);
        intent.putExtra("player1", player1);
        intent.putExtra("player2", getString(R.string.choosegrade_missing));
        intent.putExtra("mode", getString(R.string.singleplayer));
        startActivity(intent);
        finish();
        onDestroy();
	}
	
	public void onClickSinglePlayer(View v) {
		Button b = (Button) v;
        b.setTextColor(Color.parseColor("#FE5900"));
        
        // Read before finishing, as it decides whether grade selection is started too.
        boolean noProfile = player1.equals(getString(R.string.choose_profile));
        
        Intent intent = new Intent(this, SwitchPlayer.class);
        intent.putExtra("player1", player1);
        intent.putExtra("player2", getString(R.string.choosegrade_missing));
        intent.putExtra("mode", getString(R.string.singleplayer));
        startActivity(intent);
        finish();
        onDestroy();
        
        if(!noProfile) {
        	Intent gradeIntent = new Intent(this, ChooseGrade.class);
            gradeIntent.putExtra("player1", player1);
            gradeIntent.putExtra("player2", getString(R.string.choosegrade_missing));
            gradeIntent.putExtra("mode", getString(R.string.singleplayer));
            startActivity(gradeIntent);
            finish();
            onDestroy();
        }
	}
	
	/**
	 * player2 gets the no-profile marker instead of the choosegrade_missing text used for single
	 * player.
	 */
	public void onClickMultiPlayer(View v) {
		Button b = (Button) v;
        b.setTextColor(Color.parseColor("#FE5900"));
        
        Intent intent = new Intent(this, SwitchPlayer.class);
        intent.putExtra("player1", player1);
        intent.putExtra("player2", getString(R.string.choose_profile));
        intent.putExtra("mode", getString(R.string.multiplayer));
        startActivity(intent);
        finish();
        onDestroy();
	}
	
	public void onClickHighscore(View v) {
		Button b = (Button) v;
		b.setTextColor(Color.parseColor("#FE5900"));
		
		Intent intent = new Intent(this, Highscore.class);
		intent.putExtra("player1", player1);
		intent.putExtra("back", true);
		startActivity(intent);
		finish();
		onDestroy();
	}
	
	/**
	 * E.g. a press at t=10000 stores backPressed; one at t=11500 passes 12000 > 11500 and ends the
	 * process, while one at t=12500 only shows the hint again.
	 */
	@Override
    public void onBackPressed() {
    	 if (backPressed + 2000 > System.currentTimeMillis()) {
 	        finish();
 	        System.exit(0);
    	 }
         else {
             String text = getString(R.string.back_exit);
             Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
             backPressed = System.currentTimeMillis();
         }
    }
	
	/**
	 * OK finishes and ends the process; the cancel button has no listener, so it only dismisses
	 * the dialog.
	 */
	public void onExit(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Möchten Sie 'JAS-Quiz' wirklich verlassen?");
        builder.setPositiveButton("OK", 
        		new DialogInterface.OnClickListener() {
        		    @Override
        		    public void onClick(DialogInterface dialog, int which) {
        		    	finish();
        	 	        System.exit(0);
        		    }
        		});  
        builder.setNegativeButton("Abbrechen", null);
        builder.show();
	}
	
}
