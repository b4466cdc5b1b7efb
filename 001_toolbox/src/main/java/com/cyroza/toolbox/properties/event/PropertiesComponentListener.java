package com.cyroza.toolbox.properties.event;

import com.cyroza.toolbox.properties.dataView.PropertiesFile;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * </p>
 * A {@link ComponentListener} to store specific properties of the components it is connected to in a {@link PropertiesFile}.
 * With this Listener you can simply store the properties to a {@link PropertiesFile} when a {@link ComponentEvent} occurs.
 * <br>
 * You can specify through the constructor, which {@link ComponentEvent ComponentEvents} should be handled and which not. By default all events are handled.<br>
 * The names for events are represented through final static integers.<br>
 * Instead of using the numbers ({@code int}) you can use the {@code PropertiesComponentListener.<eventName>_EVENT} static Integers, to give the
 * contructor the event numbers.
 * </p>
 * 
 * @see ComponentListener
 * @see PropertiesFile
 * 
 */
public class PropertiesComponentListener extends PropertiesListener implements ComponentListener {
	
	/**
	 * Represents the event {@link ComponentListener#componentHidden(ComponentEvent) componentHidden(ComponentEvent)}.
	 * 
	 * @see PropertiesComponentListener
	 */
	public static final int COMPONENT_HIDDEN_EVENT = 1;
	/**
	 * Represents the event {@link ComponentListener#componentMoved(ComponentEvent) componentMoved(ComponentEvent)}.
	 * 
	 * @see PropertiesComponentListener
	 */
	public static final int COMPONENT_MOVED_EVENT = 2;
	/**
	 * Represents the event {@link ComponentListener#componentResized(ComponentEvent) componentResized(ComponentEvent)}.
	 * 
	 * @see PropertiesComponentListener
	 */
	public static final int COMPONENT_RESIZED_EVENT = 3;
	/**
	 * Represents the event {@link ComponentListener#componentShown(ComponentEvent) componentShown(ComponentEvent)}.
	 * 
	 * @see PropertiesComponentListener
	 */
	public static final int COMPONENT_SHOWN_EVENT = 4;
	
	/**
	 * A boolean array with all handled component events. The event number {@code n} can be found at the index {@code n-1} because the array uses
	 * indexing starting with 0.
	 */
	private boolean[] componentEvents = new boolean[4];
	
	/**
	 * Create a new {@link PropertiesComponentListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as a ComponentListener. All events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @see PropertiesComponentListener
	 */
	public PropertiesComponentListener(PropertiesFile propsFile) {
		super(propsFile);
		// The field initialiser runs after super returns, so all four flags start false. This
		// constructor switches them all on.
		for (int i = 0; i < componentEvents.length; i++) {
			componentEvents[i] = true;
		}
	}
	
	/**
	 * Create a new {@link PropertiesComponentListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as a ComponentListener. All events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param comments
	 *            the comments to write to the {@link PropertiesFile}
	 * @see PropertiesComponentListener
	 */
	public PropertiesComponentListener(PropertiesFile propsFile, String comments) {
		super(propsFile, comments);
		for (int i = 0; i < componentEvents.length; i++) {
			componentEvents[i] = true;
		}
	}
	
	/**
	 * Create a new {@link PropertiesComponentListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as a ComponentListener. Only the given events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param events
	 *            the events to handle
	 * @see PropertiesComponentListener
	 */
	public PropertiesComponentListener(PropertiesFile propsFile, int... events) {
		// The null fills the comments parameter. A call with propsFile alone resolves to the
		// one-argument constructor, which handles all events.
		this(propsFile, null, events);
	}
	
	/**
	 * Create a new {@link PropertiesComponentListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as a ComponentListener. Only the given events will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param comments
	 *            the comments to write to the {@link PropertiesFile}
	 * @param events
	 *            the events to handle
	 * @throws IllegalArgumentException
	 *             if a number greater than {@code array.length} (={@code 4}).
	 * @see PropertiesComponentListener
	 */
	public PropertiesComponentListener(PropertiesFile propsFile, String comments, int... events) throws IllegalArgumentException {
		// Flags not named in events stay false, so those callbacks never store. An empty array
		// handles nothing, a null array throws NullPointerException in the loop, and duplicate
		// numbers are harmless.
		super(propsFile, comments);
		for (int event : events) {
			try {
				// Event n sets index n-1, so 1 to 4 are valid. For example,
				// COMPONENT_RESIZED_EVENT (3) sets index 2. Zero, negatives and numbers above 4
				// fall outside the array.
				componentEvents[event - 1] = true;
			} catch (ArrayIndexOutOfBoundsException e) {
				// The index error is rethrown with itself as cause. Construction then fails, so no
				// partly configured listener is returned.
				throw new IllegalArgumentException("The given event number(" + event + ") is invalid.", e);
			}
		}
	}
	
	/**
	 * Invoked when the component has been made invisible.
	 * 
	 * @see #store()
	 */
	@Override
	public void componentHidden(ComponentEvent event) {
		// Each handler's index must stay equal to its constant minus one. Here index 0 is
		// COMPONENT_HIDDEN_EVENT.
		if (componentEvents[0] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked when the component's position changes.
	 * 
	 * @see #store()
	 */
	@Override
	public void componentMoved(ComponentEvent event) {
		// Each delivered move event causes its own write of the file.
		if (componentEvents[1] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked when the component's size changes.
	 * 
	 * @see #store()
	 */
	@Override
	public void componentResized(ComponentEvent event) {
		if (componentEvents[2] && propsFile != null) {
			store();
		}
	}
	
	/**
	 * Invoked when the component has been made visible.
	 * 
	 * @see #store()
	 */
	@Override
	public void componentShown(ComponentEvent event) {
		if (componentEvents[3] && propsFile != null) {
			store();
		}
	}
}
