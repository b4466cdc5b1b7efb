/*
 * Keeps an in-memory list of every row of one highscore table, read once in the constructor, and
 * hands it out sorted by score or by username. Each entry's compareTo reads flags stored on that
 * entry, so sorting works by pushing the chosen flags onto every entry and then calling
 * Collections.sort. Score changes need a user set through setUser. They change the matching entry
 * in memory, or add a new one, and write through to the table.
 */
package com.cyroza.toolbox.highscorebuilder.highscore;

import com.cyroza.toolbox.dbPhpBridge.connection.DatabaseBridge;
import com.cyroza.toolbox.dbPhpBridge.interpreter.ResultValue;
import com.cyroza.toolbox.highscorebuilder.data.LoginException;
import com.cyroza.toolbox.highscorebuilder.data.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HighscoreList {
	
	private String highscoreTable;
	
	private User user;
	private List<HighscoreEntry> highscores;
	
	protected HighscoreList(String highscoreTable) {
		this.highscoreTable = highscoreTable;
		// The entries must exist before the flag is pushed, because the setter only touches
		// entries already in the list.
		highscores = readHighscores();
		setSortHighestValueUp(true);
	}
	
	private List<HighscoreEntry> readHighscores() {
		ResultValue result = DatabaseBridge.executeQuery("SELECT * FROM " + highscoreTable);
		List<HighscoreEntry> highscoreList = new ArrayList<HighscoreEntry>();
		
		while (result.next()) {
			// Each result row becomes one entry, with the values at indexes 1 and 2 taken as
			// username and score.
			highscoreList.add(new HighscoreEntry(result.getString(1), result.getString(2), highscoreTable));
		}
		
		return highscoreList;
	}
	protected void updateHighscore(String newHighscore) throws LoginException {
		if (user != null) {
			// The in-memory entry changes before the table write, so the next sort sees the new
			// score.
			HighscoreEntry userHighscore = getHighscore(user);
			if (userHighscore != null) {
				userHighscore.setScore(newHighscore);
				userHighscore.updateScore(newHighscore, user);
			}
			else {
				// A new entry carries the default flags, score sort and highest first, until a
				// setter pushes the list's choice onto it.
				HighscoreEntry highscoreEntry = new HighscoreEntry(user.getUsername(), newHighscore, highscoreTable);
				highscoreEntry.updateScore(newHighscore, user);
				highscores.add(highscoreEntry);
			}
		}
		else {
			throw new LoginException("No user loged in");
		}
	}
	
	private List<HighscoreEntry> getHighscoresUnsorted() {
		return highscores;
	}
	/**
	 * Sorts the list with score and returns it
	 */
	public List<HighscoreEntry> getHighscores() {
		// Only the sort key is reset here. The direction stays whatever was last pushed to each
		// entry, which is highest first after construction.
		setSortByScore(true);
		// Collections.sort is stable, so ties and non-numeric scores keep their current relative
		// order.
		Collections.sort(highscores);
		return highscores;
	}
	/**
	 * Sorts the list with score and returns it
	 * @param highestValueUp if the highest value will be set to the top
	 */
	public List<HighscoreEntry> getHighscores(boolean highestValueUp) {
		setSortByScore(true);
		setSortHighestValueUp(highestValueUp);
		Collections.sort(highscores);
		return highscores;
	}
	/**
	 * Sorts the list with username and returns it
	 */
	public List<HighscoreEntry> getHighscoresSortByUsername() {
		setSortByScore(false);
		Collections.sort(highscores);
		return highscores;
	}
	protected HighscoreEntry getHighscore(User user) {
		return getHighscore(user.getUsername());
	}
	protected HighscoreEntry getHighscore(String username) {
		// This is a linear scan with exact, case-sensitive equals: the first match wins, and null
		// comes back when no entry has the name.
		for (HighscoreEntry highscore : highscores) {
			if (highscore.getUsername().equals(username)) {
				return highscore;
			}
		}
		return null;
	}
	public boolean isScoreSortable() {
		// An empty list counts as sortable and returns true.
		for (HighscoreEntry highscore : getHighscoresUnsorted()) {
			if (!highscore.isScoreSortable()) {//not sortable
				return false;
			}
		}
		return true;
	}
	public void setSortByScore(boolean sortByScore) {
		for (HighscoreEntry highscore : getHighscoresUnsorted()) {
			highscore.setSortByScore(sortByScore);
		}
	}
	public void setSortHighestValueUp(boolean sortHighestValueUp) {
		for (HighscoreEntry highscore : getHighscoresUnsorted()) {
			highscore.setSortHighestValueUp(sortHighestValueUp);
		}
	}
	protected void setUser(User user) {
		this.user = user;
	}
}
