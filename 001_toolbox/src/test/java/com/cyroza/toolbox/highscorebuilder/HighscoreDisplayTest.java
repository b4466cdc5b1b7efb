/*
 * Tests the highscore Swing views against a local HighscoreHost holding one user account and three
 * scores. Every Swing call runs on the event dispatch thread through onEdt. Components are found
 * by walking the container tree. Windows are disposed after each test, so the next one starts with
 * none open. The tests cover the frame's listing and sort button in both designs, the login
 * dialog's refusal and success, and the menu opening both the frame and a modal login dialog.
 */
package com.cyroza.toolbox.highscorebuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyroza.toolbox.graphic.ImagePanel;
import com.cyroza.toolbox.highscorebuilder.display.HighscoreFrame;
import com.cyroza.toolbox.highscorebuilder.display.HighscoreLoginDialog;
import com.cyroza.toolbox.highscorebuilder.display.HighscoreMenu;
import com.cyroza.toolbox.highscorebuilder.highscore.HighscoreManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HighscoreDisplayTest {
	
	private static HighscoreHost host;
	
	@BeforeAll
	static void startHost() throws Exception {
		// The user with the account also has the highest score. The default order by score is
		// therefore 450, 300, 120, which differs from the order by name.
		host = new HighscoreHost().user("mia", "secret").score("zoe", "300").score("adam", "120").score("mia", "450");
	}
	
	@AfterAll
	static void stopHost() throws Exception {
		host.stub.stop();
	}
	
	@AfterEach
	void closeWindows() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
	}
	
	/**
	 * Runs the task on the event dispatch thread and waits for it. An exception from the task is
	 * caught there and rethrown on the calling thread, so the test sees it directly rather than
	 * wrapped by invokeAndWait.
	 */
	private static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			}
			catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}
	
	/**
	 * Searches depth-first with the root included, returning matches in component order, so get(0)
	 * is the first match in the tree.
	 */
	private static <T extends Component> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
	
	/**
	 * Matches the exact button text. Menu items count too, since they are AbstractButtons.
	 */
	private static AbstractButton button(Component root, String text) {
		for (AbstractButton button : find(root, AbstractButton.class)) {
			if (button.getText().equals(text)) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}
	
	/**
	 * @return the usernames the frame's panel lists, top down
	 */
	private static List<String> listed(HighscoreFrame frame) {
		// The scroll pane's view holds one child per row, and each row's first label is its
		// username.
		Container scores = (Container) find(frame, JScrollPane.class).get(0).getViewport().getView();
		List<String> names = new ArrayList<String>();
		for (Component row : scores.getComponents()) {
			names.add(find(row, JLabel.class).get(0).getText());
		}
		return names;
	}
	
	/**
	 * Polls up to 100 times, 50 ms apart, for about five seconds in all. The window may only be
	 * shown later, by an event queued from another thread.
	 */
	private static <T extends Window> T shown(Class<T> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window window : onEdt(() -> Window.getWindows())) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}
	
	@Test
	void frameListsTheScoresInBothDesigns() throws Exception {
		HighscoreManager manager = new HighscoreManager(HighscoreHost.TABLE, "mia", "secret");
		for (boolean jfgDesign : new boolean[] { true, false }) {
			HighscoreFrame frame = onEdt(() -> {
				// Both designs are built the same way; the boolean decides whether an ImagePanel
				// headline is added.
				HighscoreFrame opened = new HighscoreFrame(manager, "Game", jfgDesign);
				opened.setVisible(true);
				return opened;
			});
			assertEquals(Arrays.asList("mia", "zoe", "adam"), onEdt(() -> listed(frame)));
			List<ImagePanel> headline = find(frame, ImagePanel.class);
			assertEquals(jfgDesign, !headline.isEmpty());
			if (jfgDesign) {
				// The headline must be on screen and not squeezed below the height the test asks
				// for.
				assertTrue(onEdt(() -> headline.get(0).isShowing() && headline.get(0).getHeight() >= 45));
			}
			// a rollover of the unselected button leaves the order as it is
			AbstractButton byUsernames = onEdt(() -> button(frame, "Sort By Usernames"));
			onEdt(() -> {
				byUsernames.getModel().setRollover(true);
				byUsernames.getModel().setRollover(false);
				return null;
			});
			assertEquals(Arrays.asList("mia", "zoe", "adam"), onEdt(() -> listed(frame)));
			onEdt(() -> {
				byUsernames.doClick();
				return null;
			});
			assertEquals(Arrays.asList("adam", "mia", "zoe"), onEdt(() -> listed(frame)));
		}
	}
	
	@Test
	void loginDialogLogsIn() throws Exception {
		HighscoreManager manager = new HighscoreManager(HighscoreHost.TABLE);
		// Submitting empty fields fails with the message for an unknown user. The dialog stays
		// open and no user is set.
		HighscoreLoginDialog refused = onEdt(() -> manager.showLoginDialog(false));
		onEdt(() -> {
			button(refused, "Login").doClick();
			return null;
		});
		assertNull(manager.getUser());
		assertTrue(refused.isShowing());
		assertTrue(find(refused, JLabel.class).stream().anyMatch(label -> label.getText().equals("This user doesn't exist")));
		
		HighscoreLoginDialog dialog = onEdt(() -> manager.showLoginDialog(false));
		onEdt(() -> {
			find(dialog, JTextField.class).get(0).setText("mia");
			find(dialog, JPasswordField.class).get(0).setText("secret");
			button(dialog, "Login").doClick();
			return null;
		});
		assertEquals("mia", manager.getUser().getUsername());
		// A successful login disposes the dialog, so it is no longer displayable.
		assertFalse(dialog.isDisplayable());
	}
	
	@Test
	void menuOpensFrameAndLoginDialog() throws Exception {
		HighscoreManager manager = new HighscoreManager(HighscoreHost.TABLE);
		HighscoreMenu menu = onEdt(() -> new HighscoreMenu(manager, new JFrame(), "Game"));
		onEdt(() -> {
			button(menu.getPopupMenu(), "Show Highscores").doClick();
			return null;
		});
		HighscoreFrame frame = shown(HighscoreFrame.class);
		assertEquals(Arrays.asList("mia", "zoe", "adam"), onEdt(() -> listed(frame)));
		
		// in the JFG design the dialog is modal, so the click returns when it closes
		SwingUtilities.invokeLater(() -> button(menu.getPopupMenu(), "Login to JFG - GamingPlatform").doClick());
		HighscoreLoginDialog dialog = shown(HighscoreLoginDialog.class);
		assertTrue(dialog.isModal());
	}
}
