/*
 * Checks the highscore manager end to end against the local script that HighscoreHost starts. A
 * platform user and two scores are put in first. Then wrong passwords and unknown users are
 * refused with their messages, a logged-in manager posts two scores, and the list is read back in
 * score order and in username order. A manager made without a login reads the same table but may
 * not post.
 */
package com.cyroza.toolbox.highscorebuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cyroza.toolbox.highscorebuilder.data.LoginException;
import com.cyroza.toolbox.highscorebuilder.data.NoScoreException;
import com.cyroza.toolbox.highscorebuilder.highscore.HighscoreEntry;
import com.cyroza.toolbox.highscorebuilder.highscore.HighscoreManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HighscoreManagerTest {
	
	private HighscoreHost host;
	
	@AfterEach
	void stopHost() throws Exception {
		// Each test must assign host before this runs, so the server and its database connection
		// are shut down between tests.
		host.stub.stop();
	}
	
	/**
	 * Reduces entries to their usernames in list order, so an assertion checks the order of the
	 * list.
	 */
	static List<String> usernames(List<HighscoreEntry> entries) {
		List<String> names = new ArrayList<String>();
		for (HighscoreEntry entry : entries) {
			names.add(entry.getUsername());
		}
		return names;
	}
	
	@Test
	void loginPostAndReadScores() throws Exception {
		host = new HighscoreHost().user("mia", "secret").score("zoe", "300").score("adam", "120");
		assertEquals("Incorrect password", assertThrows(LoginException.class, () -> new HighscoreManager(HighscoreHost.TABLE, "mia", "wrong")).getMessage());
		assertEquals("This user doesn't exist", assertThrows(LoginException.class, () -> new HighscoreManager(HighscoreHost.TABLE, "max", "secret")).getMessage());
		
		HighscoreManager manager = new HighscoreManager(HighscoreHost.TABLE, "mia", "secret");
		assertEquals("mia", manager.getUser().getUsername());
		// Only zoe and adam have rows yet, so asking for mia's score throws instead of giving a
		// number.
		assertThrows(NoScoreException.class, () -> manager.getHighscore());
		manager.updateHighscore(150);
		manager.updateHighscore(450);
		// The higher second post replaces the first: 450 is read back, not 150, and the lists
		// below hold one entry for mia.
		assertEquals(450, manager.getHighscore());
		assertEquals(300, manager.getHighscore("zoe"));
		// Score order, highest first: mia 450, zoe 300, adam 120.
		assertEquals(Arrays.asList("mia", "zoe", "adam"), usernames(manager.getHighscoreList().getHighscores()));
		assertEquals(Arrays.asList("adam", "mia", "zoe"), usernames(manager.getHighscoreList().getHighscoresSortByUsername()));
		
		// a new list reads what was posted: one entry for mia, with the second score
		HighscoreManager reader = new HighscoreManager(HighscoreHost.TABLE);
		assertEquals(Arrays.asList("mia", "zoe", "adam"), usernames(reader.getHighscoreList().getHighscores()));
		assertEquals(450, reader.getHighscore("mia"));
		// Without a logged-in user, posting a score is refused.
		assertThrows(LoginException.class, () -> reader.updateHighscore(10));
	}
}
