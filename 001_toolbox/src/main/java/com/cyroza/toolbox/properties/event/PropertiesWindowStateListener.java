package com.cyroza.toolbox.properties.event;

import com.cyroza.toolbox.properties.dataView.PropertiesFile;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * </p>
 * A {@link WindowStateListener} to store specific properties of the components it is connected to in a {@link PropertiesFile}.
 * With this Listener you can simply store the properties to a {@link PropertiesFile} when a {@link WindowEvent} occurs.
 * </p>
 * 
 * @see WindowStateListener
 * @see PropertiesFile
 * 
 */
public class PropertiesWindowStateListener extends PropertiesListener implements WindowStateListener {
	
	/**
	 * Create a new {@link PropertiesWindowStateListener} that will store the properties to the given {@link PropertiesFile} which it has been
	 * connected to as a WindowStateListener. All {@link WindowEvent}s will be handled and the properties will be writen.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 */
	public PropertiesWindowStateListener(PropertiesFile propsFile) {
		// This listener has no event flags, so every state change stores the properties.
		super(propsFile);
	}
	
	/**
	 * Create a new {@link PropertiesWindowStateListener} that will store the properties to the given {@link PropertiesFile} which it has been
	 * connected to as a WindowStateListener. All {@link WindowEvent}s will be handled and the properties will be writen.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param comments
	 *            the comments to write to the {@link PropertiesFile}
	 */
	public PropertiesWindowStateListener(PropertiesFile propsFile, String comments) {
		super(propsFile, comments);
	}
	
	/**
	 * Invoked when the window's state changes by a call to setExtendedState.
	 * 
	 * @see #store()
	 */
	@Override
	public void windowStateChanged(WindowEvent event) {
		// There is no filtering by old or new state. The null check covers a file not yet set
		// through setPropsFile, since store() does not test it.
		if (propsFile != null) {
			store();
		}
	}
}
