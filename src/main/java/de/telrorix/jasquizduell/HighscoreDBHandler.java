package de.telrorix.jasquizduell;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores one row per user in "scores". Updates, deletes and exists look rows up by name, but the
 * schema does not make names unique.
 */
public class HighscoreDBHandler extends SQLiteOpenHelper {
	// database version
	private static final int DATABASE_VERSION = 1;
	
	// database name
	private static final String DATABASE_NAME = "highscore";

	// table name
	private static final String TABLE_SCORES = "scores";
	
	// score table columns
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_POINTS = "points";
	
	public HighscoreDBHandler(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		String CREATE_SCORE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_SCORES + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NAME + " TEXT, " + KEY_POINTS + " INTEGER)";
		db.execSQL(CREATE_SCORE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		// Drop older table if exists
		db.execSQL("drop table if exists " + TABLE_SCORES);

		// Create tables again
		onCreate(db);
	}
	
	// user addition
	// if the user doesn't exist yet
	public void addUser(Score user){
		// A positive id is inserted as given; 0 or a negative id lets AUTOINCREMENT assign one.
		if(user.getId() > 0){
			SQLiteDatabase db = this.getWritableDatabase();
	
			ContentValues values = new ContentValues();
			values.put(KEY_ID, user.getId());
			values.put(KEY_NAME, user.getName());
			values.put(KEY_POINTS, user.getScore());
	
			db.insert(TABLE_SCORES, null, values);
			db.close(); 
		}
		else{
			//id not needed, autoincrement
			SQLiteDatabase db = this.getWritableDatabase();
	
			ContentValues values = new ContentValues();
			values.put(KEY_NAME, user.getName());
			values.put(KEY_POINTS, user.getScore());
	
			db.insert(TABLE_SCORES, null, values);
			db.close(); 			
		}
	}
	
	// get the first seven users ordered by id, empty entries fill the rest
	public Score[] getUsers(){
		// The result always has seven entries; unfilled slots keep the placeholder (id 0, empty
		// name, score 0), and callers rely on this fixed length.
		Score[] output = new Score[7];
		for(int i = 0; i < output.length; i++){
			output[i] = new Score(0, "", 0);
		}
		SQLiteDatabase db = this.getReadableDatabase();
		// LIMIT 0 , 7 means offset 0, at most 7 rows.
		String sql = "SELECT * FROM " + TABLE_SCORES + " ORDER BY " + KEY_ID + " LIMIT 0 , 7";

		Cursor c = db.rawQuery(sql, null);

		int count = 0;
		if(c.getCount() > 0){
			c.moveToFirst();

			do{
				// Columns are read by position: 0 id, 1 name, 2 points, in the CREATE TABLE order
				// returned by SELECT *.
				Score user = new Score(Integer.parseInt(c.getString(0)), c.getString(1), Integer.parseInt(c.getString(2)));
				if(count < output.length){
					output[count] = user;
				}
				count++;
			}while(c.moveToNext());
		}
		c.close();
		db.close(); 
		return output;
	}
	
	// swaps name and points of the given user with those of the user with id 1
	public void resortUsers(String bringToTop){
		try{
			//get user who becomes first
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "SELECT * FROM " + TABLE_SCORES + " WHERE " + KEY_NAME + " = ?";

		Cursor c = db.rawQuery(sql, new String[]{String.valueOf(bringToTop)});

		c.moveToFirst();

		Score toTop = new Score(Integer.parseInt(c.getString(0)), c.getString(1), Integer.parseInt(c.getString(2)));

		//get user with id 1
		String sqlBottom = "SELECT * FROM " + TABLE_SCORES + " WHERE " + KEY_ID + " = 1";

		Cursor bottomCursor = db.rawQuery(sqlBottom, null);

		bottomCursor.moveToFirst();

		Score toBottom = new Score(Integer.parseInt(bottomCursor.getString(0)), bottomCursor.getString(1), Integer.parseInt(bottomCursor.getString(2)));

		// Both rows are read before either update, so the two updates swap name and points while
		// ids stay. Example: id 1 (X, 10) and id 4 (Y, 30) become id 1 (Y, 30) and id 4 (X, 10).
		String updateTop = "UPDATE " + TABLE_SCORES + " SET " + KEY_NAME + " = ? , " + KEY_POINTS + " = " + toTop.getScore() + " WHERE " + KEY_ID + " = " + toBottom.getId();

		String updateBottom = "UPDATE " + TABLE_SCORES + " SET " + KEY_NAME + " = ? , " + KEY_POINTS + " = " + toBottom.getScore() + " WHERE " + KEY_ID + " = " + toTop.getId();

		db.execSQL(updateTop, new Object[]{String.valueOf(toTop.getName())});

		db.execSQL(updateBottom, new Object[]{String.valueOf(toBottom.getName())});

		c.close();
		bottomCursor.close();
		db.close(); 
		}
		// with no user of id 1 left (deleted in the highscore list) the cursor is empty
		catch(SQLException | CursorIndexOutOfBoundsException e){
			
		}
	}
	
	// returns true if the user already exists in the database
	public boolean exists(String name){
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			String sql = "SELECT count(*) FROM " + TABLE_SCORES + " WHERE " + KEY_NAME + " = ?";

			Cursor c = db.rawQuery(sql, new String[]{String.valueOf(name)});

			c.moveToFirst();

			int count = c.getInt(0);

			c.close();
			db.close(); 

			if(count == 0){
				return false;
			}
			else{
				return true;
			}
		}
		catch(SQLException e){
			return false;
		}
	}
	
