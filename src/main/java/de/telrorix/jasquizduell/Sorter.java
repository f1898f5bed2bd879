package de.telrorix.jasquizduell;

import java.util.ArrayList;

/**
 * Class that returns the index of the highest score in a Score-ArrayList.
 */
class Sorter {

	/**
	 * Returns the first index of the highest score. The -1 start lets a score of 0 win, and an
	 * empty list yields 0.
	 */
	static int getBiggest(final ArrayList<Score> input) {

		Score max = new Score(0, "", -1);
		int output = 0;

		for (int i = 0; i < input.size(); ++i) {

			if (input.get(i).getScore() > max.getScore()) {

				max = input.get(i);
				output = i;
			}
		}

		return output;
	}
}
