package com.cyroza.toolbox.properties.event;

import com.cyroza.toolbox.properties.dataView.PropertiesFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * </p>
 * An {@link ActionListener} to store specific properties of the components it is connected to in a {@link PropertiesFile}.
 * With this Listener you can simply store the properties to a {@link PropertiesFile} when an {@link ActionEvent} occurs.
 * </p>
 * 
 * @see ActionListener
 * @see PropertiesFile
 * 
 */
public class PropertiesActionListener extends PropertiesListener implements ActionListener {
	
	/**
	 * Create a new {@link PropertiesActionListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as an ActionListener.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 */
	public PropertiesActionListener(PropertiesFile propsFile) {
		// This listener has no event flags, so every action event it receives stores the
		// properties.
		super(propsFile);
	}
	
	/**
	 * Create a new {@link PropertiesActionListener} that will store the properties to the given {@link PropertiesFile} which it has been connected
	 * to as an ActionListener.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to
	 * @param comments
	 *            the comments to write to the {@link PropertiesFile}
	 */
	public PropertiesActionListener(PropertiesFile propsFile, String comments) {
		super(propsFile, comments);
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// The file may not be set yet, because setPropsFile allows attaching it later. store()
		// does not check for null, so skipping here avoids a NullPointerException.
		if (propsFile != null) {
			// Each action writes the file with the current comments. An IOException is only
			// printed and never reaches the caller.
			store();
		}
	}
}
