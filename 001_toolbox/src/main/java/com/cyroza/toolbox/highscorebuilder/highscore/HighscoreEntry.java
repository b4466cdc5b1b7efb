/*
 * Holds one user's score both as the text given and as a parsed double, and orders entries by that
 * number or by username according to two flags stored on each entry. A score that does not parse
 * as a double is marked unsortable and sorts below every numeric one. updateScore writes a new
 * score into the named table, but only when the given user matches this entry's username: it
 * inserts a row when the lookup finds none and updates the existing row otherwise.
 */
package com.cyroza.toolbox.highscorebuilder.highscore;

import com.cyroza.toolbox.dbPhpBridge.connection.DatabaseBridge;
import com.cyroza.toolbox.dbPhpBridge.interpreter.ResultValue;
import com.cyroza.toolbox.highscorebuilder.data.User;

public class HighscoreEntry implements Comparable<HighscoreEntry> {
	
	private String username;
	private String score;
	protected boolean sortByScore = true;//else sortByUsername
	protected boolean sortHighestValueUp = true;// false => lower score to the top
	
	private String highscoreTable;
	
	/**
	 * Set by setScore and 0 when parsing fails, so it means something only while scoreSortable is
	 * true.
	 */
	private double scoreDouble;
	private boolean scoreSortable = true;
	
	protected HighscoreEntry(String username, String score, String highscoreTable) {
		this.username = username;
		this.highscoreTable = highscoreTable;
		setScore(score);
	}
	@Override
	public int compareTo(HighscoreEntry o) {
		if (sortByScore) {
			if (!scoreSortable || !o.isScoreSortable()) {
				return Boolean.compare(o.isScoreSortable(), scoreSortable);//a row without a number goes below the others, and such rows keep their order
			}
			else if (scoreDouble > o.getScoreDouble()) {
				if (sortHighestValueUp) {
					return -1;
				}
				else {
					return 1;
				}
			}
			else if (scoreDouble < o.getScoreDouble()) {
				if (sortHighestValueUp) {
					return 1;
				}
				else {
					return -1;
				}
			}
			else {
				return 0;
			}
		}
		else {
			// The direction flag is ignored here, and names sort by String.compareTo, which is
			// case-sensitive: 'Zed' comes before 'amy'.
			return username.compareTo(o.getUsername());
		}
	}
	protected void updateScore(String newScore, User user) {
		// On a mismatch the call does nothing, so no row is written under a name other than this
		// entry's.
		if (user.getUsername().equals(username)) {
			ResultValue selectHighscore = DatabaseBridge.executeQuery("SELECT * FROM " + highscoreTable
					+ " WHERE username = '" + escape(username) + "'");
			// The table is looked up first so that a second call for the same user updates the row
			// rather than inserting another.
			if (selectHighscore.isEmpty()) {
				DatabaseBridge.executeUpdate("INSERT INTO " + highscoreTable + " (id, username, score) VALUES (0, '"
						+ escape(username) + "', '" + escape(newScore) + "');");
			}
			else {
				DatabaseBridge.executeUpdate(
						"UPDATE " + highscoreTable + " SET score = '" + escape(newScore) + "' WHERE username = '" + escape(username) + "'");
			}
		}
	}
	// escapes a value for use inside a single-quoted SQL string literal
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		// For example, O'Neil becomes O''Neil and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	protected boolean isSortByScore() {
		return sortByScore;
	}
	protected void setSortByScore(boolean sortByScore) {
		this.sortByScore = sortByScore;
	}
	protected boolean isSortHighestValueUp() {
		return sortHighestValueUp;
	}
	protected void setSortHighestValueUp(boolean sortHighestValueUp) {
		this.sortHighestValueUp = sortHighestValueUp;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
		try {
			// For example, "12.5" gives 12.5 and stays sortable, while "n/a" falls into the catch.
			scoreDouble = Double.parseDouble(score);//try to make it parsable to double
			scoreSortable = true;
		}
		catch (NumberFormatException e) {
			scoreDouble = 0;
			scoreSortable = false;
		}
	}
	private double getScoreDouble() {
		return scoreDouble;
	}
	public boolean isScoreSortable() {
		return scoreSortable;
	}
	public String getUsername() {
		return username;
	}
}
