package com.cyroza.toolbox.properties.event;

import com.cyroza.toolbox.properties.dataView.PropertiesFile;

import java.io.IOException;

/**
 * </p>
 * A base class for {@link PropertiesListener PropertiesListeners}, provides fields to store all the imported {@link PropertiesFile}, the comments
 * for storing and provides the {@link #store()} method to store the Properties to the file.
 * </p>
 * 
 * @see PropertiesFile
 * 
 */
public class PropertiesListener {
	
	/**
	 * The {@link PropertiesFile} to store the properties to when an event occurs, which will be handled.
	 */
	protected PropertiesFile propsFile;
	/**
	 * The comments to write to the {@link PropertiesFile} on every store of the properties.
	 */
	protected String comments;
	
	/**
	 * Create a new PropertiesListener with the given {@link PropertiesFile} to store properties to and no comments. This {@link PropertiesFile
	 * } will be used to store the properties to whenever an event occurs, which will be handled.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store the properties to when an event occurs
	 */
	protected PropertiesListener(PropertiesFile propsFile) {
		// Comments stay null until setComments changes them.
		this(propsFile, null);
	}
	
	/**
	 * Create a new PropertiesListener with the given {@link PropertiesFile} to store the properties to. This {@link PropertiesFile} will be used
	 * to store the properties to whenever an event occurs, which will be handled.<br>
	 * On every storing of the properties, the given comments will be writen.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} to store properties to
	 * @param comments
	 *            the comments to write for a storing of the properties
	 */
	protected PropertiesListener(PropertiesFile propsFile, String comments) {
		// The file is kept without a null check. Subclasses test propsFile before calling store().
		this.propsFile = propsFile;
		this.comments = comments;
	}
	
	/**
	 * Will be invoked when the properties should be saved.<br>
	 * Will handle the properties file and the comments to write with a {@link PropertiesFile#store(String)} invokation.
	 * 
	 * @see PropertiesFile
	 */
	protected void store() {
		try {
			// Both fields are read at call time, so setPropsFile and setComments take effect on
			// the next store. propsFile must be non-null here, because this method does not check
			// it.
			propsFile.store(comments);
		} catch (IOException e) {
			// A failed write is only printed, so the triggering event callback completes normally
			// and the next event tries again. Only IOException is caught; other exceptions still
			// propagate.
			e.printStackTrace();
		}
	}
	
	/**
	 * Get the {@link PropertiesFile} to which the properties are stored by this PropertiesListener.<br>
	 * If not set otherwise, this method should normally return the {@link PropertiesFile} handed in the constructor.
	 * 
	 * @return the {@link PropertiesFile} to store the properties to
	 */
	public PropertiesFile getPropsFile() {
		return propsFile;
	}
	
	/**
	 * Set the {@link PropertiesFile} to store the properties to when an event occurs, which will be handled.<br>
	 * For example when working with designing a GUI, you can create the elements first and add the {@link PropertiesFile} later when it's
	 * initialized.
	 * 
	 * @param propsFile
	 *            the {@link PropertiesFile} used to store the properties
	 */
	public void setPropsFile(PropertiesFile propsFile) {
		// Null is accepted. It makes the subclass handlers skip storing until a file is set again.
		this.propsFile = propsFile;
	}
	
	/**
	 * Get the comments that should be written to the {@link PropertiesFile} on every store.
	 * 
	 * @return the comments to store with the properties
	 */
	public String getComments() {
		return comments;
	}
	
	/**
	 * Set the comments that should be written to the {@link PropertiesFile} on every store.
	 * 
	 * @param comments
	 *            the comments to store with the properties
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}
}
