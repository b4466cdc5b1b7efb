package com.cyroza.toolbox.dms.dataView;

import com.cyroza.toolbox.dms.fileManagement.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The DataBase-Class represents a database with different {@link DataTable}s. It reads data of an selected directory and generates {@link DataTable}-objects
 * for each file in it. For load-capacity reasons the user can use the DataTable-class directly for loading a separately saved table without loading all
 * others. By using the DataBase-class the user can operate a whole directory as a database similar like SQL supports this. The syntax of the queries isn't the
 * same as for SQL but follows nearly the same system. (More info is given in the DataTable-class. There are more explanations about the queries.)
 * 
 * @see DataTable
 * 
 * @see DataSet
 * 
 * @see DataField
 */
public class DataBase {
	
	/**
	 * Separates tables in the single-file format. Load splits on this char, so it must never occur
	 * in a table name or in table data.
	 */
	protected static final char tableDelimiter = (char) 3;
	/**
	 * Separates a table's name from its data within one table segment. It is split on when
	 * loading, so the same rule applies.
	 */
	protected static final char tableNameDelemiter = (char) 4;
	
	/**
	 * Defaults to directory storage. Only the constructors taking a singleFile flag change it.
	 */
	private boolean singleFile = false;
	
	private String dataBaseName;
	private File dataPath;
	
	private List<DataTable> dataTables;
	
	/**
	 * Constructor that only needs a name for this DataBase and creates a DataBase without reading in an existing data directory. This is used for creating a new
	 * DataBase that can then filled with new data.
	 * 
	 * @param dataBaseName
	 *            The name for this DataBase.
	 */
	public DataBase(String dataBaseName) {
		// With no data path, store() throws UnusableDataPathException until setDataPath is called.
		this.dataBaseName = dataBaseName;
		dataTables = new ArrayList<DataTable>();
	}
	
	/**
	 * This constructor initializes a new DataBase with a given name at a given data path and loads the information provided in this directory. If the directory
	 * doesn't exist it is created.
	 * 
	 * @param name
	 *            The Name of the DataBase.
	 * @param dataPath
	 *            The path to the data-files for this data-base.
	 */
	public DataBase(String name, File dataPath) {
		this.dataBaseName = name;
		this.dataPath = dataPath;
		// Creates the directory if it is missing. Otherwise it reads every file in it as one
		// table.
		loadDataTables();
	}
	
	/**
	 * Constructor that loads a DataBase from a directory or a single file. The name of the DataBase is the name of the given file or directory.
	 * 
	 * @param dataPath
	 *            The Path to the directory or file of the DataBase.
	 * @param singleFile
	 *            If the DataBase is stored in a single file.
	 * 
	 * @throws DataLoadingException
	 *             If the DataBase couldn't be loaded from a single file.
	 * @throws IllegalArgumentException
	 *             If a single file was given, but the file is a directory.
	 */
	public DataBase(File dataPath, boolean singleFile) throws DataLoadingException, IllegalArgumentException {
		this.dataBaseName = dataPath.getName();
		this.dataPath = dataPath;
		this.singleFile = singleFile;
		if (singleFile) {
			// Only an existing directory is rejected. A path that does not exist yet is accepted
			// here.
			if (dataPath.exists() && dataPath.isDirectory()) {
				throw new IllegalArgumentException("The given path mussn't be a directory.");
			}
			try {
				// Any failure while interpreting the file is rethrown as DataLoadingException,
				// with the original as cause.
				loadDataTables(true);
			}
			catch (DataManagementException e) {
				throw new DataLoadingException("The DataBase couldn't be loaded.", e);
			}
		}
		else {
			loadDataTables();
		}
	}
	
	/**
	 * Constructor that only needs to know if the information is saved in a directory or a single file. Use this constructor if you want to fill a new DataBase
	 * with new data and no old information should be loaded. If you want an already existing DataBase in a specific path to be loaded use {@link #DataBase(File,
	 * boolean)}.
	 * 
	 * @param singleFile
	 *            If a single file is used for the data
	 */
	public DataBase(boolean singleFile) {
		// Name and path stay null, so toString returns null and store() throws until setDataPath
		// is called.
		this.dataBaseName = null;
		this.dataPath = null;
		this.singleFile = singleFile;
		dataTables = new ArrayList<DataTable>();
	}
	
