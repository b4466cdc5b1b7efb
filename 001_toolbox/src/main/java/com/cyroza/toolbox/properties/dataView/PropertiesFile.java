package com.cyroza.toolbox.properties.dataView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class PropertiesFile {
	
	private static final int JFRAME_PROPERTIES = 1;
	private static final int JDIALOG_PROPERTIES = 2;
	
	/**
	 * The keys of the default properties for JFrames
	 */
	private static final String[] JFRAME_PROPERTY_KEYS = { "posX", "posY", "width", "height", "extended" };
	/**
	 * The keys of the default properties for JDialogs
	 */
	private static final String[] JDIALOG_PROPERTY_KEYS = { "posX", "posY", "width", "height" };
	
	private Properties props = new Properties();
	private File path;
	private JFrame frame;
	private JDialog dialog;
	private String name;
	private String defaultComments = "";
	private boolean fileExisting = false;
	// which kind of default properties (JFRAME_PROPERTIES or JDIALOG_PROPERTIES) are used
	private int defaultProperties;
	
	/**
	 * Creates a new PropertiesFile with the path of the properties-file to read/write.
	 * 
	 * @param path the File of the properties-file.
	 */
	public PropertiesFile(File path) {
		this.path = path;
		name = path.getName();
		load();
	}
	/**
	 * Creates a new PropertiesFile with the path of the properties-file to read/write.
	 * 
	 * @param pathName the path name of the properties-file.
	 */
	public PropertiesFile(String pathName) {
		this(new File(pathName));
	}
	/**
	 * 
	 * Reads an existing properties-file or creates a new one in the JFRame properties format. The name of the file will be the java name of the frame.<br>
	 * The JFrame properties are: {"posX", "posY", "width", "height", "extended"}
	 * 
	 * @param frame the JFrame to load the properties from and to save them to.
	 * @see {@link #JFRAME_PROPERTY_KEYS}
	 */
	public PropertiesFile(JFrame frame) {
		this(frame.getClass().toString().substring(6));
		this.frame = frame;
		load();
		setDefaultProperties(JFRAME_PROPERTIES);
	}
	/**
	 * 
	 * Reads an existing properties-file or creates a new one in the JDialog properties format. The name of the file will be the java name of the dialog.<br>
	 * The JDialog properties are: {"posX", "posY", "width", "height"}
	 * 
	 * @param dialog the JDialog to load the properties from and to save them to.
	 * @see {@link #JDIALOG_PROPERTY_KEYS}
	 */
	public PropertiesFile(JDialog dialog) {
		this(dialog.getClass().toString().substring(6));
		this.dialog = dialog;
		load();
		setDefaultProperties(JDIALOG_PROPERTIES);
	}
	private void load() {
		try (FileInputStream in = new FileInputStream(path)) {
			props.load(in);
			fileExisting = true;
		}
		catch (FileNotFoundException e) {
			fileExisting = false;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * If the properties are JFrame or JDialog properties the window gets aligned to this values.
	 */
	public void alignWindow() {
		if (getDefaultProperties() == JFRAME_PROPERTIES) {
			if (fileExisting && frame != null) {
				try {
					frame.setBounds(Integer.parseInt(getProperty(JFRAME_PROPERTY_KEYS[0])), Integer.parseInt(getProperty(JFRAME_PROPERTY_KEYS[1])),
							Integer.parseInt(getProperty(JFRAME_PROPERTY_KEYS[2])), Integer.parseInt(getProperty(JFRAME_PROPERTY_KEYS[3])));
					frame.setExtendedState(Integer.parseInt(getProperty(JFRAME_PROPERTY_KEYS[4])));
				}
				catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		else if (getDefaultProperties() == JDIALOG_PROPERTIES) {
			if (fileExisting && dialog != null) {
				try {
					dialog.setBounds(Integer.parseInt(getProperty(JDIALOG_PROPERTY_KEYS[0])), Integer.parseInt(getProperty(JDIALOG_PROPERTY_KEYS[1])),
							Integer.parseInt(getProperty(JDIALOG_PROPERTY_KEYS[2])), Integer.parseInt(getProperty(JDIALOG_PROPERTY_KEYS[3])));
				}
				catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * If the properties are JFrame or JDialog properties the new values of the frame or dialog will be set to.
	 */
	protected void setDefaultProperties() {
		if (getDefaultProperties() == JFRAME_PROPERTIES) {
			if (frame != null) {
				if (frame.getExtendedState() == (JFrame.MAXIMIZED_BOTH)) {
					setProperty(JFRAME_PROPERTY_KEYS[4], Integer.toString(frame.getExtendedState()));
				}
				else {
					setProperty(JFRAME_PROPERTY_KEYS[0], Integer.toString(frame.getX()));
					setProperty(JFRAME_PROPERTY_KEYS[1], Integer.toString(frame.getY()));
					setProperty(JFRAME_PROPERTY_KEYS[2], Integer.toString(frame.getWidth()));
					setProperty(JFRAME_PROPERTY_KEYS[3], Integer.toString(frame.getHeight()));
					setProperty(JFRAME_PROPERTY_KEYS[4], Integer.toString(frame.getExtendedState()));
				}
			}
		}
		else if (getDefaultProperties() == JDIALOG_PROPERTIES) {
			if (dialog != null) {
				setProperty(JDIALOG_PROPERTY_KEYS[0], Integer.toString(dialog.getX()));
				setProperty(JDIALOG_PROPERTY_KEYS[1], Integer.toString(dialog.getY()));
				setProperty(JDIALOG_PROPERTY_KEYS[2], Integer.toString(dialog.getWidth()));
				setProperty(JDIALOG_PROPERTY_KEYS[3], Integer.toString(dialog.getHeight()));
			}
		}
	}
	/**
	 * Searches for the property with the specified key in this property list. If the key is not found in this property list, the default property list, and its defaults,
	 * recursively, are then checked. The method returns null if the property is not found or no properties-file was loaded.
	 * 
	 * @param key the property key.
	 */
	public String getProperty(String key) {
		if (fileExisting) {
			return props.getProperty(key);
		}
		return null;
	}
	/**
	 * Stores the properties in a properties-file. The corresponding file must be initialized with this instance of {@link PropertiesFile}.
	 * 
	 * @param comments an optional comment. When it is null or empty, the comment will be the default comment or an empty string. The default comment is whatever String you put in {@link PropertiesFile#setDefaultComments(String)}.
	 * @throws IOException if something went wrong.
	 */
	public void store(String comments) throws IOException {
		if (comments == null || comments.equals("")) {
			if (defaultComments != null) {
				comments = defaultComments;
			}
			else {
				comments = "";
			}
		}
		setDefaultProperties();
		try (FileOutputStream out = new FileOutputStream(path)) {
			props.store(out, comments);
		}
	}
	/**
	 * Stores the properties in a properties-file unchecked wich means it returns false if something went wrong. The corresponding file must be initialized with this instance
	 * of {@link PropertiesFile}.
	 * 
	 * @param comments an optional comment. When it is null or empty, the comment will be the default comment or an empty string. The default comment is whatever String you put in
	 *     {@link PropertiesFile#setDefaultComments(String)}.
	 * @return true, if successful.
	 */
	public boolean storeUnchecked(String comments) {
		if (comments == null || comments.equals("")) {
			if (defaultComments != null) {
				comments = defaultComments;
			}
			else {
				comments = "";
			}
		}
		setDefaultProperties();
		try (FileOutputStream out = new FileOutputStream(path)) {
			props.store(out, comments);
		}
		catch (IOException e) {
			return false;
		}
		return true;
	}
	/**
	 * Calls the Hashtable method <code>put</code>. Provided for parallelism with the <code>getProperty</code> method. Enforces use of strings for property keys and values.
	 * The value returned is the result of the Hashtable call to <code>put</code>.
	 * 
	 * @param key the key to be placed into this property list.
	 * @param value the value corresponding to <code>key</code>.
	 * @return 	the previous value of the specified key in this property list,
	 *     or <code>null</code> if it did not have one.
	 */
	public Object setProperty(String key, String value) {
		return props.setProperty(key, value);
	}
	/**
	 * Puts all Properties into the PropertiesFile by setting them with the {@link PropertiesFile#setProperty(String, String)} method.
	 * 
	 * @param keys the keys of the properties
	 * @param values the value corresponding to the key of the property
	 * @throws IllegalArgumentException if the <code>keys</code> and <code>values</code> List have different sizes.
	 */
	public void setProperties(List<String> keys, List<String> values) throws IllegalArgumentException {
		if (keys.size() != values.size()) {
			throw new IllegalArgumentException("The number of keys(" + keys.size() + ") and values(" + values.size() + ") must be equal.");
		}
		for (int i = 0; i < keys.size(); i++) {
			setProperty(keys.get(i), values.get(i));
		}
	}
	/**
	 * Returns the name of the corresponding properties-file
	 * 
	 * @return the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Returns the default comment used when storing the properties to the file.
	 * 
	 * @return the default comment.
	 */
	public String getDefaultComments() {
		return defaultComments;
	}
	/**
	 * Sets the default comment used when storing the properties to the file.
	 * 
	 * @param defaultComments The string to be set as default comment.
	 */
	public void setDefaultComments(String defaultComments) {
		this.defaultComments = defaultComments;
	}
	private int getDefaultProperties() {
		return defaultProperties;
	}
	private void setDefaultProperties(int defaultProperties) {
		this.defaultProperties = defaultProperties;
	}
}
