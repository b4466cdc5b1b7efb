/*
 * Hides key-encrypted text in images and provides two reversible text ciphers. encryptText and
 * decryptText shift each character by the position of the matching key character in a fixed
 * alphabet, wrapping around, while the ASCII variants shift only letters within their own case.
 * encryptImage first enciphers the text, then writes one palette colour per character at evenly
 * spaced pixels and ends with black. decryptImage reads the same positions back until it meets
 * black, maps each colour to a character with a small tolerance and deciphers the result with the
 * key. The palette in charColors is built once when the class loads and is shared by every method;
 * createRandomImage paints a cover image from it.
 */
package com.cyroza.toolbox.encryption;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.List;

public class Cryptographer {
	
	/**
	 * getColor and getCharacter scan this list in order, so for a character listed twice the
	 * earlier entry wins.
	 */
	private static final List<CharColor> charColors = generateColors(); //calculated colors depending of the character
	/**
	 * The position of a character in this string is its shift value, so reordering it changes
	 * every ciphertext already produced.
	 */
	private static final String encodingChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZäÄöÖüÜß1234567890,;.:-_#'+*~!\"§$%&@<>|()=?´`^°{[]}\\€/µ \n\t";
	private static final Color endColor = new Color(0, 0, 0); //marks the end of the message
	/**
	 * Distance in linear pixel index between two character positions; encoding and decoding must
	 * use the same value.
	 */
	public static final int SPACE = 119; //necessary space between two characters
	/**
	 * Linear index of the first character position.
	 */
	private static final int OFFSET = 3; //necessary free space at the beginning of the image
	
	/**
	 * Needs a non-empty key, since i % key.length() is taken for each character. Example: 'b'
	 * (index 1) with key 'c' (index 2) gives index 3, which is 'd'.
	 */
	public static String encryptText(String text, String key) {
		String result = "";
		for (int i = 0; i < text.length(); i++) {
			if (encodingChars.indexOf(text.charAt(i)) == -1 || encodingChars.indexOf(key.charAt(i % key.length())) == -1) {
				throw new IllegalArgumentException("Unknown character at " + i + " of the text or the key. No place in the alphabet.");
			}
			int n = (encodingChars.indexOf(text.charAt(i)) + encodingChars.indexOf(key.charAt(i % key.length()))) % encodingChars.length();
			result += encodingChars.charAt(n);
		}
		return result;
	}
	
	public static String decryptText(String text, String key) {
		String result = "";
		for (int i = 0; i < text.length(); i++) {
			if (encodingChars.indexOf(text.charAt(i)) == -1 || encodingChars.indexOf(key.charAt(i % key.length())) == -1) {
				throw new IllegalArgumentException("Unknown character at " + i + " of the text or the key. No place in the alphabet.");
			}
			// Adding the alphabet length before the modulo keeps the value non-negative; 'd' (3)
			// with key 'c' (2) gives back index 1, 'b'.
			int n = (encodingChars.indexOf(text.charAt(i)) - encodingChars.indexOf(key.charAt(i % key.length())) + encodingChars.length()) % encodingChars.length();
			result += encodingChars.charAt(n);
		}
		return result;
	}
	
	/**
	 * Letters are shifted within their own case; other characters pass through unchanged but still
	 * consume a key character.
	 */
	public static String encryptTextASCII(String y, String key) {
		String z = "";
		int j = 0;//key index
		for (int i = 0; i < y.length(); i++) {
			if (j > key.length() - 1) {
				j = 0;
			}
			int k = key.charAt(j);
			char y_i = y.charAt(i);
			int gr = 0;//different movements for capital letters, lower case letters and other characters
			// Key letters of either case map to 1..26, so 'a' shifts by one; any other key
			// character shifts by its raw code.
			if (k >= 65 && k <= 90) { //capital letters
				k = k - 64;
			}
			else if (k >= 97 && k <= 122) { //lower case letters
				k = k - 96;
			}
			if (y_i >= 65 && y_i <= 90) { //capital letters
				gr = 64;
			}
			else if (y_i >= 97 && y_i <= 122) { //lower case letters
				gr = 96;
			}
			if (gr != 0) {
				// A result of 0 stands for 'z' or 'Z', hence the correction below. Example: 'y'
				// with key 'b' gives (25+2)%26 = 1, which is 'a'.
				int z_i = (y_i - gr + k) % 26; //clipping
				if (z_i == 0) { //clipping
					z_i = 26;
				}
				z = z + Character.toString((char) ((z_i) + gr));
			}
			else {
				z = z + Character.toString((char) y_i);
			}
			j++;
		}
		return z;
	}
	
