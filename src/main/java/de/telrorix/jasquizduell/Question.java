/*
 * Holds one quiz question with its category, right answer and three wrong answers; getWrong hands
 * out the wrong answers one per call so three buttons get distinct texts.
 */
package de.telrorix.jasquizduell;

public class Question {
	
	private int id;
	private int category;
	private String question;
	private String right;
	private String wrong1;
	private String wrong2;
	private String wrong3;
	private boolean used1;
	private boolean used2;
	
	public Question(int id, int category, String question, String right, String wrong1, String wrong2, String wrong3){
		this.id = id;
		this.category = category;
		this.question = question;
		this.right = right;
		this.wrong1 = wrong1;
		this.wrong2 = wrong2;
		this.wrong3 = wrong3;
		
		this.used1 = false;
		this.used2 = false;
	}
	
	public int getId() {
		return this.id;
	}
	
	public int getCategory() {
		return this.category;
	}
	
	public String getQuestion() {
		return question;
	}
	
	public String getRight() {
		return right;
	}
	
	/**
	 * Returns wrong1, then wrong2, then wrong3 on every later call; the flags are never reset, so
	 * one instance fills one screen of buttons.
	 */
	public String getWrong() {
		String wrong;
		
		if(!used1) {
			wrong = wrong1;
			used1 = true;
		} else if(!used2) {
			wrong = wrong2;
			used2 = true;
		} else {
			wrong = wrong3;
		}
		
		return wrong;
	}
}