	/**
	 * @return the DataBase-Name.
	 */
	@Override
	public String toString() {
		return dataBaseName;
	}
	
	/**
	 * This method reads in a directory and generates a DataTable for every file in the given directory. If the directory doesn't exist it is created. Files that
	 * can't be interpreted are skipped.
	 * 
	 * Note:<br>
	 * If the database-path isn't provided, this method throws an {@link UnusableDataPathException}!
	 * 
	 */
	private void loadDataTables() {
		// The list is reset before the path checks. A reload drops previously held tables, and the
		// list is never null even if a check below throws.
		dataTables = new ArrayList<DataTable>();
		if (dataPath == null) {
			throw new UnusableDataPathException("The data path of this DataBase is not set.");
		}
		if (!dataPath.exists()) {
			if (!dataPath.mkdirs()) {
				throw new UnusableDataPathException("The data path couldn't be created.");
			}
		}
		else {
			// Subdirectories are ignored. Each regular file becomes a table named after its file
			// name.
			for (File file : dataPath.listFiles()) {
				if (file.isFile()) {
					try {
						dataTables.add(new DataTable(file.getName(), new File(file.getAbsolutePath()), this));
					}
					catch (UninterpretableDataException e) {
						// A file that can't be interpreted is only logged, so one bad file doesn't
						// stop the rest from loading.
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * This method gives also the possibility to load the data from a single file. In the file the DataTables are separated by {@link #tableDelimiter} and
	 * each table name is separated from the table data by {@link #tableNameDelemiter}.
	 * 
	 * @param singleFile
	 *            Boolean that specifies if the data is saved in a single file or in a directory.
	 * 
	 * @throws UninterpretableDataException
	 *             If the given data can't be interpreted.
	 */
	private void loadDataTables(boolean singleFile) throws UninterpretableDataException {
		if (!singleFile) {
			loadDataTables();
		}
		else {
			try {
				dataTables = new ArrayList<DataTable>();
				// The whole file is one string, cut into table segments at tableDelimiter.
				String[] tables = FileStore.loadFile(dataPath.getAbsolutePath(), 1).split(Character.toString(tableDelimiter));
				String[] parts;
				for (String tableText : tables) {
					// An empty file, as a database without tables stores it, holds no table.
					if (tableText.isEmpty()) {
						continue;
					}
					parts = tableText.split(Character.toString(tableNameDelemiter));
					// A segment without a name separator makes parts[1] fail. The catch below
					// turns that into UninterpretableDataException.
					DataTable table = new DataTable(dataPath, this, parts[0], parts[1]);
					dataTables.add(table);
				}
			}
			catch (Exception e) {
				throw new UninterpretableDataException("Problem while interpreting data", e);
			}
		}
	}
	
	/**
	 * Method that executes a SQL like query on the DataTable named after the "FROM" keyword (a prefix before a '.' is ignored).
	 * 
	 * @param query
	 *            The SQL like query.
	 * @return the List of {@link DataSet}s fitting the query-specifications.
	 * 
	 * @throws IllegalDataQueryException
	 *             If the table of the query isn't found.
	 * @see DataTable#getSQLDataQuery(String)
	 */
	public List<DataSet> getSQLDataQuery(String query) throws IllegalDataQueryException, UninterpretableDataException {
		// Words are split on single spaces. The word right after "FROM" is taken as the table
		// name.
		String[] words = query.split(" ");
		int fromIndex = DataTable.getIndexInArray(words, "FROM");
		if (fromIndex == words.length - 1) {
			throw new IllegalDataQueryException("Invalid query: No table after FROM");
		}
		String tableName = words[fromIndex + 1];
		if (tableName.contains(".")) {
			// Only the text after the first dot is kept, e.g. "db.users" gives "users" and "a.b.c"
			// gives "b.c".
			tableName = tableName.substring((tableName.indexOf(".") + 1));
		}
		DataTable dataTableByName = getDataTableByName(tableName);
		if (dataTableByName != null) {
			return dataTableByName.getSQLDataQuery(query);
		}
		throw new IllegalDataQueryException("Invalid query: Table (" + tableName + ") not found");
	}
	
	/**
	 * Method that stores the information deposited on this DataBase in the data path of this DataBase.
	 * 
	 * Note:<br>
	 * If the database-path isn't provided, this method throws an {@link UnusableDataPathException}!
	 * 
	 * @return stored if all DataTables were stored successful.
	 */
	public boolean store() throws UnusableDataPathException {
		// Starts true and is only ever cleared, so one failing table makes the result false.
		boolean stored = true;
		if (dataPath == null) {
			throw new UnusableDataPathException("The data path of this DataBase is not set.");
		}
		// A directory is created only in directory mode. In single-file mode the file itself is
		// written by FileStore.
		if (!singleFile) {
			// create directory if it doesn't exist
			if (!dataPath.exists()) {
				if (!dataPath.mkdirs()) {
					throw new UnusableDataPathException("The data path couldn't be created.");
				}
			}
		}
		if (singleFile) {
			String content = "", storable = "";
			for (DataTable table : dataTables) {
				// Builds name, (char) 4, data, (char) 3 for each table. Tables A and B give
				// A-4-dataA-3-B-4-dataB-3 before trimming.
				content += table.getTableName() + tableNameDelemiter;
				content += table.getStorableDataTable() + tableDelimiter;
			}
			// Drops the final table separator. Without tables the content stays empty.
			storable = content.isEmpty() ? content : content.substring(0, content.length() - 1);
			stored = FileStore.storeData(dataPath.getAbsolutePath(), false, storable);
		}
		else {
			for (DataTable table : dataTables) {
				// Every table is still stored after one fails. There is no early exit.
				if (!table.store()) {
					stored = false;
				}
			}
		}
		return stored;
	}
	
	/**
	 * @return the list of all {@link DataTable}s deposited in this DataBase.
	 */
	public List<DataTable> getDataTables() {
		// Returns the live list. Changes made through it bypass the duplicate-name check in
		// addDataTable.
		return dataTables;
	}
	
	/**
	 * This method returns a {@link DataTable} deposited in this DataBase with a specified table name.
	 * 
	 * @param tableName
	 *            The name of the table as given by {@link DataTable#getTableName()}.
	 * @return null if there is no DataTable with this name.
	 */
	public DataTable getDataTableByName(String tableName) {
		// The first table with an exactly equal, case-sensitive name wins. A null name matches
		// nothing.
		for (DataTable table : dataTables) {
			if (table.getTableName().equals(tableName)) {
				return table;
			}
		}
		return null;
	}
	
	/**
	 * This method returns the index in the directory of a given DataTable.
	 * 
	 * @param table
	 *            The {@link DataTable}.
	 * @return -1 If the {@link DataTable} isn't in the DataBase-directory.
	 * @see #getDataTableIndex(String)
	 */
	public int getDataTableIndex(DataTable table) {
		return dataTables.indexOf(table);
	}
	
	/**
	 * This method returns the index in the directory of a given {@link DataTable}-name.
	 * 
	 * @param tableName
	 *            The {@link DataTable#getTableName()}.
	 * @return -1 If the {@link DataTable} isn't in the DataBase-directory.
	 * @see #getDataTableIndex(DataTable)
	 */
	public int getDataTableIndex(String tableName) {
		// An unknown name yields null, and indexOf(null) gives -1 because addDataTable never
		// stores null.
		return getDataTableIndex(getDataTableByName(tableName));
	}
	
	/**
	 * This method adds a DataTable to this DataBase. It also automatically sets this DataBase as super-DataBase in the DataTable and sets the data path. This
	 * method checks if the tableName of the given DataTable is already existing and doesn't allow this as no {@link DataTable} with the same name can exist at
	 * once.
	 * 
	 * @param table
	 *            The {@link DataTable} to add.
	 * 
	 * @throws DataInsertionException
	 *             If a {@link DataTable} (with the same table name) is already existing in this DataBase-directory.
	 * 
	 * @see DataTable#setSuperDataBase(DataBase)
	 */
	public void addDataTable(DataTable table) throws DataInsertionException {
		// Table names must be unique within a DataBase. The check runs before anything is added.
		if (getDataTableIndex(table.getTableName()) != -1) {
			throw new DataInsertionException("A DataTable with the same name is already existing in this DataBase.");
		}
		dataTables.add(table);
		table.setSuperDataBase(this);
		if (singleFile) {
			// In single-file mode every table shares the database's own file.
			table.setDataPath(dataPath);
			table.setStandAloneDataBase(true);
		}
		else {
			// Without a data path the table's own path is left unchanged. It is set later by
			// setDataPath.
			if (dataPath != null) {
				table.setDataPath(new File(dataPath.getAbsolutePath() + "/" + table.getTableName()));
			}
		}
	}
	
	/**
	 * This method removes the data file of a given DataTable and then deletes the table from this DataBase. In a single file DataBase the table is removed
	 * and the file is stored again with the other tables.
	 * 
	 * @param table
	 *            The DataTable to be deleted.
	 * @return If the data file was deleted and then the DataTable successfully removed from this DataBase.
	 */
	public boolean deleteDataTable(DataTable table) {
		if (table != null && table.getDataPath() != null) {
			// In a single file the path is the one file of all tables, which must stay.
			if (singleFile) {
				return dataTables.remove(table) && store();
			}
			// The file is deleted first. If deletion fails, the table stays in the list and false
			// is returned.
			if (FileStore.deleteFile(table.getDataPath().getAbsolutePath())) {
				return dataTables.remove(table);
			}
		}
		return false;
	}
	
	/**
	 * This method removes the data file of a given DataTable and then deletes the table from this DataBase.
	 * 
	 * @param tableName
	 *            The name as given by {@link DataTable#getTableName()}.
	 *            
	 * @see DataBase#deleteDataTable(DataTable)
	 */
	public boolean deleteDataTable(String tableName) {
		DataTable dataTableByName = this.getDataTableByName(tableName);
		if (dataTableByName != null) {
			if (singleFile) {
				return dataTables.remove(dataTableByName) && store();
			}
			// Unlike the DataTable overload, the table is removed even if the file deletion fails.
			FileStore.deleteFile(dataTableByName.getDataPath());
			return dataTables.remove(this.getDataTableByName(tableName));
		}
		return false;
	}
	
	/**
	 * This method removes the data file of a given DataTable and then deletes the table from this DataBase.
	 * 
	 * @param index
	 *            The index of the DataTable in this DataBase.
	 * @see DataBase#deleteDataTable(DataTable)
	 */
	public void deleteDataTable(int index) {
		// An index out of range throws IndexOutOfBoundsException before any file is touched.
		if (singleFile) {
			dataTables.remove(index);
			store();
			return;
		}
		FileStore.deleteFile(dataTables.get(index).getDataPath());
		dataTables.remove(index);
	}
	
	/**
	 * This method removes all corresponding files for all deposit DataTable-objects in the directory and then deletes the objects.
	 * 
	 * @see #deleteDataTable(DataTable)
	 */
	public void deleteAllDataTables() {
		for (DataTable table : dataTables) {
			FileStore.deleteFile(table.getDataPath());
		}
		// A new list replaces the old one, so references obtained earlier from getDataTables()
		// still hold the old tables.
		dataTables = new ArrayList<DataTable>();
	}
	
	/**
	 * @return if the information is saved in a directory or a single file. Look at {@link #DataBase(boolean)} for further information about different stores.
	 */
	public boolean isStandAlone() {
		return singleFile;
	}
	
	/**
	 * @return the database name.
	 */
	public String getDataBaseName() {
		return dataBaseName;
	}
	
	/**
	 * @return the path where the data is stored or will be stored.
	 */
	public File getDataPath() {
		return dataPath;
	}
	
	/**
	 * This Method doesn't move any data in the file-system but only changes the data paths of this DataBase and its DataTables. In a single file DataBase all
	 * DataTables use the given file; otherwise each DataTable uses a file named after the table in the given directory.
	 * 
	 * @throws IllegalArgumentException
	 *             If the given path is a directory and the data is stored in a single file.
	 */
	public void setDataPath(File dataPath) throws IllegalArgumentException {
		// The directory check runs before any table is changed. A rejected path leaves every path
		// as it was.
		if (singleFile) {
			if (dataPath.exists() && dataPath.isDirectory()) {
				throw new IllegalArgumentException("The given path is a directory which can't be used a stand-alone DataBase.");
			}
			for (DataTable table : dataTables) {
				table.setDataPath(dataPath);
			}
		}
		else {
			for (DataTable table : dataTables) {
				// Each table gets directory/tableName, matching the layout used by addDataTable.
				table.setDataPath(new File(dataPath.getAbsolutePath() + "/" + table.getTableName()));
			}
		}
		this.dataPath = dataPath;
	}
	
}