	public static String decryptTextASCII(String z, String key) {
		String y = "";
		int j = 0;//key index
		for (int i = 0; i < z.length(); i++) {
			if (j > key.length() - 1) {
				j = 0;
			}
			int k = key.charAt(j);
			char z_i = z.charAt(i);
			int gr = 0;//different movements for capital letters, lower case letters and other characters
			if (k >= 65 && k <= 90) { //capital letters
				k = k - 64;
			}
			else if (k >= 97 && k <= 122) { //lower case letters
				k = k - 96;
			}
			if (z_i >= 65 && z_i <= 90) { //capital letters
				gr = 64;
			}
			else if (z_i >= 97 && z_i <= 122) { //lower case letters
				gr = 96;
			}
			if (gr != 0) {
				// Java's remainder keeps the sign, so the value lies between -25 and 25, and one
				// addition of 26 brings it into 1..26. Example: 'a' with key 'a' gives 0,
				// corrected to 26, which is 'z', undoing the encryption of 'z'.
				int y_i = (z_i - gr - k) % 26; //clipping
				if (y_i <= 0) { //clipping
					y_i = y_i + 26;
				}
				y = y + Character.toString((char) ((y_i) + gr));
			}
			else {
				y = y + Character.toString((char) z_i);
			}
			j++;
		}
		return y;
	}
	
	public static BufferedImage encryptImage(BufferedImage image, String text, String key) throws IllegalArgumentException {
		
		text = encryptText(text, key);
		return encryptImage(image, text);
	}
	
	public static BufferedImage encryptImage(BufferedImage img, String text) throws IllegalArgumentException {
		
		// Works on a copy, so the caller's image is left unchanged.
		BufferedImage image = copyImage(img);
		long capacity = image.getWidth() * image.getHeight();
		
		//check capacity of the image: the positions from OFFSET on, SPACE pixels apart
		if ((capacity - OFFSET + SPACE - 1) / SPACE < text.length()) {
			throw new IllegalArgumentException("The image is to small to encrypt the text. Please use a bigger image or a shorter text.");
		}
		
		//set the colors of the Pixel accordingly to the characters of the text
		for (int i = OFFSET, j = 0; i < capacity && j <= text.length(); i += SPACE, j++) {
			Color color;
			if (j == text.length()) {
				color = endColor; //set color of terminated-Character at the end of the text
			}
			else {
				color = getColor(text.charAt(j));
			}
			if (color == null) {
				throw new IllegalArgumentException("Unknown character (" + Character.toString(text.charAt(j)) + ". No color available.");
			}
			else {
				//word out the color also on surrounding pixels for redundancy
				int[][] neighbours = { { -1, -1 }, { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 }, { 1, -1 }, { 1, 0 }, { 1, 1 } };
				// The linear index is split column-first: with height 100, index 122 becomes x 1,
				// y 22.
				int[] cords = { i / image.getHeight(), i % image.getHeight() };
				int[] neighbour = new int[2];
				for (int[] vec : neighbours) {
					neighbour[0] = cords[0] + vec[0];
					neighbour[1] = cords[1] + vec[1];
					if (neighbour[0] < 0 || neighbour[0] >= image.getWidth() || neighbour[1] < 0 || neighbour[1] >= image.getHeight()) {
						continue; //out of img
					}
					// Neighbours that are themselves character positions are skipped, so the
					// spread never paints over a character pixel.
					if ((neighbour[0] * image.getHeight() + neighbour[1] - OFFSET) % SPACE == 0) {
						continue; //a position of a character, which keeps its own color
					}
					image.setRGB(neighbour[0], neighbour[1], color.getRGB());
				}
				// The centre pixel is written last with the character colour.
				image.setRGB(cords[0], cords[1], color.getRGB());
			}
		}
		return image;
	}
	
	public static String decryptImage(BufferedImage image, String key) throws IllegalArgumentException {
		
		long capacity = image.getWidth() * image.getHeight();
		
		String text = "";
		for (int i = OFFSET; i < capacity; i += SPACE) {
			// new Color(int) ignores the alpha byte, so a fully transparent black pixel also
			// equals endColor.
			Color color = new Color(image.getRGB(i / image.getHeight(), i % image.getHeight())); //read out color
			if (color != null) {
				// The end marker needs an exact match, while characters use the tolerance of
				// isEqualColor. Without a black pixel, reading continues to the last position.
				if (color.equals(endColor)) {
					break; //reached end of the text
				}
				String c = getCharacter(color);
				if (c == null) {
					throw new IllegalArgumentException("Unknown color (" + color.getRed() + "|" + color.getGreen() + "|" + color.getBlue() + ") at (" + i / image.getHeight() + "|" + i % image.getHeight() + "). "
						+ "No character available.");
				}
				text += c;
			}
		}
		
		// Every recovered character must be in encodingChars, otherwise decryptText throws
		// IllegalArgumentException.
		text = decryptText(text, key);
		return text;
	}
	
