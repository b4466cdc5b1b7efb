package com.cyroza.toolbox.highscorebuilder;

import com.cyroza.toolbox.dbPhpBridge.connection.Cryptographer;
import com.cyroza.toolbox.dbPhpBridge.connection.DatabaseBridge;
import com.cyroza.toolbox.highscorebuilder.data.User;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import dbconnection.DbConnectionStub;

/**
 * The host of the highscores for the tests: the stand-in of the dbConnection.php script, with the static bridge pointed at it.
 */
class HighscoreHost {
	
	static final String TABLE = "Highscores";
	
	final DbConnectionStub stub;
	
	HighscoreHost() throws Exception {
		stub = new DbConnectionStub(0, "host-pw");
		DatabaseBridge.createBridge(stub.getUrl(), "host-pw");
	}
	
	/**
	 * Puts in a platform user, the password stored as the platform stores it.
	 */
	HighscoreHost user(String username, String password) throws Exception {
		Field key = User.class.getDeclaredField("cryptingCode");
		key.setAccessible(true);
		return insert("INSERT INTO GamingPlatformUsers (username, password) VALUES (?, ?)", username,
				Cryptographer.encryptText(password, (String) key.get(null)));
	}
	
	HighscoreHost score(String username, String score) throws Exception {
		return insert("INSERT INTO " + TABLE + " (id, username, score) VALUES (0, ?, ?)", username, score);
	}
	
	private HighscoreHost insert(String sql, String... values) throws Exception {
		try (Connection db = DriverManager.getConnection(stub.getJdbcUrl()); PreparedStatement statement = db.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setString(i + 1, values[i]);
			}
			statement.executeUpdate();
		}
		return this;
	}
}
