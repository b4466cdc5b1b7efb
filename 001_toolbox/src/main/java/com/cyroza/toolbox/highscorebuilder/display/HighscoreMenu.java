/*
 * Menu with two items: one opens the manager's highscore frame, the other its login dialog, each
 * through a default listener held in a field. The listeners read the title, design flag and parent
 * window only when clicked, so setGameTitle and setUseJFGDesign change what the next click shows.
 * setActionListener swaps either default listener for a caller's own, chosen by the index
 * constants.
 */
package com.cyroza.toolbox.highscorebuilder.display;

import com.cyroza.toolbox.highscorebuilder.highscore.HighscoreManager;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class HighscoreMenu extends JMenu {
	
	private static final long serialVersionUID = 1168842051110307015L;
	
	/**
	 * Index values accepted by setActionListener; any other value there throws
	 * IllegalArgumentException.
	 */
	public static final int MENU_ITEM_SHOW_HIGHSCORES = 0;
	public static final int MENU_ITEM_LOGIN_TO_JFG = 1;
	
	private JMenuItem menuItemShowHighscores;
	private JMenuItem menuItemLoginToJfg;
	
	private boolean useJFGDesign = true;
	private String gameTitle = "";
	private Window parentWindow;
	
	private HighscoreManager manager;
	
	/**
	 * Field initializers run before the rest of the constructor body, so both listeners already
	 * exist when the items are built and registered.
	 */
	private ActionListener showHighscoresActionListener = new ActionListener() {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			manager.getHighscoreFrame(parentWindow, gameTitle, useJFGDesign).setVisible(true);
		}
	};
	
	private ActionListener loginToJFGActionListener = new ActionListener() {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			manager.showLoginDialog(parentWindow, useJFGDesign);
		}
	};
	
	public HighscoreMenu(HighscoreManager manager) {
		
		// The shorter constructors default to no parent window, an empty title and the JFG design.
		this(manager, null, "", true);
	}
	
	public HighscoreMenu(HighscoreManager manager, Window parentWindow) {
		
		this(manager, parentWindow, "", true);
	}
	
	public HighscoreMenu(HighscoreManager manager, Window parentWindow, String gameTitle) {
		
		this(manager, parentWindow, gameTitle, true);
	}
	
	public HighscoreMenu(HighscoreManager manager, Window parentWindow, String gameTitle, boolean useJFGDesign) {
		
		super("Highscore");
		
		this.manager = manager;
		this.gameTitle = gameTitle;
		this.useJFGDesign = useJFGDesign;
		this.parentWindow = parentWindow;
		
		menuItemShowHighscores = new JMenuItem("Show Highscores");
		menuItemShowHighscores.addActionListener(showHighscoresActionListener);
		add(menuItemShowHighscores);
		menuItemLoginToJfg = new JMenuItem("Login to JFG - GamingPlatform");
		menuItemLoginToJfg.addActionListener(loginToJFGActionListener);
		add(menuItemLoginToJfg);
	}
	
	/**
	 * Sets the specific action listener for the menu item.<br>
	 * Constants for the possible menu items are: {@link #MENU_ITEM_SHOW_HIGHSCORES} {@link #MENU_ITEM_LOGIN_TO_JFG}
	 * @param actionListener
	 *            the action listener to perform
	 * @param constantMenuItem
	 *            an int to specify the menu item the action listener belongs to
	 */
	public void setActionListener(ActionListener actionListener, int constantMenuItem) {
		
		// Only the default listener is removed, so a second call for the same item adds a further
		// listener and the earlier custom one keeps firing alongside it.
		switch (constantMenuItem) {
			case MENU_ITEM_SHOW_HIGHSCORES:
				menuItemShowHighscores.removeActionListener(showHighscoresActionListener);
				menuItemShowHighscores.addActionListener(actionListener);
				break;
			case MENU_ITEM_LOGIN_TO_JFG:
				menuItemLoginToJfg.removeActionListener(loginToJFGActionListener);
				menuItemLoginToJfg.addActionListener(actionListener);
				break;
			default:
				throw new IllegalArgumentException("The requested menu item doesn't exist.");
		}
	}
	
	public boolean isUseJFGDesign() {
		
		return useJFGDesign;
	}
	
	public void setUseJFGDesign(boolean useJFGDesign) {
		
		this.useJFGDesign = useJFGDesign;
	}
	
	public String getGameTitle() {
		
		return gameTitle;
	}
	
	public void setGameTitle(String gameTitle) {
		
		this.gameTitle = gameTitle;
	}
	
	/**
	 * The items are returned as they are, so callers can change their text or add listeners
	 * directly.
	 */
	public JMenuItem getMenuItemShowHighscores() {
		
		return menuItemShowHighscores;
	}
	
	public JMenuItem getMenuItemLoginToJfg() {
		
		return menuItemLoginToJfg;
	}
}
