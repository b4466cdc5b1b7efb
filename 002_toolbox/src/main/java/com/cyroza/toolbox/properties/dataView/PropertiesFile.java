/*
 * Saves key/value settings in a java.util.Properties file and, for a JFrame or JDialog, saves and
 * restores its position and size. Each constructor loads the file at once and records whether it
 * was found; getProperty answers only if it was. store and storeUnchecked first call
 * setDefaultProperties, which copies the window's current geometry into the map, then write the
 * map out, and alignWindow applies the stored geometry back to the window. With the path
 * constructors the mode stays 0, so both window steps do nothing.
 */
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
	
	//final 
	private static final int JFRAME_PROPERTIES = 1;
	private static final int JDIALOG_PROPERTIES = 2;
	private static final String[] JFRAME_PROPERTY_KEYS = new String[]{"posX","posY","width","height","extended"};
	private static final String[] JDIALOG_PROPERTY_KEYS = new String[]{"posX","posY","width","height"};
	
	private Properties props;
	private File path;
	private JFrame frame;
	private JDialog dialog;
	private String name;
	private String defaultComments;
	private boolean fileExisting; //the file (filePath) already exists
	
	private int defaultProperties;	//1=values from a JFrame, 2=values from a JDialog
	
	public PropertiesFile(File path){
		props = new Properties();
		defaultComments = "";
		fileExisting = false;
		this.path = path;
		name = path.getName();
		this.load();
	}
	public PropertiesFile(String path){
		this(new File(path));
	}
	public PropertiesFile(JFrame frame){
		// Class.toString gives "class " followed by the full name, so substring(6) leaves only the
		// name; a frame of class a.b.Main uses .window_properties/.a.b.Main.properties. The
		// delegated constructor already loaded once while frame was still null; this second load
		// reads the same file again.
		this(".window_properties/."+(frame.getClass().toString().substring(6))+".properties");
		this.frame = frame;
		this.load();
		this.setDefaultProperties(JFRAME_PROPERTIES);
	}
	public PropertiesFile(JDialog dialog){
		this(".window_properties/."+(dialog.getClass().toString().substring(6))+".properties");
		this.dialog = dialog;
		this.load();
		this.setDefaultProperties(JDIALOG_PROPERTIES);
	}
	/**
	 * A missing file is not an error: the map stays empty and fileExisting is false. Other read
	 * errors are printed and leave the flag unchanged.
	 */
	private void load(){
		try (FileInputStream in = new FileInputStream(path)){
			props.load(in);
			fileExisting = true;
		} catch (FileNotFoundException fnfe){
			fileExisting = false;
		} catch (IOException ioe){
			ioe.printStackTrace();
		}
	}
	public void alignWindow(){
		if(this.getDefaultProperties() == JFRAME_PROPERTIES){
			if(fileExisting && frame != null){
				try{
					// A missing key makes getProperty return null, and Integer.parseInt(null)
					// throws NumberFormatException, so an absent or non-numeric value silently
					// skips the rest; if the bounds fail, the extended state is not restored
					// either.
					frame.setBounds(
							Integer.parseInt(this.getProperty(JFRAME_PROPERTY_KEYS[0])),
							Integer.parseInt(this.getProperty(JFRAME_PROPERTY_KEYS[1])),
							Integer.parseInt(this.getProperty(JFRAME_PROPERTY_KEYS[2])),
							Integer.parseInt(this.getProperty(JFRAME_PROPERTY_KEYS[3]))
					);
					this.frame.setExtendedState(Integer.parseInt(this.getProperty(JFRAME_PROPERTY_KEYS[4])));	//restore the extended state of the frame
				} catch (NumberFormatException nfe){} //input is no number
			}
		} else if(this.getDefaultProperties() == JDIALOG_PROPERTIES){
			if(fileExisting && dialog != null){
				try{
					dialog.setBounds(
							Integer.parseInt(this.getProperty(JDIALOG_PROPERTY_KEYS[0])),	//X
							Integer.parseInt(this.getProperty(JDIALOG_PROPERTY_KEYS[1])),	//Y
							Integer.parseInt(this.getProperty(JDIALOG_PROPERTY_KEYS[2])),	//W
							Integer.parseInt(this.getProperty(JDIALOG_PROPERTY_KEYS[3]))	//H
					);
				} catch (NumberFormatException nfe){} //input is no number
			}
		}
	}
	protected void setDefaultProperties(){	//to be overridden in derived class
		if(this.getDefaultProperties() == JFRAME_PROPERTIES){
			if(frame != null){
				// When maximized, only the extended state is written, so the x, y, width and
				// height loaded from the file stay in the map and are written back unchanged.
				if(frame.getExtendedState() == JFrame.MAXIMIZED_BOTH){
					//set that the frame should be maximized if it will be opened the next time
					this.setProperty(JFRAME_PROPERTY_KEYS[4],Integer.toString(frame.getExtendedState()));
				} else{
					//set the size and position of the frame if it has not been set to maximized
					this.setProperty(JFRAME_PROPERTY_KEYS[0],Integer.toString(frame.getX()));
					this.setProperty(JFRAME_PROPERTY_KEYS[1],Integer.toString(frame.getY()));
					this.setProperty(JFRAME_PROPERTY_KEYS[2],Integer.toString(frame.getWidth()));
					this.setProperty(JFRAME_PROPERTY_KEYS[3],Integer.toString(frame.getHeight()));
					this.setProperty(JFRAME_PROPERTY_KEYS[4],Integer.toString(frame.getExtendedState()));
				}
			}
		} else if(this.getDefaultProperties() == JDIALOG_PROPERTIES){
			if(dialog != null){
				// The first four frame keys are the same strings as the dialog keys, so dialog
				// values go under posX, posY, width and height.
				this.setProperty(JFRAME_PROPERTY_KEYS[0],Integer.toString(dialog.getX()));
				this.setProperty(JFRAME_PROPERTY_KEYS[1],Integer.toString(dialog.getY()));
				this.setProperty(JFRAME_PROPERTY_KEYS[2],Integer.toString(dialog.getWidth()));
				this.setProperty(JFRAME_PROPERTY_KEYS[3],Integer.toString(dialog.getHeight()));
			}
		}
	}
	public String getProperty(String key){
		// Values added with setProperty are not returned if the file was not found at load time,
		// because only load sets this flag.
		if(fileExisting){
			return props.getProperty(key);
		}
		return null;
	}
	public void store(String comments) throws IOException{
		// Null or empty comments fall back to defaultComments, or to an empty string if that was
		// set to null.
		if(comments == null || comments.equals("")){
			if(defaultComments != null){
				comments = defaultComments;
			} else{
				comments = "";
			}
		}
		this.setDefaultProperties();	//will set or not set some needed values -> have to be overridden by the subclasses
		// A bare file name has no parent, so no directory is made; otherwise mkdirs creates every
		// missing level, such as .window_properties.
		if(path.getParent() != null){
			File dir = new File(path.getParent());
			dir.mkdirs();	//create the file path if not existing
		}
		try (FileOutputStream out = new FileOutputStream(path)){
			props.store(out,comments);
		}
	}
	public boolean storeUnchecked(String comments){
		if(comments == null || comments.equals("")){
			if(defaultComments != null){
				comments = defaultComments;
			} else{
				comments = "";
			}
		}
		this.setDefaultProperties();
		// Unlike store, this method creates no parent directory, so a missing directory makes the
		// open fail and the method return false.
		try (FileOutputStream out = new FileOutputStream(path)){
			props.store(out,comments);
		} catch (IOException ioe){
			return false;
		}
		return true;
	}
	public Object setProperty(String key, String value){
		return props.setProperty(key, value);
	}
	public void setProperties(List<String> keys, List<String> values) throws IllegalArgumentException{
		// The sizes are checked first, so a mismatch changes nothing; otherwise keys and values
		// are paired by index, and a later duplicate key overwrites an earlier one.
		if(keys.size() != values.size())
			throw new IllegalArgumentException("The number of keys("+keys.size()+") and values("+values.size()+") must be equal.");
		for(int  i=0;i<keys.size();i++)
			this.setProperty(keys.get(i), values.get(i));
	}
	//getters and setters
	public String getName() { return name; }
	public String getDefaultComments() { return defaultComments; }
	public void setDefaultComments(String defaultComments) { this.defaultComments = defaultComments; }
	private int getDefaultProperties() { return defaultProperties; }
	private void setDefaultProperties(int defaultProperties) { this.defaultProperties = defaultProperties; }
}
