/*
 * Builds and reads an SQLite database of quiz categories and four-option questions for the quiz
 * screens. When the helper creates the database, onCreate drops and recreates the categories and
 * questions tables. It then inserts every row of the two static arrays, giving each row its
 * 1-based array position as its id, and onUpgrade reruns the same fill. Each reading method opens
 * the readable database, runs one parameterised query, maps the cursor to ids or to Category and
 * Question objects, and closes both the cursor and the database before returning. A question
 * points to its category only through the integer in its first field, so the two arrays must stay
 * aligned by position.
 */
package de.telrorix.jasquizduell;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Holds the categories and questions of the quiz. onCreate drops both tables and fills them
 * again from the data below, so every launch starts with fresh questions.
 */
public class QuestionDBHandler extends SQLiteOpenHelper {
	// database version
	private static final int DATABASE_VERSION = 1;
	
	// database name
	private static final String DATABASE_NAME = "questions";

	// table names
	private static final String TABLE_CATEGORIES = "categories";
	/**
	 * The questions table has the same name as the database file; a table name and a file name do
	 * not clash, so both can be "questions".
	 */
	private static final String TABLE_QUESTIONS = "questions";
	
	// category table columns
	private static final String KEY_ID = "id";
	/**
	 * Stored as INTEGER; the CATEGORIES rows put grades 5 to 10 here.
	 */
	private static final String KEY_GRADE = "grade";
	private static final String KEY_SUBJECT = "subject";
	/**
	 * Holds the name of a drawable resource, not a file path; GameTest resolves it with
	 * getIdentifier(path, "drawable", package).
	 */
	private static final String KEY_PATH = "path";
	
	// question table columns
	private static final String KEY_CATEGORY = "category";
	private static final String KEY_QUESTION = "question";
	/**
	 * The right answer and the three wrong ones sit in separate columns, so the stored order says
	 * nothing about how the buttons are laid out.
	 */
	private static final String KEY_RIGHT = "right";
	private static final String KEY_WRONG1 = "wrong1";
	private static final String KEY_WRONG2 = "wrong2";
	private static final String KEY_WRONG3 = "wrong3";
	
	// categories: grade, subject, path (the drawable's name); the id is the position, from 1
	private static final String[][] CATEGORIES = {
		{"5", "Mathematik", "mathe"}, {"5", "Deutsch", "deutsch"}, {"5", "Englisch", "englisch"},
		{"5", "Biologie", "biologie"}, {"5", "Geographie", "geographie"}, {"5", "Religion", "religion"},
		{"6", "Mathematik", "mathe"}, {"6", "Deutsch", "deutsch"}, {"6", "Englisch", "englisch"},
		{"6", "Latein", "latein"}, {"6", "Geschichte", "geschichte"}, {"6", "Allgemeinwissen", "allgemeines"},
		{"7", "Mathematik", "mathe"}, {"7", "Deutsch", "deutsch"}, {"7", "Französisch", "franzoesisch"},
		{"7", "Physik", "physik"}, {"7", "Biologie", "biologie"}, {"7", "Geschichte", "geschichte"},
		{"8", "Mathematik", "mathe"}, {"8", "Englisch", "englisch"}, {"8", "Chemie", "chemie"},
		{"8", "Physik", "physik"}, {"8", "Latein", "latein"}, {"8", "Wirtschaft und Recht", "wur"},
		{"9", "Mathematik", "mathe"}, {"9", "Deutsch", "deutsch"}, {"9", "Chemie", "chemie"},
		{"9", "Spanisch", "spanisch"}, {"9", "Informatik", "informatik"}, {"9", "Sozialkunde", "sozialkunde"},
		{"10", "Mathematik", "mathe"}, {"10", "Physik", "physik"}, {"10", "Geschichte", "geschichte"},
		{"10", "Informatik", "informatik"}, {"10", "Sozialkunde", "sozialkunde"}, {"10", "Wirtschaft und Recht", "wur"}
	};
	
