package com.cyroza.toolbox.encryption;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.List;

public class Cryptographer {
	
	private static final String encodingChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZäÄöÖüÜß1234567890,;.:-_#'+*~!\"§$%&@<>|()=?´`^°{[]}\\€/µ \n\t";
	private static final List<CharColor> charColors = generateColors();
	private static final Color endColor = new Color(0, 0, 0);
	
	public static final int SPACE = 119;
	private static final int OFFSET = 3;
	
	public static String encryptText(String text, String password) {
		String encryptedText = "";
		for (int i = 0; i < text.length(); i++) {
			int charIndex = encodingChars.indexOf(text.charAt(i));
			int passIndex = encodingChars.indexOf(password.charAt(i % password.length()));
			if (charIndex == -1 || passIndex == -1) {
				throw new IllegalArgumentException("Unknown character at " + i + " of the text or the password. No place in the alphabet.");
			}
			charIndex += passIndex;
			charIndex %= encodingChars.length();
			encryptedText += encodingChars.charAt(charIndex);
		}
		return encryptedText;
	}
	public static String decryptText(String text, String password) {
		String decryptedText = "";
		for (int i = 0; i < text.length(); i++) {
			int charIndex = encodingChars.indexOf(text.charAt(i));
			int passIndex = encodingChars.indexOf(password.charAt(i % password.length()));
			if (charIndex == -1 || passIndex == -1) {
				throw new IllegalArgumentException("Unknown character at " + i + " of the text or the password. No place in the alphabet.");
			}
			
			charIndex -= passIndex;
			charIndex += encodingChars.length();
			charIndex %= encodingChars.length();
			
			decryptedText += encodingChars.charAt(charIndex);
		}
		return decryptedText;
	}
	
	public static String encryptTextASCII(String text, String password) {
		String encryptedText = "";
		//go through all the characters of the text
		for (int i = 0, j = 0; i < text.length(); i++, j++) {
			//repeat the password until the end of the text is reached
			if (j > password.length() - 1) {
				j = 0;
			}
			//get the key value as an ASCII value
			int key = password.charAt(j);
			//get the text character as an ASCII value
			int ascii = text.charAt(i);
			
			//set the key value in the actual key range of the alphabet(only capital or lower case)
			if (key >= 'A' && key <= 'Z') {
				key -= 'A' - 1;
			}
			else if (key >= 'a' && key <= 'z') {
				key -= 'a' - 1;
			}
			
			//check if the actual character is a letter of the alphabet
			int characterSet = 0;
			if (ascii >= 'A' && ascii <= 'Z') {
				characterSet = 'A' - 1;
			}
			else if (ascii >= 'a' && ascii <= 'z') {
				characterSet = 'a' - 1;
			}
			
			if (characterSet != 0) {
				ascii -= characterSet;	//now the ASCII key equals the index in the alphabet, where 'a' or 'A' equals 1 and 'z' or 'Z' equals 26
				ascii += key;	//add the offset
				ascii %= 26;	//scale back to the length of the alphabet
				//add 26 if the ASCII code is 0, so that the last character of the alphabet can be encoded
				if (ascii == 0) {
					ascii = 26;
				}
				encryptedText += Character.toString((char) (ascii + characterSet));	//append the encrypted character to the encrypted text, re-add the alphabet offset
			}
			else {
				encryptedText += Character.toString((char) ascii);	//append the unchanged character, because it's not a letter and shouldn't be encrypted
			}
		}
		return encryptedText;
	}
	public static String decryptTextASCII(String text, String password) {
		String decryptedText = "";
		//go through all the characters of the text
		for (int i = 0, j = 0; i < text.length(); i++, j++) {
			//repeat the password until the end of the text is reached
			if (j > password.length() - 1) {
				j = 0;
			}
			//get the key value as an ASCII value
			int key = password.charAt(j);
			//get the text character as an ASCII value
			int ascii = text.charAt(i);
			
			//set the key value in the actual key range of the alphabet(only capital or lower case)
			if (key >= 'A' && key <= 'Z') {
				key -= 'A' - 1;
			}
			else if (key >= 'a' && key <= 'z') {
				key -= 'a' - 1;
			}
			
			//check if the actual character is a letter of the alphabet
			int characterSet = 0;
			if (ascii >= 'A' && ascii <= 'Z') {
				characterSet = 'A' - 1;
			}
			else if (ascii >= 'a' && ascii <= 'z') {
				characterSet = 'a' - 1;
			}
			
			if (characterSet != 0) {
				ascii -= characterSet;	//now the ASCII key equals the index in the alphabet, where a or A equals 1 and z or Z equals 26
				ascii -= key;	//subtract the offset
				ascii %= 26;	//scale back to the length of the alphabet
				//add 26 if the ASCII code is 0 or less, so that the result stays in the range of the alphabet
				if (ascii <= 0) {
					ascii += 26;
				}
				decryptedText += Character.toString((char) (ascii + characterSet));	//append the decrypted character to the decrypted text, re-add the alphabet offset
			}
			else {
				decryptedText += Character.toString((char) ascii);	//append the unchanged character, because it's not a letter and wasn't encrypted
			}
		}
		return decryptedText;
	}
	
