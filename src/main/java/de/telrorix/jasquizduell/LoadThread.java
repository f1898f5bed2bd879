package de.telrorix.jasquizduell;

/**
 * A thread which does all operations for loading the launch screen
 */
class LoadThread extends Thread{
	// Declaration of properties
	private Load loadActivity;
		
	// Constructor for thread
	public LoadThread(Load load){
		this.loadActivity=load;
	}
		
	@Override
	public void run(){
        // keep the launch screen visible for a moment
        try	
        {
          // Keeps the launch screen visible for about 1.6 s before the database setup starts.
          Thread.sleep(1600);
        } 
        catch(InterruptedException e) 
        {
          e.printStackTrace();
        }
        
        // set up databases
       	QuestionDBHandler dbh = new QuestionDBHandler(this.loadActivity);
       	dbh.onCreate(dbh.getWritableDatabase());
        
        HighscoreDBHandler highscore_dbh = new HighscoreDBHandler(this.loadActivity);
        // HighscoreDBHandler.onCreate uses CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing database keeps the stored scores.
        highscore_dbh.onCreate(highscore_dbh.getWritableDatabase());

        // closing database-connections
        dbh.close();
        highscore_dbh.close();
        
        //open next activity on the main thread, where its lifecycle calls belong
        this.loadActivity.runOnUiThread(new Runnable(){
        	public void run(){
        		loadActivity.next();
        	}
        });
	}
	
}