	// updates the score
	public void updateScore(Score user){
		// get score from database
		int score = 0;
		SQLiteDatabase readDb = this.getReadableDatabase();
		String sql = "SELECT " + KEY_POINTS + " FROM " + TABLE_SCORES + " WHERE " + KEY_NAME + " = ?";

		Cursor c = readDb.rawQuery(sql, new String[]{String.valueOf(user.getName())});

		// If the name is not found, the stored score counts as 0 and the update below matches no
		// rows.
		if(c.getCount() > 0){
			c.moveToFirst();
			score = Integer.parseInt(c.getString(0));
		}

		c.close();
		readDb.close();

		// update score with score of the single round
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Adds the round's points to the stored total, e.g. stored 12 and round 5 gives 17.
		values.put(KEY_POINTS, user.getScore() + score);
		db.update(TABLE_SCORES,values,KEY_NAME + "=?",new String[]{String.valueOf(user.getName())});
		db.close();
	}
	
	// returns all users of list
	public ArrayList<Score> getScores(){
		// get user from SQLite database
		ArrayList<Score> list = new ArrayList<Score>();
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "SELECT * FROM " + TABLE_SCORES;

		Cursor c = db.rawQuery(sql, null);

		if(c.getCount() > 0){
			c.moveToFirst();

			do{
				Score user = new Score(Integer.parseInt(c.getString(0)), c.getString(1), Integer.parseInt(c.getString(2)));
				list.add(user);				
			}while(c.moveToNext());
		}

		c.close();
		db.close(); 
		
		// sort the score-list
		ArrayList<Score> output = new ArrayList<Score>();
		// The size is taken before the loop because each pass removes one element; each pass moves
		// the element at the index from Sorter.getBiggest into output.
		int size = list.size();
		for(int i = 0; i < size; i++){
			int z = Sorter.getBiggest(list);
			output.add(list.get(z));
			list.remove(z);
		}
		return output;
	}
	
	// deletes user from the score-list
	public void deleteUser(Score user){
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "DELETE FROM " + TABLE_SCORES + " WHERE " + KEY_NAME + " = ?";

		// Removes every row with this name, not just one.
		db.execSQL(sql, new Object[]{String.valueOf(user.getName())});
		db.close(); 
	}
}