	// questions: category, question, right answer, three wrong answers; the id is the position, from 1
	private static final String[][] QUESTIONS = {
		{"1", "Wie viel ist 7 · 8?", "56", "54", "48", "64"},
		{"1", "Wie viele Minuten hat eine Stunde?", "60", "100", "24", "30"},
		{"1", "Wie nennt man das Ergebnis einer Addition?", "Summe", "Differenz", "Produkt", "Quotient"},
		{"2", "Welche Wortart ist „laufen“?", "Verb", "Nomen", "Adjektiv", "Artikel"},
		{"2", "Wie lautet der Plural von „Haus“?", "Häuser", "Hausen", "Häuse", "Hauser"},
		{"2", "Welcher Artikel gehört zu „Sonne“?", "die", "der", "das", "den"},
		{"3", "Was heißt „Hund“ auf Englisch?", "dog", "cat", "house", "horse"},
		{"3", "Ergänze: „She ___ a student.“", "is", "are", "am", "be"},
		{"3", "Was heißt „Montag“ auf Englisch?", "Monday", "Sunday", "Tuesday", "Friday"},
		{"4", "Wie viele Beine hat ein Insekt?", "6", "4", "8", "10"},
		{"4", "Welches Tier ist ein Säugetier?", "Wal", "Hai", "Forelle", "Krokodil"},
		{"4", "Welches Organ pumpt das Blut durch den Körper?", "Herz", "Lunge", "Leber", "Niere"},
		{"5", "Was ist die Hauptstadt von Deutschland?", "Berlin", "München", "Hamburg", "Bonn"},
		{"5", "Welcher Fluss fließt durch Köln?", "Rhein", "Elbe", "Donau", "Main"},
		{"5", "Wie viele Bundesländer hat Deutschland?", "16", "12", "14", "18"},
		{"6", "Welches Fest feiern Christen zur Geburt Jesu?", "Weihnachten", "Ostern", "Pfingsten", "Erntedank"},
		{"6", "In welcher Stadt wurde Jesus nach der Bibel geboren?", "Bethlehem", "Jerusalem", "Nazareth", "Rom"},
		{"6", "Wer baute nach der Bibel die Arche?", "Noah", "Mose", "Abraham", "David"},
		{"7", "Was ist 1/2 + 1/4?", "3/4", "2/6", "1/6", "2/4"},
		{"7", "Wie viel ist 0,5 · 8?", "4", "40", "0,4", "5"},
		{"7", "Wie viel Prozent sind 1/4?", "25 %", "14 %", "40 %", "75 %"},
		{"8", "Welcher Satzteil antwortet auf die Frage „Wer oder was?“", "Subjekt", "Prädikat", "Akkusativobjekt", "Dativobjekt"},
		{"8", "Wie lautet das Präteritum von „gehen“ (ich …)?", "ging", "gehte", "gang", "gegangen"},
		{"8", "Welches Wort ist ein Adjektiv?", "schnell", "Schnelligkeit", "rennen", "unter"},
		{"9", "Wie lautet die Vergangenheitsform von „go“?", "went", "goed", "gone", "going"},
		{"9", "Ergänze: „I have ___ apple.“", "an", "a", "two", "many"},
		{"9", "Was ist der Plural von „child“?", "children", "childs", "childes", "childrens"},
		{"10", "Was heißt „amicus“?", "Freund", "Feind", "Herr", "Sklave"},
		{"10", "Was heißt „aqua“?", "Wasser", "Luft", "Erde", "Feuer"},
		{"10", "Welche Form ist „laudo“?", "1. Person Singular", "2. Person Singular", "3. Person Plural", "Infinitiv"},
		{"11", "Wie hießen die Könige im alten Ägypten?", "Pharaonen", "Kaiser", "Zaren", "Sultane"},
		{"11", "Welche Stadt soll der Sage nach Romulus gegründet haben?", "Rom", "Athen", "Karthago", "Sparta"},
		{"11", "In welchem Land fanden die ersten Olympischen Spiele statt?", "Griechenland", "Italien", "Ägypten", "Persien"},
		{"12", "Wie viele Tage hat ein Schaltjahr?", "366", "365", "364", "360"},
		{"12", "Welche Farbe entsteht aus Blau und Gelb?", "Grün", "Lila", "Orange", "Braun"},
		{"12", "Wie viele Spieler einer Fußballmannschaft stehen auf dem Feld?", "11", "10", "9", "12"},
		{"13", "Wie groß ist die Winkelsumme im Dreieck?", "180°", "90°", "360°", "270°"},
		{"13", "Löse: 3x = 12", "x = 4", "x = 9", "x = 36", "x = 15"},
		{"13", "Was ist (-3) · (-4)?", "12", "-12", "-7", "7"},
		{"14", "Wie nennt man eine kurze Erzählung mit Tieren und einer Lehre?", "Fabel", "Ballade", "Sage", "Novelle"},
		{"14", "Welche Zeitform ist „ich habe gelesen“?", "Perfekt", "Präteritum", "Plusquamperfekt", "Futur I"},
		{"14", "Welches Satzzeichen steht vor einem Nebensatz mit „dass“?", "Komma", "Punkt", "Doppelpunkt", "Semikolon"},
		{"15", "Was heißt „Guten Tag“ auf Französisch?", "Bonjour", "Bonsoir", "Merci", "Au revoir"},
		{"15", "Was heißt „ich bin“ auf Französisch?", "je suis", "j'ai", "je vais", "je fais"},
		{"15", "Was heißt „le chat“?", "die Katze", "der Hund", "das Haus", "der Vogel"},
		{"16", "In welcher Einheit misst man die Kraft?", "Newton", "Watt", "Joule", "Volt"},
		{"16", "Bei wie viel Grad Celsius siedet Wasser auf Meereshöhe?", "100 °C", "90 °C", "80 °C", "120 °C"},
		{"16", "Welcher Stoff wird von einem Magneten angezogen?", "Eisen", "Kupfer", "Aluminium", "Holz"},
		{"17", "Wie heißt der grüne Farbstoff der Pflanzen?", "Chlorophyll", "Hämoglobin", "Melanin", "Keratin"},
		{"17", "Welches Gas nehmen Pflanzen bei der Fotosynthese auf?", "Kohlenstoffdioxid", "Sauerstoff", "Stickstoff", "Helium"},
		{"17", "Zu welcher Tiergruppe gehört der Frosch?", "Amphibien", "Reptilien", "Fische", "Säugetiere"},
		{"18", "Wer wurde im Jahr 800 zum Kaiser gekrönt?", "Karl der Große", "Otto der Große", "Friedrich Barbarossa", "Ludwig XIV."},
		{"18", "Wie heißt die Ordnung des Mittelalters aus Lehnsherr und Vasall?", "Lehnswesen", "Demokratie", "Absolutismus", "Republik"},
		{"18", "In welchem Jahr erreichte Kolumbus Amerika?", "1492", "1517", "1066", "1618"},
		{"19", "Was ergibt (a + b)²?", "a² + 2ab + b²", "a² + b²", "a² − 2ab + b²", "2a + 2b"},
		{"19", "Wie lautet der Satz des Pythagoras?", "a² + b² = c²", "a + b = c", "a² − b² = c", "2a + 2b = c²"},
		{"19", "Wie groß ist der Flächeninhalt eines Kreises mit Radius r?", "π · r²", "2 · π · r", "π · r", "2 · r²"},
		{"20", "Welche Zeitform ist „I have been waiting“?", "present perfect progressive", "simple past", "past perfect", "will-future"},
		{"20", "Wie lautet die dritte Form von „write“?", "written", "wrote", "writed", "writ"},
		{"20", "Welches Relativpronomen steht für Personen?", "who", "which", "what", "where"},
		{"21", "Welches chemische Symbol hat Sauerstoff?", "O", "S", "Sa", "Ox"},
		{"21", "Woraus besteht ein Wassermolekül?", "2 H-Atome und 1 O-Atom", "1 H-Atom und 2 O-Atome", "1 H-Atom und 1 O-Atom", "2 H-Atome und 2 O-Atome"},
		{"21", "Welchen pH-Wert hat reines Wasser?", "7", "0", "1", "14"},
		{"22", "Wie berechnet man die Geschwindigkeit?", "v = s / t", "v = s · t", "v = t / s", "v = m · a"},
		{"22", "In welcher Einheit misst man die elektrische Spannung?", "Volt", "Ampere", "Ohm", "Watt"},
		{"22", "Wie schnell ist Licht im Vakuum ungefähr?", "300.000 km/s", "300 km/s", "30.000 km/h", "3.000 m/s"},
		{"23", "Was bedeutet „veni, vidi, vici“?", "Ich kam, sah und siegte.", "Ich ging, hörte und floh.", "Ich kam, aß und schlief.", "Ich sah, lachte und siegte."},
		{"23", "In welchem Fall steht das Subjekt im Lateinischen?", "Nominativ", "Genitiv", "Akkusativ", "Ablativ"},
		{"23", "Was heißt „bellum“?", "Krieg", "schön", "Glocke", "Frieden"},
		{"24", "Ab welchem Alter ist man in Deutschland voll geschäftsfähig?", "18", "7", "14", "16"},
		{"24", "Wie nennt man das Geld, das man für seine Arbeit bekommt?", "Lohn", "Steuer", "Zins", "Miete"},
		{"24", "Wo treffen Angebot und Nachfrage aufeinander?", "auf dem Markt", "im Finanzamt", "im Gericht", "im Landtag"},
		{"25", "Was ist die Wurzel aus 144?", "12", "14", "11", "72"},
		{"25", "Welche Lösungen hat x² = 9?", "x = 3 und x = -3", "nur x = 3", "x = 4,5", "keine"},
		{"25", "Welche Steigung hat die Gerade y = 2x + 5?", "2", "5", "7", "2,5"},
		{"26", "Wer schrieb „Die Räuber“?", "Friedrich Schiller", "Johann Wolfgang von Goethe", "Gotthold Ephraim Lessing", "Heinrich Heine"},
		{"26", "Welches Stilmittel ist „Er ist ein Fuchs“?", "Metapher", "Alliteration", "Anapher", "Ellipse"},
		{"26", "Wie heißt die Wiederholung eines Wortes am Anfang aufeinanderfolgender Verse?", "Anapher", "Metapher", "Hyperbel", "Personifikation"},
		{"27", "Welches Element hat das Symbol Na?", "Natrium", "Stickstoff", "Neon", "Nickel"},
		{"27", "Wie heißt NaCl im Alltag?", "Kochsalz", "Backpulver", "Kalk", "Zucker"},
		{"27", "Was entsteht, wenn eine Säure und eine Lauge reagieren?", "Salz und Wasser", "Zucker und Wasser", "Öl und Sauerstoff", "nur Wasserstoff"},
		{"28", "Was heißt „Danke“ auf Spanisch?", "gracias", "por favor", "hola", "adiós"},
		{"28", "Was heißt „Wie heißt du?“ auf Spanisch?", "¿Cómo te llamas?", "¿Dónde vives?", "¿Cuántos años tienes?", "¿Qué hora es?"},
		{"28", "Was heißt „el libro“?", "das Buch", "die Bibliothek", "der Stift", "die Schule"},
		{"29", "Wie viele Bit hat ein Byte?", "8", "2", "10", "16"},
		{"29", "Welche Dezimalzahl ist die Binärzahl 1010?", "10", "5", "12", "1010"},
		{"29", "Wofür steht „CPU“?", "Central Processing Unit", "Computer Power Unit", "Central Program Utility", "Control Print Unit"},
		{"30", "Wie viele Stimmen hat man bei der Bundestagswahl?", "2", "1", "3", "5"},
		{"30", "Wer wählt den Bundeskanzler?", "der Bundestag", "das Volk direkt", "der Bundesrat", "der Bundespräsident"},
		{"30", "Ab welchem Alter darf man den Bundestag wählen?", "18", "16", "21", "14"},
		{"31", "Was ist sin(90°)?", "1", "0", "0,5", "-1"},
		{"31", "Wie löst man x² + px + q = 0?", "x = -p/2 ± √((p/2)² − q)", "x = p/2 ± √(p² + q)", "x = -p ± √(p² − 4q)", "x = -q/2 ± √(q² − p)"},
		{"31", "Wie groß ist das Volumen einer Kugel mit Radius r?", "4/3 · π · r³", "4 · π · r²", "π · r² · h", "1/3 · π · r²"},
		{"32", "Wie lautet das ohmsche Gesetz?", "U = R · I", "U = R / I", "P = U · t", "R = U · I"},
		{"32", "In welcher Einheit misst man die Energie?", "Joule", "Newton", "Pascal", "Hertz"},
		{"32", "Welche Strahlung besteht aus Heliumkernen?", "Alphastrahlung", "Betastrahlung", "Gammastrahlung", "Röntgenstrahlung"},
		{"33", "In welchem Jahr fiel die Berliner Mauer?", "1989", "1961", "1990", "1945"},
		{"33", "In welchem Jahr endete der Zweite Weltkrieg in Europa?", "1945", "1918", "1939", "1949"},
		{"33", "Wer war der erste Bundeskanzler der Bundesrepublik?", "Konrad Adenauer", "Willy Brandt", "Helmut Kohl", "Ludwig Erhard"},
		{"34", "Welche Sprache beschreibt den Aufbau von Webseiten?", "HTML", "SQL", "Python", "Assembler"},
		{"34", "Mit welchem SQL-Befehl liest man Daten aus einer Tabelle?", "SELECT", "INSERT", "DELETE", "UPDATE"},
		{"34", "Wie nennt man eine eindeutige Handlungsvorschrift zur Lösung eines Problems?", "Algorithmus", "Compiler", "Variable", "Datei"},
		{"35", "Wie heißt die Verfassung der Bundesrepublik Deutschland?", "Grundgesetz", "Bürgerliches Gesetzbuch", "Strafgesetzbuch", "Weimarer Verfassung"},
		{"35", "Wie viele Mitgliedstaaten hat die Europäische Union seit 2020?", "27", "28", "25", "30"},
		{"35", "Welche Gewalt üben die Gerichte aus?", "Judikative", "Legislative", "Exekutive", "Presse"},
		{"36", "Wie nennt man einen allgemeinen Anstieg der Preise?", "Inflation", "Deflation", "Rezession", "Subvention"},
		{"36", "Wer ist für die Geldpolitik im Euroraum zuständig?", "Europäische Zentralbank", "Bundesrechnungshof", "Internationaler Währungsfonds", "Weltbank"},
		{"36", "Wodurch kommt ein Kaufvertrag zustande?", "zwei übereinstimmende Willenserklärungen", "eine Unterschrift beim Notar", "die Zahlung allein", "eine Rechnung"}
	};
	
