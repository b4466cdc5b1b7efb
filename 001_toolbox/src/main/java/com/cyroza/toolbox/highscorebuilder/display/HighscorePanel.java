/*
 * Builds the highscore view: an optional headline image above a scroll pane that lists one row per
 * entry from the manager under a fixed column header. Two grouped radio buttons choose ordering by
 * score or by username, and each selection rebuilds the rows from a fresh call to the manager's
 * highscore list. The entry matching the logged-in user is framed with an etched border, and the
 * design flag switches the gray colours and the headline row.
 */
package com.cyroza.toolbox.highscorebuilder.display;

import com.cyroza.toolbox.graphic.ImagePanel;
import com.cyroza.toolbox.highscorebuilder.highscore.HighscoreEntry;
import com.cyroza.toolbox.highscorebuilder.highscore.HighscoreManager;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

public class HighscorePanel extends JPanel {
	
	private static final long serialVersionUID = 8406391525403379335L;
	
	private JScrollPane scrollPane;
	private JPanel scorePanel;
	
	public HighscorePanel(HighscoreManager manager, boolean useJFGDesign) {
		
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
		if (useJFGDesign) {
			setBackground(Color.DARK_GRAY);
			// Row 0 holds the headline at 45px or more; row 1 takes the remaining space for the
			// list.
			setLayout(new MigLayout("", "[grow]", "[45px:n][grow]"));
			
			ImagePanel headlinePanel = new ImagePanel("com/cyroza/toolbox/images/headline.png");
			headlinePanel.setAdaptSize(true);
			add(headlinePanel, "cell 0 0,grow");
		}
		else {
			setLayout(new MigLayout("", "[grow]", "[grow]"));
		}
		
		JPanel mainDisplayPanel = new JPanel();
		if (useJFGDesign) {
			mainDisplayPanel.setBackground(Color.GRAY);
		}
		add(mainDisplayPanel, "cell 0 1,grow");
		mainDisplayPanel.setLayout(new MigLayout("", "[grow][grow]", "[grow][]"));
		
		scrollPane = new JScrollPane();
		// The header uses the same row panel as the entries, so its labels line up with the
		// columns below and stay visible while scrolling.
		scrollPane.setColumnHeaderView(new SingleScorePanel("<html><b>Username</b></html>", "<html><b>Score</b></html>", useJFGDesign));
		mainDisplayPanel.add(scrollPane, "cell 0 0 2 1,grow");
		
		// Fills the list once, ordered by score, before the buttons exist.
		createScorePanel(manager, true, useJFGDesign);
		
		JRadioButton rdbtnSortByHighscores = new JRadioButton("Sort By Highscores");
		rdbtnSortByHighscores.addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent e) {
				
				// ChangeListener also fires on press and arm changes; this check ignores
				// deselection, but while selected each such event rebuilds the list.
				if (rdbtnSortByHighscores.isSelected()) {
					createScorePanel(manager, true, useJFGDesign);
				}
			}
		});
		// Selecting the button here fires the listener above, so the score-ordered list is built a
		// second time.
		rdbtnSortByHighscores.setSelected(true);
		if (useJFGDesign) {
			rdbtnSortByHighscores.setBackground(Color.GRAY);
		}
		mainDisplayPanel.add(rdbtnSortByHighscores, "cell 0 1,alignx right");
		
		JRadioButton rdbtnSortByUsernames = new JRadioButton("Sort By Usernames");
		rdbtnSortByUsernames.addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent e) {
				
				if (rdbtnSortByUsernames.isSelected()) {
					createScorePanel(manager, false, useJFGDesign);
				}
			}
		});
		if (useJFGDesign) {
			rdbtnSortByUsernames.setBackground(Color.GRAY);
		}
		mainDisplayPanel.add(rdbtnSortByUsernames, "cell 1 1");
		
		// The group keeps at most one ordering selected, so choosing one deselects the other.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(rdbtnSortByHighscores);
		buttonGroup.add(rdbtnSortByUsernames);
	}
	
	/**
	 * Builds a new row panel from the manager's current data each time, so list changes show on
	 * the next rebuild; an empty list gives an empty panel.
	 */
	private void createScorePanel(HighscoreManager manager, boolean sortByHighscores, boolean useJFGDesign) {
		
		List<HighscoreEntry> highscoreList;
		if (sortByHighscores) {
			highscoreList = manager.getHighscoreList().getHighscores();
		}
		else {
			highscoreList = manager.getHighscoreList().getHighscoresSortByUsername();
		}
		if (scorePanel != null) {
			scrollPane.remove(scorePanel);
		}
		scorePanel = new JPanel();
		if (useJFGDesign) {
			scorePanel.setBackground(Color.LIGHT_GRAY);
		}
		// Setting the new panel as viewport view replaces the previous list in the scroll pane.
		scrollPane.setViewportView(scorePanel);
		scorePanel.setLayout(new MigLayout("", "[grow]", "[30px:n][30px:n]"));
		
		for (int i = 0; i < highscoreList.size(); i++) {
			JPanel singleScorePanel = new SingleScorePanel(highscoreList.get(i).getUsername(), highscoreList.get(i).getScore(), useJFGDesign);
			// With no logged-in user no row is framed; otherwise every entry with exactly that
			// username is.
			if (manager.getUser() != null) {
				if (highscoreList.get(i).getUsername().equals(manager.getUser().getUsername())) {
					singleScorePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
				}
			}
			// Entry i goes into row i, so row order follows the chosen list order.
			scorePanel.add(singleScorePanel, "cell 0 " + i + ",grow");
		}
	}
	
	private class SingleScorePanel extends JPanel {
		
		private static final long serialVersionUID = 2222629873911210859L;
		
		public SingleScorePanel(String username, String score, boolean useJFGDesign) {
			
			if (useJFGDesign) {
				setBackground(Color.LIGHT_GRAY);
			}
			// The first column is fixed at 335px so usernames and scores align across all rows and
			// the header.
			setLayout(new MigLayout("", "[335px:n:335px][]", "[]"));
			
			JLabel lblUsername = new JLabel(username);
			lblUsername.setFont(new Font("Tahoma", Font.PLAIN, 16));
			add(lblUsername, "cell 0 0");
			
			JLabel lblScore = new JLabel(score);
			lblScore.setFont(new Font("Tahoma", Font.PLAIN, 16));
			add(lblScore, "cell 1 0");
		}
	}
}
