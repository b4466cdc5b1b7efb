/*
 * Logs a user in by looking up the username through the database bridge and checking the password
 * against the decrypted stored value; the private constructor means a User exists only after a
 * successful login.
 */
package com.cyroza.toolbox.highscorebuilder.data;

import com.cyroza.toolbox.dbPhpBridge.connection.Cryptographer;
import com.cyroza.toolbox.dbPhpBridge.connection.DatabaseBridge;
import com.cyroza.toolbox.dbPhpBridge.interpreter.ResultValue;

public class User {
	
	private static final String cryptingCode = "CRYPTING_CODE_PLACEHOLDER";
	
	private String username;
	
	private User(String username) {
		
		this.username = username;
	}
	
	public static User login(String username, String password) throws LoginException {
		
		// Only the first matching row is read, and the username is escaped before it is quoted
		// into the query.
		ResultValue rs = DatabaseBridge.executeQuery("SELECT * FROM GamingPlatformUsers WHERE username = '" + escapeSql(username) + "'");
		if (rs.next()) {
			// The second column of the row is decrypted with the class key and compared with the
			// plain password, so a null password fails as incorrect.
			if (Cryptographer.decryptText(rs.getString(2), cryptingCode).equals(password)) {
				return new User(username);
			}
			else {
				throw new LoginException("Incorrect password");
			}
		}
		else {
			throw new LoginException("This user doesn't exist");
		}
	}
	
	/**
	 * Escapes backslashes and single quotes so the value can be used inside a quoted SQL string literal.
	 */
	private static String escapeSql(String value) {
		
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public String getUsername() {
		
		return username;
	}
}
