package de.telrorix.jasquizduell;

/**
 * Plain holder for one profile row of the highscore database: id, name and points.
 */
public class Score {
	//constructor
	public Score(int id, String name, int score){
		this.id = id;
		this.name = name;
		this.score = score;
	}
	
	private int id;
	private String name;
	private int score;
	
	// Getter
	public int getId(){
		return id;
	}
	
	public String getName(){
		return name;
	}
	
	public int getScore(){
		return score;
	}

}