	public static BufferedImage encryptImage(BufferedImage image, String text, String password) throws IllegalArgumentException {
		return encryptImage(image, encryptText(text, password));
	}
	public static BufferedImage encryptImage(BufferedImage image, String encryptedText) throws IllegalArgumentException {
		BufferedImage img = copyImage(image);
		long px = img.getWidth() * img.getHeight();
		
		//the positions from OFFSET on, SPACE pixels apart, that the image has for the characters
		if ((px - OFFSET + SPACE - 1) / SPACE < encryptedText.length()) {
			throw new IllegalArgumentException("The image is to small to encrypt the text. Please use a bigger image or a shorter text.");
		}
		
		int c = 0;
		for (int i = OFFSET; i < px && c <= encryptedText.length(); i += SPACE, c++) {
			Color color;
			//encode the char at the position on the image
			if (c == encryptedText.length()) {
				color = endColor;
			}
			else {
				color = getColor(encryptedText.charAt(c));
			}
			if (color == null) {
				throw new IllegalArgumentException("Unknown character (" + Character.toString(encryptedText.charAt(c)) + ". No color available.");
			}
			
			int[][] offsets = new int[][] { { -1, -1 }, { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 }, { 1, -1 }, { 1, 0 }, { 1, 1 } };
			int[] pixelPos = new int[] { i / img.getHeight(), i % img.getHeight() };
			int[] offsetPos = new int[2];
			for (int[] offset : offsets) {
				offsetPos[0] = pixelPos[0] + offset[0];
				offsetPos[1] = pixelPos[1] + offset[1];
				//a neighbour that is itself a position keeps the character painted there
				if (offsetPos[0] >= 0 && offsetPos[0] < img.getWidth() && offsetPos[1] >= 0 && offsetPos[1] < img.getHeight()
						&& (offsetPos[0] * img.getHeight() + offsetPos[1] - OFFSET) % SPACE != 0) {
					img.setRGB(offsetPos[0], offsetPos[1], color.getRGB());
				}
			}
			
			//accent the position to find it in the decrypting process
			img.setRGB(pixelPos[0], pixelPos[1], color.getRGB());
		}
		return img;
	}
	public static String decryptImage(BufferedImage img, String password) throws IllegalArgumentException {
		//read the encrypted text from the image
		long px = img.getWidth() * img.getHeight();
		String text = "";
		for (int i = OFFSET; i < px; i += SPACE) {
			//get the color at each position
			Color color = new Color(img.getRGB(i / img.getHeight(), i % img.getHeight()));
			if (color != null) {
				if (color.equals(endColor)) {
					break;
				}
				String character = getCharacter(color);	//get the char for the found color
				if (character == null) {
					throw new IllegalArgumentException("Unknown color (" + color.getRed() + "|" + color.getGreen() + "|" + color.getBlue() + ") at (" + (i / img.getHeight()) + "|" + (i % img.getHeight())
							+ "). No character available.");
				}
				text += character;
			}
		}
		return decryptText(text, password);
	}
	
