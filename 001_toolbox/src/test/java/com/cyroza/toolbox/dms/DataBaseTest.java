/*
 * Tests DataBase in its two storage forms: a folder holding one file per table, and a single file
 * holding every table. Each test builds a database from fixture tables, stores it, and loads a
 * fresh DataBase from the same path. It then checks the tables, rows and SQL-like queries. Finally
 * it deletes tables and checks what is left on disk or in the file.
 */
package com.cyroza.toolbox.dms;

import static com.cyroza.toolbox.dms.DataTableTest.names;
import static com.cyroza.toolbox.dms.DataTableTest.players;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyroza.toolbox.dms.dataView.DataBase;
import com.cyroza.toolbox.dms.dataView.DataInsertionException;
import com.cyroza.toolbox.dms.dataView.DataLoadingException;
import com.cyroza.toolbox.dms.dataView.DataSet;
import com.cyroza.toolbox.dms.dataView.DataTable;
import com.cyroza.toolbox.dms.dataView.IllegalDataQueryException;
import com.cyroza.toolbox.dms.fileManagement.FileStore;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataBaseTest {
	
	/**
	 * JUnit creates a fresh temporary folder for each test and removes it afterwards.
	 */
	@TempDir
	Path folder;
	
	private static DataTable items() {
		DataTable table = new DataTable("items", "item", "price");
		table.addDataSet(new DataSet("sword", "100"));
		table.addDataSet(new DataSet("shield", "80"));
		return table;
	}
	
	@Test
	void folderDataBase() {
		File path = new File(folder.toFile(), "game");
		DataBase dataBase = new DataBase("game", path);
		dataBase.addDataTable(players());
		dataBase.addDataTable(items());
		// Table names must be unique within a database, so a second items table is refused even
		// though its attributes differ.
		assertThrows(DataInsertionException.class, () -> dataBase.addDataTable(new DataTable("items", "x")));
		assertTrue(dataBase.store());
		
		DataBase loaded = new DataBase("game", path);
		assertEquals(2, loaded.getDataTables().size());
		// FROM accepts both the database-qualified name game.items and the bare table name. price
		// is compared as a number: 80 passes and 100 does not, while as text "100" would sort
		// before "90".
		assertEquals(Arrays.asList("shield"), names(loaded.getSQLDataQuery("SELECT item FROM game.items WHERE price < 90")));
		assertEquals(Arrays.asList("clara"), names(loaded.getSQLDataQuery("SELECT name FROM players WHERE level > 20")));
		assertThrows(IllegalDataQueryException.class, () -> loaded.getSQLDataQuery("SELECT * FROM monsters"));
		
		assertTrue(loaded.deleteDataTable("items"));
		assertNull(loaded.getDataTableByName("items"));
		// In the folder form, each table is a file named after the table inside the database
		// folder.
		assertFalse(new File(path, "items").exists());
		assertTrue(new File(path, "players").exists());
	}
	
	@Test
	void singleFileDataBase() {
		File file = new File(folder.toFile(), "game.db");
		// The boolean is true here and in the loading constructor below, for a database kept in
		// one file.
		DataBase dataBase = new DataBase(true);
		dataBase.setDataPath(file);
		dataBase.addDataTable(players());
		dataBase.addDataTable(items());
		assertTrue(dataBase.store());
		
		DataBase loaded = new DataBase(file, true);
		// The loaded database takes the file's name, extension included, as its own name.
		assertEquals("game.db", loaded.getDataBaseName());
		assertEquals(Arrays.asList("anna", "ben", "clara", "dave"), names(loaded.getDataTableByName("players").getDataSets()));
		assertEquals(Arrays.asList("ben", "3", ""), loaded.getDataTableByName("players").getDataSets().get(1).getReadableDataFields());
		assertEquals(Arrays.asList("item", "price"), loaded.getDataTableByName("items").getAttributes());
		assertEquals(Arrays.asList("sword"), names(loaded.getSQLDataQuery("SELECT item FROM items WHERE price == 100")));
		
		// a table deleted from the single file leaves the others in it, the last one an empty database
		assertTrue(loaded.deleteDataTable("players"));
		DataBase rest = new DataBase(file, true);
		assertNull(rest.getDataTableByName("players"));
		assertEquals(Arrays.asList("sword", "shield"), names(rest.getDataTableByName("items").getDataSets()));
		assertTrue(rest.deleteDataTable(rest.getDataTableByName("items")));
		assertTrue(new DataBase(file, true).getDataTables().isEmpty());
		
		// A folder is refused as the file of a single-file database, both when loading and when
		// setting the path.
		assertThrows(IllegalArgumentException.class, () -> new DataBase(folder.toFile(), true));
		assertThrows(IllegalArgumentException.class, () -> dataBase.setDataPath(folder.toFile()));
		// Text without any table structure makes loading fail with DataLoadingException.
		FileStore.storeData(file.getPath(), false, "no tables here");
		assertThrows(DataLoadingException.class, () -> new DataBase(file, true));
	}
}
