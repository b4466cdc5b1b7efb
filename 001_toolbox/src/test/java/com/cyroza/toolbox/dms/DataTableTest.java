/*
 * Tests DataTable on a shared fixture of four player rows, which DataBaseTest and FileManagerTest
 * also import. One test checks that a table stored through its database can be read back from its
 * own file. Another covers the condition language of getDataQuery, with comparison, logic,
 * CONTAINS and LENGTH operators. A third covers the SELECT ... FROM ... WHERE form of
 * getSQLDataQuery, with column projection and AND/OR.
 */
package com.cyroza.toolbox.dms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cyroza.toolbox.dms.dataView.DataBase;
import com.cyroza.toolbox.dms.dataView.DataSet;
import com.cyroza.toolbox.dms.dataView.DataTable;
import com.cyroza.toolbox.dms.dataView.IllegalDataQueryException;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataTableTest {
	
	/**
	 * The columns are name, level and guild. The second row's guild is an empty string, which the
	 * LENGTH 0 query and the round-trip checks rely on.
	 */
	static DataTable players() {
		DataTable table = new DataTable("players", "name", "level", "guild");
		table.addDataSet(new DataSet("anna", "12", "red"));
		table.addDataSet(new DataSet("ben", "3", ""));
		table.addDataSet(new DataSet("clara", "25", "blue"));
		table.addDataSet(new DataSet("dave", "8", "red"));
		return table;
	}
	
	/**
	 * Collects the first field of each row, which is the name or item column in the fixtures,
	 * keeping row order.
	 */
	static List<String> names(List<DataSet> sets) {
		List<String> names = new ArrayList<String>();
		for (DataSet set : sets) {
			names.add(set.getDataField(0).getData());
		}
		return names;
	}
	
	@Test
	void storedTableLoadsFromItsFile(@TempDir Path folder) {
		DataBase dataBase = new DataBase("game", folder.toFile());
		dataBase.addDataTable(players());
		// Storing the table alone writes a file named players into the database's folder, which
		// the next line reads.
		dataBase.getDataTableByName("players").store();
		
		DataTable loaded = new DataTable(new File(folder.toFile(), "players"));
		assertEquals(Arrays.asList("name", "level", "guild"), loaded.getAttributes());
		List<DataSet> sets = loaded.getDataSets();
		assertEquals(Arrays.asList("anna", "ben", "clara", "dave"), names(sets));
		assertEquals(Arrays.asList("ben", "3", ""), sets.get(1).getReadableDataFields());
		assertEquals(25, sets.get(2).getDataField("level").getDataInt());
	}
	
	@Test
	void dataQuery() {
		DataTable table = players();
		// Results keep the table's row order, and level is compared as a number. 12 and 25 pass, 3
		// and 8 do not; as text, "3" and "8" would sort after "10".
		assertEquals(Arrays.asList("anna", "clara"), names(table.getDataQuery("level > 10")));
		assertEquals(Arrays.asList("anna", "dave"), names(table.getDataQuery("guild == red && level >= 8")));
		assertEquals(Arrays.asList("ben", "clara"), names(table.getDataQuery("level < 5 || guild CONTAINS lu")));
		assertEquals(Arrays.asList("ben"), names(table.getDataQuery("guild LENGTH 0")));
		assertEquals(Arrays.asList("anna", "ben", "clara"), names(table.getDataQuery("name != dave")));
		assertThrows(IllegalDataQueryException.class, () -> table.getDataQuery("rank == 1"));
		assertThrows(IllegalDataQueryException.class, () -> table.getDataQuery("level ~ 1"));
		// The three refusals cover an unknown attribute, an unknown operator, and an ordering
		// comparison on a text column.
		assertThrows(IllegalDataQueryException.class, () -> table.getDataQuery("guild > 1"));
	}
	
	@Test
	void sqlDataQuery() {
		DataTable table = players();
		// A result of three rows shows the condition is read as (level <= 12 AND guild == red) OR
		// name == clara. Grouping the other way would drop the row with level 25. Fields come back
		// in SELECT order.
		List<DataSet> result = table.getSQLDataQuery("SELECT guild, name FROM players WHERE level <= 12 AND guild == red OR name == clara");
		assertEquals(3, result.size());
		assertEquals(Arrays.asList("red", "anna"), result.get(0).getReadableDataFields());
		assertEquals(Arrays.asList("red", "dave"), result.get(1).getReadableDataFields());
		assertEquals(Arrays.asList("blue", "clara"), result.get(2).getReadableDataFields());
		assertEquals(4, table.getSQLDataQuery("SELECT * FROM players").size());
		assertThrows(IllegalDataQueryException.class, () -> table.getSQLDataQuery("SELECT rank FROM players"));
		assertThrows(IllegalDataQueryException.class, () -> table.getSQLDataQuery("name FROM players"));
	}
}
