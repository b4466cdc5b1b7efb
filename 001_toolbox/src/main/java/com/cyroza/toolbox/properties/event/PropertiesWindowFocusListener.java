package com.cyroza.toolbox.properties.event;

import com.cyroza.toolbox.properties.dataView.PropertiesFile;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * </p>
 * A {@link WindowFocusListener} to store specific properties of the components it is connected to in a {@link PropertiesFile}.
 * With this Listener you can simply store the properties to a {@link PropertiesFile} when a {@link WindowEvent} occurs.
 * <br>
 * You can specify with the constructor, which {@link WindowEvent WindowEvents} should be handled and which not. By default all events are handled.
 * You can suppress specific component events so the connected component will not change it's properties with these events.<br>
 * The names for events are represented through final static integers.<br>
 * Instead of using the numbers ({@code int}) you can use the {@code PropertiesWindowFocusListener.<eventName>_EVENT} static Integers, to give the
 * contructor the event numbers.
 * </p>
 * 
 * @see WindowFocusListener
 * @see PropertiesFile
 * 
 */
public class PropertiesWindowFocusListener extends PropertiesListener implements WindowFocusListener {
	
	/**
	 * Represents the event {@link WindowFocusListener#windowGainedFocus(WindowEvent) windowGainedFocus(WindowEvent)}.
	 * 
	 * @see PropertiesWindowFocusListener
	 */
	public static final int WINDOW_GAINED_FOCUS_EVENT = 1;
	/**
	 * Represents the event {@link WindowFocusListener#windowLostFocus(WindowEvent) windowLostFocus(WindowEvent)}.
	 * 
	 * @see PropertiesWindowFocusListener
	 */
	public static final int WNIDOW_LOST_FOCUS_EVENT = 2;
	
	/**
	 * A boolean array with all handled component events. The event number {@code n} can be found at the index {@code n-1} because the array uses
	 * indexing starting with 0.
	 */
	private boolean[] focusEvents = new boolean[2];
	
	/**
	 * Create a new {@link PropertiesWindowFocusListener} that will store the properties to the given {@link PropertiesFile} which it has been
	 * connected to as a WindowFocusListener. All events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @see PropertiesWindowFocusListener
	 */
	public PropertiesWindowFocusListener(PropertiesFile propsFile) {
		super(propsFile);
		// Both flags start false from the field initialiser, and this constructor enables them.
		for (int i = 0; i < focusEvents.length; i++) {
			focusEvents[i] = true;
		}
	}
	
	/**
	 * Create a new {@link PropertiesWindowFocusListener} that will store the properties to the given {@link PropertiesFile} which it has been
	 * connected to as a WindowFocusListener. All events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param comments
	 *            the comments to write to the {@link PropertiesFile}
	 * @see PropertiesWindowFocusListener
	 */
	public PropertiesWindowFocusListener(PropertiesFile propsFile, String comments) {
		super(propsFile, comments);
		for (int i = 0; i < focusEvents.length; i++) {
			focusEvents[i] = true;
		}
	}
	
	/**
	 * Create a new {@link PropertiesWindowFocusListener} that will store the properties to the given {@link PropertiesFile} which it has been
	 * connected to as a WindowFocusListener. Only the given events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param events
	 *            the events to handle
	 * @see PropertiesWindowFocusListener
	 */
	public PropertiesWindowFocusListener(PropertiesFile propsFile, int... events) {
		// The null is the comments argument. A call with no events at all resolves to the
		// one-argument constructor, which handles both events.
		this(propsFile, null, events);
	}
	
	/**
	 * Create a new {@link PropertiesWindowFocusListener} that will store the properties to the given {@link PropertiesFile} which it has been
	 * connected to as a WindowFocusListener. Only the given events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param comments
	 *            the comments to write to the {@link PropertiesFile}
	 * @param events
	 *            the events to handle
	 * @throws IllegalArgumentException
	 *             if a number greater than {@code array.length} (={@code 2}).
	 * @see PropertiesWindowFocusListener
	 */
	public PropertiesWindowFocusListener(PropertiesFile propsFile, String comments, int... events) throws IllegalArgumentException {
		// Only the listed events are enabled. An empty array disables both, a null array throws
		// NullPointerException, and duplicates have no effect.
		super(propsFile, comments);
		for (int event : events) {
			try {
				// Event n maps to index n-1, so only 1 and 2 are valid. WINDOW_GAINED_FOCUS_EVENT
				// sets index 0 and WNIDOW_LOST_FOCUS_EVENT sets index 1. Any other number,
				// including 0, leaves the array bounds.
				focusEvents[event - 1] = true;
			} catch (ArrayIndexOutOfBoundsException e) {
				// The exception carries the index error as cause. The constructor aborts, so no
				// listener is returned.
				throw new IllegalArgumentException("The given event number(" + event + ") is invalid.", e);
			}
		}
	}
	
	/**
	 * Invoked when this window gains keyboard focus.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowGainedFocus(WindowEvent event) {
		// propsFile may be unset or cleared through setPropsFile, and store() would fail on null.
		if (focusEvents[0] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked when this window loses keyboard focus.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowLostFocus(WindowEvent event) {
		// Index 1 must stay equal to WNIDOW_LOST_FOCUS_EVENT minus one.
		if (focusEvents[1] && propsFile != null) {
			store();
		}
	}
}
