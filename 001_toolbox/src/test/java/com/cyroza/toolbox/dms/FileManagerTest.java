/*
 * Tests FileManager on a data folder whose subfolders are databases. Queries are expected to name
 * tables as database.table. The test checks that a database added later is written on store, that
 * setDataPath moves the whole folder, and that deleting every database leaves the folder empty.
 */
package com.cyroza.toolbox.dms;

import static com.cyroza.toolbox.dms.DataTableTest.names;
import static com.cyroza.toolbox.dms.DataTableTest.players;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyroza.toolbox.dms.dataView.DataBase;
import com.cyroza.toolbox.dms.dataView.DataSet;
import com.cyroza.toolbox.dms.dataView.DataTable;
import com.cyroza.toolbox.dms.dataView.IllegalDataQueryException;
import com.cyroza.toolbox.dms.fileManagement.FileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileManagerTest {
	
	@Test
	void dataFolderOfDataBases(@TempDir Path folder) throws Exception {
		File data = new File(folder.toFile(), "data");
		DataBase game = new DataBase("game", new File(data, "game"));
		game.addDataTable(players());
		game.store();
		// Loading from a folder that does not exist throws FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> new FileManager(new File(folder.toFile(), "none"), false, false));
		
		FileManager manager = new FileManager(data, false, true);
		assertEquals(Arrays.asList("anna", "dave"), names(manager.getSQLDataQuery("SELECT name FROM game.players WHERE guild == red")));
		// A query is refused when its table has no database prefix, or when the prefix names no
		// loaded database.
		assertThrows(IllegalDataQueryException.class, () -> manager.getSQLDataQuery("SELECT name FROM players"));
		assertThrows(IllegalDataQueryException.class, () -> manager.getSQLDataQuery("SELECT name FROM shop.players"));
		
		DataBase shop = new DataBase("shop");
		DataTable items = new DataTable("items", "item", "price");
		items.addDataSet(new DataSet("sword", "100"));
		shop.addDataTable(items);
		manager.addDataBase(shop);
		assertTrue(manager.store());
		// The added database becomes a folder under the data path, holding one file per table.
		assertTrue(new File(data, "shop/items").exists());
		
		File moved = new File(folder.toFile(), "moved");
		manager.setDataPath(moved);
		// The old folder is gone after setDataPath, so the data was moved rather than copied.
		assertFalse(data.exists());
		FileManager reloaded = new FileManager(moved, false, false);
		assertEquals(2, reloaded.getDataBases().size());
		assertEquals(Arrays.asList("sword"), names(reloaded.getSQLDataQuery("SELECT item FROM shop.items WHERE price > 50")));
		
		reloaded.deleteAllDataBases();
		assertEquals(0, reloaded.getDataBases().size());
		// The data folder itself stays, but empty.
		assertEquals(0, moved.listFiles().length);
	}
}
