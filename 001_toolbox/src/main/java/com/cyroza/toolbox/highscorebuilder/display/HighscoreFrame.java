/*
 * Window that shows a HighscorePanel for a manager's list, titled with the game name and placed
 * relative to an optional parent window; the design flag gives the frame the same dark background
 * as the panel.
 */
package com.cyroza.toolbox.highscorebuilder.display;

import com.cyroza.toolbox.highscorebuilder.highscore.HighscoreManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;

public class HighscoreFrame extends JFrame {
	
	private static final long serialVersionUID = 6193501860272845720L;
	
	private JPanel contentPane;
	
	private HighscorePanel highscorePanel;
	
	public HighscoreFrame(HighscoreManager manager, String gameTitle, boolean useJFGDesign) {
		
		// A null parent makes the frame center on the screen.
		this(manager, null, gameTitle, useJFGDesign);
	}
	
	public HighscoreFrame(HighscoreManager manager, Window parent, String gameTitle, boolean useJFGDesign) {
		
		try {
			// UIManager sets the look and feel globally, so it also applies to components created
			// later; on failure the trace is printed and the current look stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
		setTitle("Highscores: " + (gameTitle != null ? gameTitle : ""));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 500, 550);
		// Called after setBounds, so the 500 by 550 size is kept while the 100,100 position is
		// replaced by one relative to the parent.
		setLocationRelativeTo(parent);
		contentPane = new JPanel();
		if (useJFGDesign) {
			contentPane.setBackground(Color.DARK_GRAY);
		}
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		highscorePanel = new HighscorePanel(manager, useJFGDesign);
		contentPane.add(highscorePanel, BorderLayout.CENTER);
	}
}
