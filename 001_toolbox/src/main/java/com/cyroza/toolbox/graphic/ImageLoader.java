package com.cyroza.toolbox.graphic;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Class to get the images to display in a GamePanel in the case of a single file resource for the application, i.e. within a runnable jar.<br>
 * For use without the resource problem use the {@link #loadImage(String, boolean)} method with <b>useDefaultPathPrefix</b> set to <b>false</b> and specify the path to the image file.<br>
 * Example path: <b>"com/cyroza/toolbox/images/image-name.png"</b><br>
 * By default the default URL prefix is put in front of your specified path. Because the ImageLoader doesn't know which package your image files are in.<br>
 * To set the prefix use {@link #setDefaultPathPrefix(String)} or pass a URL path with <b>useDefaultPathPrefix</b> set to <b>false</b>.<br><br>
 * Note: Make sure there is a file for the given path. Otherwise, loading a file returns <b>null</b> and loading a resource path throws an {@link IllegalArgumentException}.
 * 
 */
public class ImageLoader {
	
	private String defaultPathPrefix = "";
	
	/**
	 * Load an image and return it as a {@link BufferedImage}.<br>
	 * Note: Make sure there is a file for the given path. Otherwise, the method will return <b>null</b>.
	 * @param file
	 *            The file to be loaded
	 * @return A {@link BufferedImage}
	 */
	public BufferedImage loadImage(File file) {
		
		BufferedImage image = null;
		try {
			image = ImageIO.read(file);
		}
		catch (IOException e1) {
			e1.printStackTrace();
		}
		return image;
	}
	
	/**
	 * Load an image and return it as a {@link BufferedImage}.<br>
	 * Note: Make sure there is a file for the given path. Otherwise, an {@link IllegalArgumentException} is thrown.
	 * @param path
	 *            The URL prefix of the image in the application
	 * @return A {@link BufferedImage}
	 */
	public BufferedImage loadImage(String path) {
		
		return loadImage(path, true);
	}
	
	/**
	 * Load an image and return it as a {@link BufferedImage}.<br>
	 * There are two ways to let enter the path to the file.<br>
	 * <ol>
	 * <li>By default the defaultPathPrefix is put in front of your path.<br>
	 * Set the defaultPathPrefix using {@link #setDefaultPathPrefix(String)} and set <b>useDefaultPathPrefix</b> to <b>true</b>.</li>
	 * <li>Set <b>useDefaultPathPrefix</b> to <b>false</b> and enter the whole URL path omitting the "/" before it.</li>
	 * </ol>
	 * Note: Make sure there is a file for the given path. Otherwise, an {@link IllegalArgumentException} is thrown.
	 * @param path
	 *            The URL prefix of the image in the application
	 * @param useDefaultPathPrefix
	 *            Specifies which method is used (see description)
	 * @return A {@link BufferedImage}
	 */
	public BufferedImage loadImage(String path, boolean useDefaultPathPrefix) {
		
		URL url = null;
		if (useDefaultPathPrefix) {
			url = getClass().getClassLoader().getResource(defaultPathPrefix + path);
		}
		else {
			url = getClass().getClassLoader().getResource(path);
		}
		
		BufferedImage image = null;
		try {
			image = ImageIO.read(url);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
	
	/**
	 * Get the defaultPathPrefix that gets prepended to every path used for loading the image.
	 * @return the defaultPathPrefix
	 */
	public String getDefaultPathPrefix() {
		
		return defaultPathPrefix;
	}
	
	/**
	 * Set the defaultPathPrefix that gets prepended to every path used for loading the image.
	 * @param defaultPathPrefix
	 *            the defaultPathPrefix to set
	 */
	public void setDefaultPathPrefix(String defaultPathPrefix) {
		
		if (!defaultPathPrefix.endsWith("/") && !defaultPathPrefix.endsWith("\\")) {
			defaultPathPrefix += "/";
		}
		this.defaultPathPrefix = defaultPathPrefix;
	}
}
