/*
 * Checks which action, window, component and focus events make each listener store its
 * PropertiesFile. Each test starts with a file in a fresh temporary folder, the value volume 3 set
 * but not yet written, and a new frame. A listener built with an event constant reacts to that
 * event only, and the constructors throw on event numbers they don't accept.
 */
package com.cyroza.toolbox.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyroza.toolbox.properties.dataView.PropertiesFile;
import com.cyroza.toolbox.properties.event.PropertiesActionListener;
import com.cyroza.toolbox.properties.event.PropertiesComponentListener;
import com.cyroza.toolbox.properties.event.PropertiesWindowFocusListener;
import com.cyroza.toolbox.properties.event.PropertiesWindowListener;
import com.cyroza.toolbox.properties.event.PropertiesWindowStateListener;

import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesListenersTest {
	
	@TempDir
	Path folder;
	private File file;
	private PropertiesFile props;
	private JFrame frame;
	
	@BeforeEach
	void setUp() {
		file = folder.resolve("window.properties").toFile();
		props = new PropertiesFile(file);
		props.setProperty("volume", "3");
		frame = new JFrame();
	}
	
	/**
	 * Fires the event at the frame and tells if the properties file was written.
	 */
	private boolean stored(int eventId) {
		// Deleting first means file.exists() afterwards shows a write caused by this one event
		// only.
		file.delete();
		// Ids in the component range get a ComponentEvent and all others a WindowEvent, so one
		// helper serves both kinds of listener.
		frame.dispatchEvent(eventId >= ComponentEvent.COMPONENT_FIRST && eventId <= ComponentEvent.COMPONENT_LAST ? new ComponentEvent(frame, eventId)
				: new WindowEvent(frame, eventId));
		return file.exists();
	}
	
	@Test
	void eachListenerStoresOnItsEvents() {
		JButton button = new JButton();
		button.addActionListener(new PropertiesActionListener(props, "on action"));
		// doClick runs the action listener on this thread. The file was never written before, so
		// reading 3 from a new PropertiesFile proves the listener stored it.
		button.doClick();
		assertEquals("3", new PropertiesFile(file).getProperty("volume"));
		
		frame.addWindowListener(new PropertiesWindowListener(props));
		assertTrue(stored(WindowEvent.WINDOW_CLOSING));
		// With no event constant given, the window listener stores on both closing and iconifying.
		assertTrue(stored(WindowEvent.WINDOW_ICONIFIED));
		frame.addWindowStateListener(new PropertiesWindowStateListener(props));
		assertTrue(stored(WindowEvent.WINDOW_STATE_CHANGED));
		frame.addComponentListener(new PropertiesComponentListener(props));
		assertTrue(stored(ComponentEvent.COMPONENT_MOVED));
		
		PropertiesWindowFocusListener focus = new PropertiesWindowFocusListener(props);
		file.delete();
		// Called directly rather than dispatched. With no event chosen, losing focus stores.
		focus.windowLostFocus(new WindowEvent(frame, WindowEvent.WINDOW_LOST_FOCUS));
		assertTrue(file.exists());
	}
	
	@Test
	void chosenEventsOnly() {
		frame.addWindowListener(new PropertiesWindowListener(props, PropertiesWindowListener.WINDOW_CLOSING_EVENT));
		// The component listener gets the comment "resized" and reacts to resizing only.
		frame.addComponentListener(new PropertiesComponentListener(props, "resized", PropertiesComponentListener.COMPONENT_RESIZED_EVENT));
		assertTrue(stored(WindowEvent.WINDOW_CLOSING));
		// Opening is not the chosen event, so nothing is written.
		assertFalse(stored(WindowEvent.WINDOW_OPENED));
		assertTrue(stored(ComponentEvent.COMPONENT_RESIZED));
		assertFalse(stored(ComponentEvent.COMPONENT_MOVED));
		
		PropertiesWindowFocusListener focus = new PropertiesWindowFocusListener(props, PropertiesWindowFocusListener.WINDOW_GAINED_FOCUS_EVENT);
		file.delete();
		focus.windowLostFocus(new WindowEvent(frame, WindowEvent.WINDOW_LOST_FOCUS));
		// With only gained focus chosen, losing focus writes nothing.
		assertFalse(file.exists());
		focus.windowGainedFocus(new WindowEvent(frame, WindowEvent.WINDOW_GAINED_FOCUS));
		assertTrue(file.exists());
	}
	
	@Test
	void wrongEventNumberIsRefused() {
		// 8, 0 and 3 are not among the numbers these constructors accept, so each throws
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new PropertiesWindowListener(props, 8));
		assertThrows(IllegalArgumentException.class, () -> new PropertiesComponentListener(props, 0));
		assertThrows(IllegalArgumentException.class, () -> new PropertiesWindowFocusListener(props, "c", 3));
	}
}
