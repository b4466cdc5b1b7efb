/*
 * Tests the database bridge against a local stub host seeded with a small table of two typed rows.
 * The same rows are read through DatabaseBridge and through PhpBridge, and both are checked by
 * assertRows. An update then deletes one row, and later queries see only the other. The test also
 * checks that characters with a meaning in form bodies pass through unchanged, and that a wrong
 * password surfaces as an UncheckedIOException.
 */
package com.cyroza.toolbox.dbPhpBridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyroza.toolbox.dbPhpBridge.connection.DatabaseBridge;
import com.cyroza.toolbox.dbPhpBridge.connection.PhpBridge;
import com.cyroza.toolbox.dbPhpBridge.interpreter.DataFormatException;
import com.cyroza.toolbox.dbPhpBridge.interpreter.IteratorException;
import com.cyroza.toolbox.dbPhpBridge.interpreter.ResultValue;

import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dbconnection.DbConnectionStub;

@SuppressWarnings("deprecation")
class DatabaseBridgeTest {
	
	private static DbConnectionStub host;
	
	@BeforeAll
	static void startHost() throws Exception {
		// The stub is built with the password that each bridge is later given. getJdbcUrl gives
		// the setup direct JDBC access to the stub's database for seeding.
		host = new DbConnectionStub(0, "bridge-pw");
		try (Connection db = DriverManager.getConnection(host.getJdbcUrl())) {
			db.createStatement().execute("CREATE TABLE TypedValues (number INT, name VARCHAR(20), flag TINYINT)");
			PreparedStatement insert = db.prepareStatement("INSERT INTO TypedValues VALUES (?, ?, ?)");
			// Values are in column order number, name, flag. The second row has an empty name and
			// flag 0, to test empty strings and false.
			Object[][] rows = { { 42, "answer", 1 }, { 7, "", 0 } };
			for (Object[] row : rows) {
				for (int i = 0; i < row.length; i++) {
					insert.setObject(i + 1, row[i]);
				}
				insert.executeUpdate();
			}
		}
	}
	
	@AfterAll
	static void stopHost() throws Exception {
		host.stop();
	}
	
	/**
	 * Expects the two seeded rows in descending number order. Reading before the first next()
	 * throws IteratorException, and reading the text column as an int throws DataFormatException.
	 * getDouble on the INT column is expected to give 7 as 7.0.
	 */
	private static void assertRows(ResultValue result) {
		assertFalse(result.isEmpty());
		assertThrows(IteratorException.class, () -> result.getInt(0));
		assertTrue(result.next());
		assertEquals(42, result.getInt(0));
		assertEquals("answer", result.getString(1));
		assertTrue(result.getBoolean(2));
		assertThrows(DataFormatException.class, () -> result.getInt(1));
		assertTrue(result.next());
		assertEquals(7.0, result.getDouble(0));
		assertEquals("", result.getString(1));
		assertFalse(result.getBoolean(2));
		assertFalse(result.next());
	}
	
	@Test
	void rowsComeBackTyped() throws Exception {
		DatabaseBridge bridge = DatabaseBridge.establishBridge(host.getUrl(), "bridge-pw");
		assertRows(bridge.executeInstanceQuery("SELECT number, name, flag FROM TypedValues ORDER BY number DESC"));
		assertRows(new PhpBridge(host.getUrl(), "bridge-pw").sendQuery("SELECT * FROM TypedValues ORDER BY number DESC"));
		
		// Removes the row with flag 0, so the following queries see one row only.
		bridge.executeInstanceUpdate("DELETE FROM TypedValues WHERE flag = 0");
		ResultValue left = bridge.executeInstanceQuery("SELECT name FROM TypedValues");
		assertTrue(left.next());
		assertEquals("answer", left.getString(0));
		assertFalse(left.next());
		
		ResultValue empty = bridge.executeInstanceQuery("SELECT * FROM TypedValues WHERE flag = 0");
		assertTrue(empty.isEmpty());
		assertFalse(empty.next());
		
		// signs that have a meaning in a form body reach the script as they are
		ResultValue signs = bridge.executeInstanceQuery("SELECT 2+3, 'a&b=c%'");
		assertTrue(signs.next());
		assertEquals(5, signs.getInt(0));
		assertEquals("a&b=c%", signs.getString(1));
		// a refused request reaches the caller
		assertThrows(UncheckedIOException.class, () -> DatabaseBridge.establishBridge(host.getUrl(), "wrong").executeInstanceQuery("SELECT 1"));
	}
}
