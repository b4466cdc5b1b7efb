/*
 * Tests the encryption package's Cryptographer in three areas: text encryption over its own
 * alphabet, the ASCII Vigenère variants that shift letters only, and hiding encrypted text in the
 * pixels of an image. It also checks that the dbPhpBridge package's Cryptographer gives the same
 * result as encryptTextASCII. Finally it checks that createRandomImage yields colours that
 * decryptImage accepts.
 */
package com.cyroza.toolbox.encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CryptographerTest {
	
	/**
	 * Umlauts, a euro sign, a section sign, a newline and a tab check that the alphabet covers
	 * these characters.
	 */
	private static final String TEXT = "Grüße aus Köln!\nZeile 2:\t{ÄÖÜ} 100 € & §5";
	
	@Test
	void textRoundTripsOverTheOwnAlphabet() {
		String encrypted = Cryptographer.encryptText(TEXT, "Schlüssel");
		assertNotEquals(TEXT, encrypted);
		assertEquals(TEXT.length(), encrypted.length());
		assertEquals(TEXT, Cryptographer.decryptText(encrypted, "Schlüssel"));
		// "/" shifted by "b" lands on the place after it, where "-" stood a second time
		assertEquals("1/2", Cryptographer.decryptText(Cryptographer.encryptText("1/2", "b"), "b"));
		// a carriage return has no place in the alphabet, in the text or in the password
		assertThrows(IllegalArgumentException.class, () -> Cryptographer.encryptText("line\r\n", "Schlüssel"));
		assertThrows(IllegalArgumentException.class, () -> Cryptographer.encryptText("line", "key\r"));
	}
	
	@Test
	void vigenereShiftsLettersOnlyInBothCryptographers() {
		// Key "a" shifts each letter by one, so A becomes B, c becomes d and Y becomes Z. The
		// comma, space and exclamation mark stay as they are.
		assertEquals("Bcd, Z!", Cryptographer.encryptTextASCII("Abc, Y!", "a"));
		assertEquals("Hello, World 42!", Cryptographer.decryptTextASCII(Cryptographer.encryptTextASCII("Hello, World 42!", "Key"), "Key"));
		
		String bridge = com.cyroza.toolbox.dbPhpBridge.connection.Cryptographer.encryptText("Hello, World 42!", "Key");
		// The two packages' implementations are held equal for ASCII text, so changing one means
		// changing the other.
		assertEquals(Cryptographer.encryptTextASCII("Hello, World 42!", "Key"), bridge);
		assertEquals("Hello, World 42!", com.cyroza.toolbox.dbPhpBridge.connection.Cryptographer.decryptText(bridge, "Key"));
	}
	
	@Test
	void textHiddenInAnImageIsReadBack() {
		BufferedImage cover = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		BufferedImage image = Cryptographer.encryptImage(cover, TEXT, "pass");
		assertEquals(TEXT, Cryptographer.decryptImage(image, "pass"));
		
		// The two-argument encryptImage takes text that is already encrypted. decryptImage with
		// the same password still returns the plain text.
		BufferedImage prepared = Cryptographer.encryptImage(cover, Cryptographer.encryptText("plain", "pass"));
		assertEquals("plain", Cryptographer.decryptImage(prepared, "pass"));
		
		// 118 or 119 pixels high, each next place lies beside the one before
		for (int height = 118; height <= 119; height++) {
			BufferedImage narrow = new BufferedImage(100, height, BufferedImage.TYPE_INT_RGB);
			assertEquals(TEXT, Cryptographer.decryptImage(Cryptographer.encryptImage(narrow, TEXT, "pass"), "pass"));
		}
	}
	
	@Test
	void tooSmallAnImageIsRefused() {
		// 900 pixels hold 8 characters
		BufferedImage cover = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
		assertEquals("12345678", Cryptographer.decryptImage(Cryptographer.encryptImage(cover, "12345678", "pass"), "pass"));
		// One character over that capacity makes encryptImage throw.
		assertThrows(IllegalArgumentException.class, () -> Cryptographer.encryptImage(cover, "123456789", "pass"));
	}
	
	@Test
	void randomImageIsOfCipherColoursAndCoversText() {
		BufferedImage random = Cryptographer.createRandomImage(90, 60);
		assertEquals(90, random.getWidth());
		assertEquals(60, random.getHeight());
		Set<Integer> colours = new HashSet<Integer>();
		for (int x = 0; x < random.getWidth(); x++) {
			for (int y = 0; y < random.getHeight(); y++) {
				colours.add(random.getRGB(x, y));
			}
		}
		// More than ten distinct colours shows that the image is not a flat fill.
		assertTrue(colours.size() > 10);
		// every pixel it reads is a cipher colour, or it would be refused
		Cryptographer.decryptImage(random, "pass");
		// Text written into a random image reads back just as from a blank one.
		assertEquals(TEXT, Cryptographer.decryptImage(Cryptographer.encryptImage(random, TEXT, "pass"), "pass"));
	}
}
