/*
 * Encrypts and decrypts text with a repeating key, shifting each ASCII letter within its case so
 * decryptText undoes encryptText; other characters are copied but still use a key position.
 */
package com.cyroza.toolbox.dbPhpBridge.connection;

public abstract class Cryptographer {
	
	public static String encryptText (String text, String key) {
		
		String pwCryptographed = "";
		int i;
		int keyIndex;
		for (i = 0, keyIndex = 0; i < text.length(); i++, keyIndex++) {
			
			// Repeats the key; an empty key makes charAt throw on the first character.
			if (keyIndex > (key.length() - 1)) keyIndex = 0;
			
			int shift = key.charAt(keyIndex);
			char actual = text.charAt(i);
			
			// Key letters A to Z in either case shift by 1 to 26; other key characters shift by
			// their raw char code.
			if (shift >= 65 && shift <= 90) shift -= 64;
			else if (shift >= 97 && shift <= 122) shift -= 96;
			
			int baseValue;
			if (actual >= 65 && actual <= 90) baseValue = 64;
			else if (actual >= 97 && actual <= 122) baseValue = 96;
			else baseValue = 0;
			
			if (baseValue != 0) {
				int newOffset = actual - baseValue;
				// Offsets run 1 to 26, so 0 becomes Z: 'Z' with key 'A' gives 27 % 26 = 1, which
				// is 'A'.
				newOffset = (newOffset + shift) % 26;
				if (newOffset == 0) newOffset = 26;
				pwCryptographed += Character.toString((char) (newOffset + baseValue));
			} else pwCryptographed += Character.toString(actual);
		}
		return pwCryptographed;
	}
	public static String decryptText (String text, String key) {
		
		String pwDecryptographed = "";
		int i;
		int keyIndex;
		for (i = 0, keyIndex = 0; i < text.length(); i++, keyIndex++) {
			
			if (keyIndex > (key.length() - 1)) keyIndex = 0;
			
			int shift = key.charAt(keyIndex);
			char actual = text.charAt(i);
			
			if (shift >= 65 && shift <= 90) shift -= 64;
			else if (shift >= 97 && shift <= 122) shift -= 96;
			
			int baseValue;
			if (actual >= 65 && actual <= 90) baseValue = 64;
			else if (actual >= 97 && actual <= 122) baseValue = 96;
			else baseValue = 0;
			
			if (baseValue != 0) {
				int newOffset = actual - baseValue;
				// Java's remainder can be negative, hence the lift by 26: 'A' with key 'A' gives
				// 0, then 26, which is 'Z'.
				newOffset = (newOffset - shift) % 26;
				if (newOffset <= 0) newOffset += 26;
				pwDecryptographed += Character.toString((char) (newOffset + baseValue));
			} else pwDecryptographed += Character.toString(actual);
		}
		return pwDecryptographed;
	}
}
