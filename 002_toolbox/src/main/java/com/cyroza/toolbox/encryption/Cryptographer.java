/*
 * Provides two repeating-password text ciphers and a way to hide cipher text in an image as
 * colored pixels. encryptText and decryptText shift each character by the position of the matching
 * password character in a fixed alphabet, while the ASCII variants shift only letters within their
 * case. encryptImage encrypts the text, then paints each character's color on a copy of the image
 * at positions OFFSET, OFFSET + SPACE and so on, followed by a black end marker. decryptImage
 * reads the same positions until that marker, maps the colors back and decrypts the result. The
 * charColors table, built once at class load, links characters and colors in both directions.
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
	 * A character's index in this string is its value, and shifts wrap modulo the string's length,
	 * so changing its order or contents changes all cipher text and breaks decryption of earlier
	 * output.
	 */
	private static final String encodingChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u00e4\u00c4\u00f6\u00d6\u00fc\u00dc\u00df1234567890,;.:-_#'+*~!\"\u00a7$%&@<>|()=?\u00b4`^\u00b0{[]}\\\u20ac/\u00b5 \n\t";
	/**
	 * Both lookups scan this list in order and take the first match.
	 */
	private static final List<CharColor> charColors = generateColors();
	
	/**
	 * Marks the position after the last character; decryptImage stops at the first pixel that
	 * equals it exactly.
	 */
	private static final Color endColor = new Color(0, 0, 0);
	
	/**
	 * Distance between consecutive character positions, counted as a column-major index (x *
	 * height + y).
	 */
	public static final int SPACE = 119;
	private static final int OFFSET = 3;
	
	/**
	 * Adds the index of password character i mod the password length to each text character's
	 * index, wrapping at the alphabet length. With a non-empty text, an empty password makes the
	 * modulo throw ArithmeticException.
	 */
	public static String encryptText(String text, String password) {
		String encryptedText = "";
		for (int i = 0; i < text.length(); i++) {
			int charIndex = encodingChars.indexOf(text.charAt(i));
			// password
			int passIndex = encodingChars.indexOf(password.charAt(i % password.length()));
			if (charIndex == -1 || passIndex == -1) {
				throw new IllegalArgumentException("Unknown character at " + i + " of the text or the password. No place in the alphabet.");
			}
			charIndex += passIndex;
			charIndex = charIndex % encodingChars.length();
			// add encrypted character to the string
			encryptedText += encodingChars.charAt(charIndex);
		}
		return encryptedText;
	}
	
	public static String decryptText(String text, String password) {
		String decryptedText = "";
		for (int i = 0; i < text.length(); i++) {
			int charIndex = encodingChars.indexOf(text.charAt(i));
			// password
			int passIndex = encodingChars.indexOf(password.charAt(i % password.length()));
			if (charIndex == -1 || passIndex == -1) {
				throw new IllegalArgumentException("Unknown character at " + i + " of the text or the password. No place in the alphabet.");
			}
			charIndex = charIndex - passIndex;
			// Adding the length before the modulo keeps the index non-negative, because Java's %
			// keeps the sign of a negative left operand.
			charIndex += encodingChars.length();
			charIndex = charIndex % encodingChars.length();
			// add decrypted character to the string
			decryptedText += encodingChars.charAt(charIndex);
		}
		return decryptedText;
	}
	
	/**
	 * Letters are numbered 1 to 26 and keep their case, while other characters are copied
	 * unchanged but still use up one password character. A key letter of either case counts as its
	 * number, so 'a' and 'A' both shift by 1; any other key character shifts by its char code.
	 */
	public static String encryptTextASCII(String text, String password) {
		String encryptedText = "";
		for (int i = 0, j = 0; i < text.length(); i++, j++) {
			// Wraps j to the first password character; an empty password makes charAt(0) throw.
			if (j > password.length() - 1) {
				j = 0;
			}
			
			int key = password.charAt(j);
			int ascii = text.charAt(i);
			
			if (key >= 65 && key <= 90) {
				key = key - 64;
			}
			else if (key >= 97 && key <= 122) {
				key = key - 96;
			}
			
			int characterSet;
			
			if (ascii >= 65 && ascii <= 90) {
				characterSet = 64;
			}
			else if (ascii >= 97 && ascii <= 122) {
				characterSet = 96;
			}
			else {
				characterSet = 0;
			}
			
			if (characterSet != 0) {
				ascii = ascii - characterSet;
				ascii = ascii + key;
				// The remainder is 0 for the 26th letter, so it is mapped back to 26: 'z' (26)
				// with key 'a' (1) gives 27 % 26 = 1, which is 'a'.
				ascii = ascii % 26;
				if (ascii == 0) {
					ascii = 26;
				}
				encryptedText += Character.toString((char) (ascii + characterSet));
			}
			else {
				encryptedText += Character.toString((char) ascii);
			}
		}
		return encryptedText;
	}
	
	public static String decryptTextASCII(String text, String password) {
		String decryptedText = "";
		for (int i = 0, j = 0; i < text.length(); i++, j++) {
			if (j > password.length() - 1) {
				j = 0;
			}
			
			int key = password.charAt(j);
			int ascii = text.charAt(i);
			
			if (key >= 65 && key <= 90) {
				key = key - 64;
			}
			else if (key >= 97 && key <= 122) {
				key = key - 96;
			}
			
			int characterSet;
			
			if (ascii >= 65 && ascii <= 90) {
				characterSet = 64;
			}
			else if (ascii >= 97 && ascii <= 122) {
				characterSet = 96;
			}
			else {
				characterSet = 0;
			}
			
			if (characterSet != 0) {
				ascii = ascii - characterSet;
				ascii = ascii - key;
				// The remainder can be 0 or negative here, so those values are raised by 26: 'a'
				// (1) with key 'a' (1) gives 0, then 26, which is 'z'.
				ascii = ascii % 26;
				if (ascii <= 0) {
					ascii += 26;
				}
				decryptedText += Character.toString((char) (ascii + characterSet));
			}
			else {
				decryptedText += Character.toString((char) ascii);
			}
		}
		return decryptedText;
	}
	
	/**
	 * The text goes through encryptText first, so characters outside the alphabet throw before any
	 * pixel is written.
	 */
	public static BufferedImage encryptImage(BufferedImage image, String text, String password) throws IllegalArgumentException {
		return encryptImage(image, encryptText(text, password));
	}
	
	public static BufferedImage encryptImage(BufferedImage image, String text) throws IllegalArgumentException {
		BufferedImage img = copyImage(image);
		// For a 100x100 image: 10000 pixels give (10000 - 3 + 118) / 119 = 85 positions, the last
		// at 3 + 84 * 119 = 9999. Longer text is rejected.
		long px = img.getWidth() * img.getHeight();
		// the positions from OFFSET on, SPACE pixels apart, that the image has for the characters
		if ((px - OFFSET + SPACE - 1) / SPACE < text.length()) {
			throw new IllegalArgumentException("The image is to small to encrypt the text. Please use a bigger image or a shorter text.");
		}
		// Runs one step past the text so that c == text.length() paints the end marker, unless the
		// image runs out of positions first.
		for (int i = OFFSET, c = 0; i < px && c <= text.length(); i += SPACE, c++) {
			Color color;
			if (c == text.length()) {
				color = endColor;
			}
			else {
				color = getColor(text.charAt(c));
			}
			if (color == null) {
				throw new IllegalArgumentException("Unknown character (" + Character.toString(text.charAt(c)) + ". No color available.");
			}
			// Neighbours painted in the character's color, clipped to the image bounds. The center
			// pixel is written last.
			int[][] offsets = {
					{ -1, -1 }, { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 },
					{ 1, -1 }, { 1, 0 }, { 1, 1 }
			};
			// Turns the column-major index into (x, y): with a height of 100, index 122 becomes x
			// 1, y 22.
			int[] pixelPos = new int[] { i / img.getHeight(), i % img.getHeight() };
			int[] offsetPos = new int[2];
			for (int[] offset : offsets) {
				offsetPos[0] = pixelPos[0] + offset[0];
				offsetPos[1] = pixelPos[1] + offset[1];
				// a neighbour that is itself a position keeps the character painted there
				if (offsetPos[0] >= 0 && offsetPos[0] < img.getWidth() &&
						offsetPos[1] >= 0 && offsetPos[1] < img.getHeight() &&
						(offsetPos[0] * img.getHeight() + offsetPos[1] - OFFSET) % SPACE != 0) {
					
					img.setRGB(offsetPos[0], offsetPos[1], color.getRGB());
				}
			}
			img.setRGB(pixelPos[0], pixelPos[1], color.getRGB());
		}
		return img;
	}
	
	/**
	 * Rebuilds the cipher text from the colors at each position, then decrypts it with the
	 * password. Without an end marker, reading continues to the last position.
	 */
	public static String decryptImage(BufferedImage img, String password) throws IllegalArgumentException {
		long px = img.getWidth() * img.getHeight();
		String text = "";
		for (int i = OFFSET; i < px; i += SPACE) {
			Color color = new Color(img.getRGB(i / img.getHeight(), i % img.getHeight()));
			if (color != null) {
				// Color.equals compares the whole ARGB value; new Color(int) sets alpha to 255,
				// which matches the opaque black of endColor.
				if (color.equals(endColor)) {
					break;
				}
				// Uses the tolerant isEqualColor match, so small channel changes still decode. A
				// color with no match aborts with its coordinates.
				String temp = getCharacter(color);
				if (temp == null) {
					throw new IllegalArgumentException("Unknown color (" + color.getRed() + "|" + color.getGreen() + "|" + color.getBlue() + ") at (" + (i / img.getHeight()) + "|" + (i % img.getHeight()) + "). No character available.");
				}
				else {
					text += temp;
				}
			}
		}
		return decryptText(text, password);
	}
	
	/**
	 * Returns a new ARGB image. Every third column and row gets a random table color, painted on
	 * that pixel and on its listed neighbours within bounds. Pixels none of these reach keep the
	 * new image's initial value.
	 */
	public static BufferedImage createRandomImage(int width, int height) {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		int color = 0;
		int[][] offsets = {
				{ -1, -1 }, { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 },
				{ 1, -1 }, { 1, 0 }, { 1, 1 }
		};
		for (int i = 0; i < width; i += 3) {
			for (int j = 0; j < height; j += 3) {
				color = charColors.get((int) (Math.random() * charColors.size())).getColor().getRGB();
				
				int[] offsetPos = new int[2];
				for (int[] offset : offsets) {
					offsetPos[0] = i + offset[0];
					offsetPos[1] = j + offset[1];
					if (offsetPos[0] >= 0 && offsetPos[0] < img.getWidth() &&
							offsetPos[1] >= 0 && offsetPos[1] < img.getHeight()) {
						
						img.setRGB(offsetPos[0], offsetPos[1], color);
					}
				}
				img.setRGB(i, j, color);
			}
		}
		g.dispose();
		return img;
	}
	
	/**
	 * Returns null for a character not in the table. Codes 32 to 126 that appear again in the
	 * special list always resolve to their earlier entry.
	 */
	private static Color getColor(char character) {
		for (CharColor c : charColors) {
			if (character == c.getCharacter()) {
				return c.getColor();
			}
		}
		return null;
	}
	
	/**
	 * Returns the character of the first entry within tolerance, or null.
	 */
	private static String getCharacter(Color color) {
		for (CharColor c : charColors) {
			if (isEqualColor(color, c.getColor())) {
				return Character.toString(c.getCharacter());
			}
		}
		return null;
	}
	
	/**
	 * Codes 32 to 126 get colors in five bands of 20 codes, 10 apart within a band: 'A' (65) falls
	 * in the green band as (0, 20 + 10 * 13, 0) = (0, 150, 0), and 'a' (97) in the yellow band as
	 * (100, 70, 0).
	 */
	private static List<CharColor> generateColors() {
		List<CharColor> colors = new ArrayList<>(128);
		String specialChars = ",;.:-_#'+*~!\"\u00a7$%&/()=?\u00b4`^\u00b0{[]}\\\u20ac/- ";
		Color color;
		for (int i = 32; i <= 126; i++) {
			if (i < 52) // give red
				color = new Color(20 + (10 * (i - 32)), 0, 0);
			else if (i < 72) // give green
				color = new Color(0, 20 + (10 * (i - 52)), 0);
			else if (i < 92) // give blue
				color = new Color(0, 0, 20 + (10 * (i - 72)));
			else if (i < 112) // give yellow
				color = new Color(100, 20 + (10 * (i - 92)), 0);
			else if (i < 127) // give purple
				color = new Color(100, 0, 20 + (10 * (i - 112)));
			else {
				// unknown
				color = new Color(0, 0, 0);
				throw new IllegalArgumentException("Color undefined");
			}
			colors.add(new CharColor((char) i, color));
		}
		for (int i = 0; i < specialChars.length(); i++) {
			// Red stays 200, green rises by 50 every ten entries and blue is (25 * i) % 250; for
			// example, i = 12 gives (200, 50, 50).
			color = new Color(200, 50 * (i / 10), 25 * i % 250);
			colors.add(new CharColor(specialChars.charAt(i), color));
		}
		// Newline, tab and the non-ASCII letters get (100, 100, blue), with blue rising by 20 per
		// entry.
		color = new Color(100, 100, 20);
		colors.add(new CharColor('\n', color));
		color = new Color(100, 100, 40);
		colors.add(new CharColor('\t', color));
		color = new Color(100, 100, 60);
		colors.add(new CharColor('\u00e4', color));
		color = new Color(100, 100, 80);
		colors.add(new CharColor('\u00c4', color));
		color = new Color(100, 100, 100);
		colors.add(new CharColor('\u00f6', color));
		color = new Color(100, 100, 120);
		colors.add(new CharColor('\u00d6', color));
		color = new Color(100, 100, 140);
		colors.add(new CharColor('\u00fc', color));
		color = new Color(100, 100, 160);
		colors.add(new CharColor('\u00dc', color));
		color = new Color(100, 100, 180);
		colors.add(new CharColor('\u00df', color));
		color = new Color(100, 100, 200);
		colors.add(new CharColor('\u00b5', color));
		return colors;
	}
	
	/**
	 * Copies the pixels into a new raster with the same color model and premultiplied-alpha
	 * setting, so setRGB on the copy leaves the source image untouched.
	 */
	private static BufferedImage copyImage(BufferedImage image) {
		ColorModel cm = image.getColorModel();
		boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
		WritableRaster raster = image.copyData(null);
		return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
	}
	
	/**
	 * Matches when red, green and blue each differ by less than 5; alpha is ignored.
	 */
	private static boolean isEqualColor(Color c1, Color c2) {
		int pres = 5;
		if (Math.abs(c1.getRed() - c2.getRed()) < pres &&
				Math.abs(c1.getGreen() - c2.getGreen()) < pres &&
				Math.abs(c1.getBlue() - c2.getBlue()) < pres) {
			
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * One table entry, pairing a character with its color.
	 */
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
