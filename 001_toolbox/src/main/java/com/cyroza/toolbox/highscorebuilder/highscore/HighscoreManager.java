/*
 * Gives a game one object for its highscores: it owns a HighscoreList for one table and the
 * logged-in User, and opens the login dialog and the display panel or frame, passing itself to
 * them. login, setUser and the logging-in constructor each pass the user on to the list, which
 * needs it before any updateHighscore call. The typed getters find the entry for the current or a
 * named user and convert its stored text. They throw NoScoreException when there is no user, no
 * name or no entry.
 */
package com.cyroza.toolbox.highscorebuilder.highscore;

import com.cyroza.toolbox.highscorebuilder.data.LoginException;
import com.cyroza.toolbox.highscorebuilder.data.NoScoreException;
import com.cyroza.toolbox.highscorebuilder.data.User;
import com.cyroza.toolbox.highscorebuilder.display.HighscoreFrame;
import com.cyroza.toolbox.highscorebuilder.display.HighscoreLoginDialog;
import com.cyroza.toolbox.highscorebuilder.display.HighscorePanel;

import java.awt.Window;

public class HighscoreManager {
	
	private HighscoreList highscoreList;
	
	private User user;
	
	/**
	 * The user stays null, so updateHighscore throws LoginException until login or setUser is
	 * called.
	 */
	public HighscoreManager(String highscoreTable) {
		highscoreList = new HighscoreList(highscoreTable);
	}
	public HighscoreManager(String highscoreTable, String username, String password) throws LoginException {
		highscoreList = new HighscoreList(highscoreTable);
		// The list is built, and the table read, before login is tried, so a failed login throws
		// only after that read.
		user = User.login(username, password);
		highscoreList.setUser(user);
	}
	public void login(String username, String password) throws LoginException {
		// A failed login throws before either field changes, so the previous user stays in place.
		user = User.login(username, password);
		highscoreList.setUser(user);
	}
	public HighscoreLoginDialog showLoginDialog() {
		HighscoreLoginDialog dialog = new HighscoreLoginDialog(this, null, true);
		// For a modal dialog setVisible blocks until the dialog is closed, so the returned dialog
		// has already finished; a modeless one returns at once.
		dialog.setVisible(true);
		return dialog;
	}
	public HighscoreLoginDialog showLoginDialog(boolean modal) {
		HighscoreLoginDialog dialog = new HighscoreLoginDialog(this, null, modal);
		dialog.setVisible(true);
		return dialog;
	}
	public HighscoreLoginDialog showLoginDialog(Window parent) {
		HighscoreLoginDialog dialog = new HighscoreLoginDialog(this, parent, true);
		dialog.setVisible(true);
		return dialog;
	}
	public HighscoreLoginDialog showLoginDialog(Window parent, boolean modal) {
		HighscoreLoginDialog dialog = new HighscoreLoginDialog(this, parent, modal);
		dialog.setVisible(true);
		return dialog;
	}
	public void updateHighscore(String highscore) throws LoginException {
		highscoreList.updateHighscore(highscore);
	}
	public void updateHighscore(int highscore) throws LoginException {
		// The score is stored as decimal text, so 42 becomes "42".
		updateHighscore(Integer.toString(highscore));
	}
	public void updateHighscore(double highscore) throws LoginException {
		// Double.toString keeps a fraction part, so 3.0 is stored as "3.0", which getHighscore()
		// then rejects with NumberFormatException.
		updateHighscore(Double.toString(highscore));
	}
	public HighscorePanel getHighscorePanel() {
		return new HighscorePanel(this, true);
	}
	public HighscorePanel getHighscorePanel(boolean sortNonSortableScores) {
		return new HighscorePanel(this, sortNonSortableScores);
	}
	public HighscoreFrame getHighscoreFrame() {
		// These defaults mean no parent, an empty title and a modal frame.
		return new HighscoreFrame(this, null, "", true);
	}
	public HighscoreFrame getHighscoreFrame(Window parent) {
		return new HighscoreFrame(this, parent, "", true);
	}
	public HighscoreFrame getHighscoreFrame(String title) {
		return new HighscoreFrame(this, null, title, true);
	}
	public HighscoreFrame getHighscoreFrame(boolean modal) {
		return new HighscoreFrame(this, null, "", modal);
	}
	public HighscoreFrame getHighscoreFrame(String title, boolean modal) {
		return new HighscoreFrame(this, null, title, modal);
	}
	public HighscoreFrame getHighscoreFrame(Window parent, String title, boolean modal) {
		return new HighscoreFrame(this, parent, title, modal);
	}
	public int getHighscore() throws NoScoreException, NumberFormatException {
		if (user != null) {
			HighscoreEntry entry = highscoreList.getHighscore(user);
			if (entry != null) {
				String score = entry.getScore();
				if (score != null) {
					// Integer.parseInt accepts only whole numbers, so a score such as "12.5"
					// throws NumberFormatException to the caller instead of NoScoreException.
					return Integer.parseInt(score);
				}
			}
			// This is reached both when the user has no entry and when the entry's score text is
			// null.
			throw new NoScoreException("This user has no highscore");
		}
		throw new NoScoreException("No user loged in");
	}
	public int getHighscore(String username) throws NoScoreException, NumberFormatException {
		if (username != null) {
			HighscoreEntry entry = highscoreList.getHighscore(username);
			if (entry != null) {
				String score = entry.getScore();
				if (score != null) {
					return Integer.parseInt(score);
				}
			}
			throw new NoScoreException("This user has no highscore");
		}
		throw new NoScoreException("The username mussn't be null");
	}
	public String getHighscoreAsString() throws NoScoreException {
		if (user != null) {
			HighscoreEntry entry = highscoreList.getHighscore(user);
			if (entry != null) {
				// Unlike the numeric getters, this returns a null score text as null instead of
				// throwing NoScoreException.
				return entry.getScore();
			}
			else {
				throw new NoScoreException("This user has no highscore");
			}
		}
		throw new NoScoreException("No user loged in");
	}
	public String getHighscoreAsString(String username) throws NoScoreException {
		if (username != null) {
			if (highscoreList.getHighscore(username) != null) {
				// The name is looked up twice, with a full scan of the list each time, and both
				// scans return the same entry.
				return highscoreList.getHighscore(username).getScore();
			}
			else {
				throw new NoScoreException("This user has no highscore");
			}
		}
		throw new NoScoreException("The username mussn't be null");
	}
	public double getHighscoreAsDouble() throws NoScoreException, NumberFormatException {
		if (user != null) {
			HighscoreEntry entry = highscoreList.getHighscore(user);
			if (entry != null) {
				String score = entry.getScore();
				if (score != null) {
					// This accepts any score that setScore could parse, such as "3.0" or "12.5".
					return Double.parseDouble(score);
				}
			}
			throw new NoScoreException("This user has no highscore");
		}
		throw new NoScoreException("No user loged in");
	}
	public double getHighscoreAsDouble(String username) throws NoScoreException, NumberFormatException {
		if (username != null) {
			HighscoreEntry entry = highscoreList.getHighscore(username);
			if (entry != null) {
				String score = entry.getScore();
				if (score != null) {
					return Double.parseDouble(score);
				}
			}
			throw new NoScoreException("This user has no highscore");
		}
		throw new NoScoreException("The username mussn't be null");
	}
	public HighscoreList getHighscoreList() {
		return highscoreList;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		// Both references must stay in step, because the manager's getters read this field while
		// the list's updateHighscore reads its own copy.
		this.user = user;
		highscoreList.setUser(user);
	}
}
