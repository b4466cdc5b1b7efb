package com.cyroza.toolbox.properties.event;

import com.cyroza.toolbox.properties.dataView.PropertiesFile;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * </p>
 * A {@link WindowListener} to store specific properties of the components it is connected to in a {@link PropertiesFile}.
 * With this Listener you can simply store the properties to a {@link PropertiesFile} when a {@link WindowEvent} occurs.
 * <br>
 * You can specify with the constructor, which {@link WindowEvent WindowEvents} should be handled and which not. By default all events are handled.
 * You can suppress specific component events so the connected component will not change it's properties with these events.<br>
 * The names for events are represented through final static integers.<br>
 * Instead of using the numbers ({@code int}) you can use the {@code PropertiesWindowListener.<eventName>_EVENT} static Integers, to give the
 * contructor the event numbers.
 * </p>
 * 
 * @see WindowListener
 * @see PropertiesFile
 * 
 */
public class PropertiesWindowListener extends PropertiesListener implements WindowListener {
	
	/**
	 * Represents the event {@link WindowListener#windowActivated(WindowEvent) windowActivated(WindowEvent)}.
	 * 
	 * @see PropertiesWindowListener
	 */
	public static final int WINDOW_ACTIVATED_EVENT = 1;
	/**
	 * Represents the event {@link WindowListener#windowClosed(WindowEvent) windowClosed(WindowEvent)}.
	 * 
	 * @see PropertiesWindowListener
	 */
	public static final int WINDOW_CLOSED_EVENT = 2;
	/**
	 * Represents the event {@link WindowListener#windowClosing(WindowEvent) windowClosing(WindowEvent)}.
	 * 
	 * @see PropertiesWindowListener
	 */
	public static final int WINDOW_CLOSING_EVENT = 3;
	/**
	 * Represents the event {@link WindowListener#windowDeactivated(WindowEvent) windowDeactivated(WindowEvent)}.
	 * 
	 * @see PropertiesWindowListener
	 */
	public static final int WINDOW_DEACTIVATED_EVENT = 4;
	/**
	 * Represents the event {@link WindowListener#windowDeiconified(WindowEvent) windowDeiconified(WindowEvent)}.
	 * 
	 * @see PropertiesWindowListener
	 */
	public static final int WINDOW_DEICONIFIED_EVENT = 5;
	/**
	 * Represents the event {@link WindowListener#windowIconified(WindowEvent) windowIconified(WindowEvent)}.
	 * 
	 * @see PropertiesWindowListener
	 */
	public static final int WINDOW_ICONIFIED_EVENT = 6;
	/**
	 * Represents the event {@link WindowListener#windowOpened(WindowEvent) windowOpened(WindowEvent)}.
	 * 
	 * @see PropertiesWindowListener
	 */
	public static final int WINDOW_OPENED_EVENT = 7;
	
	/**
	 * A boolean array with all handled component events. The event number {@code n} can be found at the index {@code n-1} because the array uses
	 * indexing starting with 0.
	 */
	private boolean[] windowEvents = new boolean[7];
	
	/**
	 * Create a new {@link PropertiesWindowListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as a WindowListener. All events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @see PropertiesWindowListener
	 */
	public PropertiesWindowListener(PropertiesFile propsFile) {
		super(propsFile);
		// All seven flags start false from the field initialiser, and this constructor enables
		// them all.
		for (int i = 0; i < windowEvents.length; i++) {
			windowEvents[i] = true;
		}
	}
	
	/**
	 * Create a new {@link PropertiesWindowListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as a WindowListener. All events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param comments
	 *            the comments to write to the {@link PropertiesFile}
	 * @see PropertiesWindowListener
	 */
	public PropertiesWindowListener(PropertiesFile propsFile, String comments) {
		super(propsFile, comments);
		for (int i = 0; i < windowEvents.length; i++) {
			windowEvents[i] = true;
		}
	}
	
	/**
	 * Create a new {@link PropertiesWindowListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as a WindowListener. Only the given events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param events
	 *            the events to handle
	 * @see PropertiesWindowListener
	 */
	public PropertiesWindowListener(PropertiesFile propsFile, int... events) {
		// The null is the comments argument. A call with only propsFile resolves to the
		// one-argument constructor, so all events are handled there.
		this(propsFile, null, events);
	}
	
	/**
	 * Create a new {@link PropertiesWindowListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as a WindowListener. Only the given events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param comments
	 *            the comments to write to the {@link PropertiesFile}
	 * @param events
	 *            the events to handle
	 * @throws IllegalArgumentException
	 *             if a number greater than {@code array.length} (={@code 7}).
	 * @see PropertiesWindowListener
	 */
	public PropertiesWindowListener(PropertiesFile propsFile, String comments, int... events) throws IllegalArgumentException {
		// Flags not listed stay false. An empty array handles no event, a null array throws
		// NullPointerException, and repeated numbers change nothing.
		super(propsFile, comments);
		for (int event : events) {
			try {
				// Event n sets index n-1, so 1 to 7 are valid. For example, WINDOW_CLOSING_EVENT
				// (3) sets index 2 and WINDOW_OPENED_EVENT (7) sets index 6. Zero, negatives and
				// numbers above 7 leave the array bounds.
				windowEvents[event - 1] = true;
			} catch (ArrayIndexOutOfBoundsException e) {
				// Rethrowing makes construction fail instead of yielding a listener with only some
				// events enabled.
				throw new IllegalArgumentException("The given event number(" + event + ") is invalid.", e);
			}
		}
	}
	
	/**
	 * Invoked when the Window is set to be the active Window.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowActivated(WindowEvent event) {
		// Each handler's index equals its constant minus one. Renumbering the constants means
		// changing these indexes too.
		if (windowEvents[0] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked when a window has been closed.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowClosed(WindowEvent event) {
		// Index 1 is WINDOW_CLOSED_EVENT.
		if (windowEvents[1] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked when a window is in the process of being closed.<br>
	 * The close operation can be overridden at this point.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowClosing(WindowEvent event) {
		// Index 2 is WINDOW_CLOSING_EVENT. An IOException from this write is printed, not thrown
		// out of the callback.
		if (windowEvents[2] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked when a Window is no longer the active Window.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowDeactivated(WindowEvent event) {
		// Index 3 is WINDOW_DEACTIVATED_EVENT.
		if (windowEvents[3] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked when a window is changed from a minimized to a normal state.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowDeiconified(WindowEvent event) {
		// Index 4 is WINDOW_DEICONIFIED_EVENT.
		if (windowEvents[4] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked when a window is changed from a normal to a minimized state.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowIconified(WindowEvent event) {
		// Index 5 is WINDOW_ICONIFIED_EVENT.
		if (windowEvents[5] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked the first time a window is made visible.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowOpened(WindowEvent event) {
		// Index 6 is WINDOW_OPENED_EVENT.
		if (windowEvents[6] && propsFile != null) {
			store();
		}
	}
}