	/**
	 * Colours a grid of pixels every OFFSET in both directions with a random palette colour and
	 * copies it onto the listed neighbour offsets, so the painted areas use colours that decode to
	 * characters.
	 */
	public static BufferedImage createRandomImage(int width, int height) {
		
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics graphics = img.getGraphics();
		
		//word out the colors on the image
		int[][] neighbours = { { -1, -1 }, { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 }, { 1, -1 }, { 1, 0 }, { 1, 1 } };
		int rgb;
		int[] neighbour = new int[2];
		for (int x = 0; x < width; x += OFFSET) { //word out the colors on the image
			for (int y = 0; y < height; y += OFFSET) {
				rgb = charColors.get((int) (Math.random() * charColors.size())).getColor().getRGB(); //get a random color
				for (int[] vec : neighbours) {
					neighbour[0] = x + vec[0];
					neighbour[1] = y + vec[1];
					if (neighbour[0] < 0 || neighbour[0] >= img.getWidth() || neighbour[1] < 0 || neighbour[1] >= img.getHeight()) {
						continue; //out of img
					}
					img.setRGB(neighbour[0], neighbour[1], rgb);
				}
				img.setRGB(x, y, rgb);
			}
		}
		
		graphics.dispose();
		return img;
	}
	
	//help methods
	
	private static Color getColor(char c) {
		for (CharColor charColor : charColors) {
			if (c == charColor.getCharacter()) {
				return charColor.getColor();
			}
		}
		return null; //character not found
	}
	
	private static String getCharacter(Color c) {
		for (CharColor charColor : charColors) {
			// The first entry within tolerance wins.
			if (isEqualColor(c, charColor.getColor())) {
				return Character.toString(charColor.getCharacter());
			}
		}
		return null; //color not found
	}
	
	/**
	 * Each band covers 20 codes, so the changing channel runs from 20 to 210. Example: 'A' (65)
	 * falls in 52..71 and gets (0, 150, 0); 'a' (97) falls in 92..111 and gets (100, 70, 0).
	 */
	private static List<CharColor> generateColors() {
		//printable ASCII characters get colors calculated from their code
		List<CharColor> list = new ArrayList<>(128);
		final String specialChars = ",;.:-_#'+*~!\"§$%&/()=?´`^°{[]}\\€/- ";
		char c;
		Color color;
		for (int i = 32; i <= 126; i++) {
			c = (char) i;
			if (i < 52) {
				color = new Color(20 + 10 * (i - 32), 0, 0);
			}
			else if (i < 72) {
				color = new Color(0, 20 + 10 * (i - 52), 0);
			}
			else if (i < 92) {
				color = new Color(0, 0, 20 + 10 * (i - 72));
			}
			else if (i < 112) {
				color = new Color(100, 20 + 10 * (i - 92), 0);
			}
			else if (i < 127) {
				color = new Color(100, 0, 20 + 10 * (i - 112));
			}
			else {
				color = new Color(0, 0, 0);
				throw new IllegalArgumentException("Color undefined");
			}
			list.add(new CharColor(c, color));
		}
		// The colour follows the position in specialChars: position 12 gives (200, 50, 50).
		// Characters here that were already added from the ASCII range keep their earlier colour
		// in getColor, since lookups return the first match.
		for (int i = 0; i < specialChars.length(); i++) {
			list.add(new CharColor(specialChars.charAt(i), new Color(200, 50 * (i / 10), (25 * i) % 250)));
		}
		//add newline, tabs and some special chars
		list.add(new CharColor('\n', new Color(100, 100, 20)));
		list.add(new CharColor('\t', new Color(100, 100, 40)));
		list.add(new CharColor('ä', new Color(100, 100, 60)));
		list.add(new CharColor('Ä', new Color(100, 100, 80)));
		list.add(new CharColor('ö', new Color(100, 100, 100)));
		list.add(new CharColor('Ö', new Color(100, 100, 120)));
		list.add(new CharColor('ü', new Color(100, 100, 140)));
		list.add(new CharColor('Ü', new Color(100, 100, 160)));
		list.add(new CharColor('ß', new Color(100, 100, 180)));
		list.add(new CharColor('µ', new Color(100, 100, 200)));
		return list;
	}
	
	private static BufferedImage copyImage(BufferedImage img) {
		ColorModel cm = img.getColorModel();
		boolean alphaPremultiplied = cm.isAlphaPremultiplied();
		// copyData(null) allocates a new raster, so pixel writes to the result do not reach img.
		WritableRaster raster = img.copyData(null);
		return new BufferedImage(cm, raster, alphaPremultiplied, null);
	}
	
	private static boolean isEqualColor(Color c1, Color c2) {
		// Each channel may differ by at most 4.
		final int n = 5;
		return (Math.abs(c1.getRed() - c2.getRed()) < n && Math.abs(c1.getGreen() - c2.getGreen()) < n && Math.abs(c1.getBlue() - c2.getBlue()) < n);
	}
	
	//inner class
	static class CharColor {
		
		private char character;
		private Color color;
		
		public CharColor(char character, Color color) {
			this.character = character;
			this.color = color;
		}
		
		public char getCharacter() {
			return character;
		}
		
		public void setCharacter(char character) {
			this.character = character;
		}
		
		public Color getColor() {
			return color;
		}
		
		public void setColor(Color color) {
			this.color = color;
		}
	}
}