	/**
	 * Each category row's id is its 1-based position in this array. For example, the first grade 7
	 * row is at index 12 and gets id 13.
	 */
	public QuestionDBHandler(Context context){
		// The null cursor factory selects the default cursors. DATABASE_VERSION decides when
		// onUpgrade runs: raising it makes the helper call onUpgrade on an existing database the
		// next time it is opened.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// drops both tables, creates them again and fills them
	@Override
	public void onCreate(SQLiteDatabase db){
		// Dropping first lets onUpgrade reuse this method on a database that already holds both
		// tables; without it, the CREATE TABLE statements would fail because the tables already
		// exist. SQLiteOpenHelper runs onCreate inside a transaction, so an exception here commits
		// none of the rows.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTIONS);
		// This column order fixes the positions read back by getCategory, because that query uses
		// SELECT *: 0 id, 1 grade, 2 subject, 3 path. Adding or reordering columns shifts those
		// positions.
		db.execSQL("CREATE TABLE " + TABLE_CATEGORIES + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_GRADE + " INTEGER, " + KEY_SUBJECT + " TEXT, " + KEY_PATH + " TEXT)");
		// This column order is what toQuestion relies on, since both question queries select every
		// column by position.
		db.execSQL("CREATE TABLE " + TABLE_QUESTIONS + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_CATEGORY + " INTEGER, " + KEY_QUESTION + " TEXT, " + KEY_RIGHT + " TEXT, " + KEY_WRONG1 + " TEXT, " + KEY_WRONG2 + " TEXT, " + KEY_WRONG3 + " TEXT)");
		
		// The id is set explicitly to i + 1 so that it equals the 1-based position that the
		// category field of QUESTIONS refers to. For example, index 12, grade 7 "Mathematik",
		// becomes id 13, and the three questions tagged "13" belong to it.
		for(int i = 0; i < CATEGORIES.length; i++){
			ContentValues values = new ContentValues();
			values.put(KEY_ID, i + 1);
			// parseInt throws NumberFormatException on a grade that is not a number, which aborts
			// the whole fill.
			values.put(KEY_GRADE, Integer.parseInt(CATEGORIES[i][0]));
			values.put(KEY_SUBJECT, CATEGORIES[i][1]);
			values.put(KEY_PATH, CATEGORIES[i][2]);
			db.insert(TABLE_CATEGORIES, null, values);
		}
		// Questions follow the same id scheme: 108 rows, three for each of the 36 categories, with
		// ids 1 to 108.
		for(int i = 0; i < QUESTIONS.length; i++){
			ContentValues values = new ContentValues();
			values.put(KEY_ID, i + 1);
			// No check is made that this category id exists in the categories table; the link
			// rests on the arrays agreeing.
			values.put(KEY_CATEGORY, Integer.parseInt(QUESTIONS[i][0]));
			values.put(KEY_QUESTION, QUESTIONS[i][1]);
			values.put(KEY_RIGHT, QUESTIONS[i][2]);
			values.put(KEY_WRONG1, QUESTIONS[i][3]);
			values.put(KEY_WRONG2, QUESTIONS[i][4]);
			// Fields 3, 4 and 5 of each row go to wrong1, wrong2 and wrong3 in that order.
			values.put(KEY_WRONG3, QUESTIONS[i][5]);
			db.insert(TABLE_QUESTIONS, null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		// Ignores both version numbers and rebuilds from the arrays; onCreate's DROP statements
		// discard all old rows first.
		onCreate(db);
	}
	
	// returns the ids of all categories of a grade
	public int[] getCategories(int grade){
		// Each reading method opens the database and closes it again before returning; the helper
		// reopens it on the next call.
		SQLiteDatabase db = this.getReadableDatabase();
		// The grade is bound as text. Because the grade column has INTEGER affinity, SQLite
		// converts '7' to 7 before comparing, so the rows still match.
		Cursor c = db.rawQuery("SELECT " + KEY_ID + " FROM " + TABLE_CATEGORIES + " WHERE " + KEY_GRADE + " = ?", new String[]{String.valueOf(grade)});

		// The array is sized from the row count before any row is read, so the loop fills it
		// exactly. A grade with no categories gives an empty array; grade 7 gives the six ids 13
		// to 18, in the order the cursor returns them.
		int[] output = new int[c.getCount()];
		// The cursor starts before the first row, so the first moveToNext lands on row 0; i and
		// the cursor position advance together.
		for(int i = 0; c.moveToNext(); i++){
			output[i] = c.getInt(0);
		}
		c.close();
		// The cursor is closed before the database so that it is not read after its connection
		// goes away.
		db.close();
		return output;
	}
	
	// returns the category with the given id
	public Category getCategory(int id){
		SQLiteDatabase db = this.getReadableDatabase();
		// SELECT * returns the columns in CREATE TABLE order, which the positional reads below
		// depend on.
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_CATEGORIES + " WHERE " + KEY_ID + " = ?", new String[]{String.valueOf(id)});

		// Callers must pass an existing id, because the columns are read right after moveToFirst
		// without checking that it found a row.
		c.moveToFirst();
		// Columns 0 to 3 map to id, grade, subject and path. For example, id 13 gives grade 7,
		// "Mathematik" and "mathe".
		Category category = new Category(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3));
		c.close();
		db.close();
		return category;
	}
	
	// returns all questions of a category
	public ArrayList<Question> getQuestions(int category){
		ArrayList<Question> list = new ArrayList<Question>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Matching works through the INTEGER column affinity, as in getCategories. An unknown
		// category gives an empty list, and category 13 gives its three questions.
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + KEY_CATEGORY + " = ?", new String[]{String.valueOf(category)});

		while(c.moveToNext()){
			// Each row is mapped through toQuestion while the cursor sits on it, so every question
			// in the category is added exactly once.
			list.add(toQuestion(c));
		}
		c.close();
		db.close();
		return list;
	}
	
	// returns the question with the given id
	public Question getQuestion(int id){
		SQLiteDatabase db = this.getReadableDatabase();
		// id is the primary key, so this query returns at most one row.
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + KEY_ID + " = ?", new String[]{String.valueOf(id)});

		// As in getCategory, the id must exist, because the row is read without checking the
		// result of moveToFirst.
		c.moveToFirst();
		Question question = toQuestion(c);
		c.close();
		db.close();
		return question;
	}
	
	// columns by position: 0 id, 1 category, 2 question, 3 right, 4 to 6 wrong1 to wrong3
	private Question toQuestion(Cursor c){
		// The cursor must already be on a row, and the columns must come in CREATE TABLE order, so
		// index 3 is the right answer and indexes 4 to 6 are the wrong ones.
		return new Question(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6));
	}
}
