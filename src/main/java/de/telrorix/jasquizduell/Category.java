/*
 * Immutable record of a quiz category: id, grade, subject label, and a drawable resource name that
 * ChooseCategory turns into a button background.
 */
package de.telrorix.jasquizduell;

public class Category {
	//constructor	
	public Category(int id, int grade, String subject, String path){
		this.id = id;
		this.grade = grade;
		this.subject = subject;
		this.path = path;
	}
	
	private int id;
	private int grade;
	private String subject;	
	private String path;
	
	// Getter
	public int getId(){
		return id;
	}
	
	public int getGrade(){
		return grade;
	}
	
	public String getSubject(){
		return subject;
	}

	public String getPath(){
		return path;
	}

}