	public static BufferedImage createRandomImage(int width, int height) {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		int color = 0;
		
		int[][] offsets = new int[][] { { -1, -1 }, { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 }, { 1, -1 }, { 1, 0 }, { 1, 1 } };
		for (int i = 0; i < width; i += 3) {
			for (int j = 0; j < height; j += 3) {
				color = charColors.get((int) (Math.random() * charColors.size())).getColor().getRGB();
				int[] offsetPos = new int[2];
				for (int[] offset : offsets) {
					offsetPos[0] = i + offset[0];
					offsetPos[1] = j + offset[1];
					if (offsetPos[0] >= 0 && offsetPos[0] < img.getWidth() && offsetPos[1] >= 0 && offsetPos[1] < img.getHeight()) {
						img.setRGB(offsetPos[0], offsetPos[1], color);
					}
				}
				
				img.setRGB(i, j, color);
			}
		}
		g.dispose();
		return img;
	}
	
	private static Color getColor(char character) {
		for (CharColor c : charColors) {
			if (character == c.getCharacter()) {
				return c.getColor();
			}
		}
		return null;
	}
	private static String getCharacter(Color color) {
		for (CharColor c : charColors) {
			if (isEqualColor(color, c.getColor())) {
				return Character.toString(c.getCharacter());
			}
		}
		return null;
	}
	
	private static List<CharColor> generateColors() {
		List<CharColor> colors = new ArrayList<CharColor>(128);
		Color color;
		String specialChars = ",;.:-_#'+*~!\"§$%&/()=?´`^°{[]}\\€/- ";
		//printable characters
		for (int i = 32; i <= 126; i++) {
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
			colors.add(new CharColor((char) i, color));
		}
		//special characters
		for (int i = 0; i < specialChars.length(); i++) {
			colors.add(new CharColor(specialChars.charAt(i), new Color(200, 50 * (i / 10), (25 * i) % 250)));
		}
		//non printable characters & characters of special alphabets
		colors.add(new CharColor('\n', new Color(100, 100, 20)));
		colors.add(new CharColor('\t', new Color(100, 100, 40)));
		colors.add(new CharColor('ä', new Color(100, 100, 60)));
		colors.add(new CharColor('Ä', new Color(100, 100, 80)));
		colors.add(new CharColor('ö', new Color(100, 100, 100)));
		colors.add(new CharColor('Ö', new Color(100, 100, 120)));
		colors.add(new CharColor('ü', new Color(100, 100, 140)));
		colors.add(new CharColor('Ü', new Color(100, 100, 160)));
		colors.add(new CharColor('ß', new Color(100, 100, 180)));
		colors.add(new CharColor('µ', new Color(100, 100, 200)));
		return colors;
	}
	
	private static BufferedImage copyImage(BufferedImage image) {
		ColorModel cm = image.getColorModel();
		boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
		WritableRaster raster = image.copyData(null);
		return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
	}
	
	private static boolean isEqualColor(Color c1, Color c2) {
		if (Math.abs(c1.getRed() - c2.getRed()) < 5 && Math.abs(c1.getGreen() - c2.getGreen()) < 5 && Math.abs(c1.getBlue() - c2.getBlue()) < 5) {
			return true;
		}
		return false;
	}
	
	static class CharColor {
		
		private char character;
		private Color color;
		
		public CharColor(char character, Color color) {
			this.character = character;
			this.color = color;
		}
		
		/**
		 * @return the character
		 */
		public char getCharacter() {
			return character;
		}
		
		/**
		 * @param character
		 *            the character to set
		 */
		public void setCharacter(char character) {
			this.character = character;
		}
		
		/**
		 * @return the color
		 */
		public Color getColor() {
			return color;
		}
		
		/**
		 * @param color
		 *            the color to set
		 */
		public void setColor(Color color) {
			this.color = color;
		}
	}
}
