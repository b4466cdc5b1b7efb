/*
 * Keeps a list of databases, one per subfolder of a data folder, and stores, moves or deletes them
 * as a group. The folder comes from a properties file named dataPath in the working directory, or
 * from a constructor argument. All fields are static, so every instance shares one folder and one
 * list, and the latest constructor replaces both. setDataPath stores all databases, copies the
 * folder tree, removes the old folder and then repoints each database.
 */
package com.cyroza.toolbox.dms.fileManagement;

import com.cyroza.toolbox.dms.dataView.DataBase;
import com.cyroza.toolbox.dms.dataView.DataInsertionException;
import com.cyroza.toolbox.dms.dataView.DataSet;
import com.cyroza.toolbox.dms.dataView.DataTable;
import com.cyroza.toolbox.dms.dataView.IllegalDataQueryException;
import com.cyroza.toolbox.dms.dataView.MultipleDataOccurrenceException;
import com.cyroza.toolbox.dms.dataView.UninterpretableDataException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class FileManager {
	
	/**
	 * When true, updateProperties writes nothing, so a path given without setDefaultPath never
	 * reaches the settings file.
	 */
	private static boolean temporaryPath = false;
	private static File dataPath;
	private static List<DataBase> dataBases;
	private static Properties properties;
	
	/**
	 * Reads the saved path; if the file or its key is missing, the relative folder "data" is used
	 * and saved.
	 */
	public FileManager(){
		temporaryPath = false;
		properties = new Properties();
		dataBases = new ArrayList<DataBase>();
		try (InputStream in = new FileInputStream(new File("dataPath"))) {
			properties.load(in);
		}
		catch (IOException e) {
			// no stored properties; the default path is used below
		}
		finally {
			// Runs after a failed load too, when properties is empty and the key is therefore
			// null.
			String dataPathSt = properties.getProperty("dataPath");
			if (dataPathSt == null){
				dataPath = new File("data");
				updateProperties();
			}
			else dataPath = new File(dataPathSt);
		}
		// A new folder starts with no databases; an existing one gives one DataBase per subfolder,
		// named after it, and plain files are skipped.
		if (!dataPath.exists()) dataPath.mkdirs();
		else {
			File[] files = dataPath.listFiles();
			for (File file:files){
				if (file.isDirectory()) dataBases.add(loadDataBase(file));
			}
		}
	}
	/**
	 * A missing path throws FileNotFoundException unless createPath is set; with setDefaultPath
	 * the path is also saved as the default.
	 */
	public FileManager(File dataPath, boolean setDefaultPath, boolean createPath ) throws FileNotFoundException{
		FileManager.dataPath = dataPath;
		dataBases = new ArrayList<DataBase>();
		if (!dataPath.exists()){
			if (createPath) dataPath.mkdirs();
			else throw new FileNotFoundException("The given path doesn't exist");
		}
		else {
			File[] files = dataPath.listFiles();
			for (File file:files){
				if (file.isDirectory()) dataBases.add(loadDataBase(file));
			}
		}
		// Set for every instance until the next FileManager is created, so the given path is not
		// written to the settings file while it is in use.
		temporaryPath = !setDefaultPath;
		if (setDefaultPath) updateProperties();
	}
	
	/**
	 * Calls store on every database even after one fails, and returns true only if none failed.
	 */
	public boolean store(){
		boolean stored = true;
		for (DataBase dataBase:dataBases){
			if (!dataBase.store()) stored = false;
		}
		return stored;
	}
	
	private DataBase loadDataBase(File folder){
		return new DataBase(folder.getName(), folder);
	}
	
	/**
	 * Replaces the settings file with the single dataPath key; a write error is printed, not
	 * thrown.
	 */
	private void updateProperties(){
		if (!temporaryPath){
			properties = new Properties();
			properties.setProperty("dataPath", dataPath.getAbsolutePath());
			try (OutputStream out = new FileOutputStream(new File("dataPath"))) {
				properties.store(out, "");
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Copies the whole tree before removing the old folder, then sets each database's path to
	 * newPath/name.
	 */
	private void moveDataBases(File newPath) throws IOException{
		moveFile(dataPath, newPath);
		FileStore.deleteFile(dataPath.getAbsolutePath());
		if (!dataBases.isEmpty()){
			for (DataBase dataBase:dataBases){
				dataBase.setDataPath(new File(newPath + "/" + dataBase.getDataBaseName()));
			}
		}
	}
	
	/**
	 * Copies recursively: folders are recreated and files copied in 1024-byte chunks; the source
	 * stays in place.
	 */
	private void moveFile(File fileIn, File fileOut) throws IOException{
		if (fileIn.isDirectory()){
			fileOut.mkdirs();
			File[] files = fileIn.listFiles();
			for (File file:files){
				moveFile(file, new File(fileOut.getAbsolutePath() + "/" + file.getName()));
			}
		}
		else {
			InputStream in = null;
			OutputStream out = null;
			
			try {
				in = new FileInputStream(fileIn);
				out = new FileOutputStream(fileOut);

				byte[] buffer = new byte[1024];
				int length;
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
				
			}
			finally {
				if (in != null) in.close();
				if (out != null) out.close();
			}
		}
	}
	
	/**
	 * Needs the table written as database.table after FROM. For example, "SELECT * FROM
	 * shop.items" splits into four tokens with FROM at index 2, so "shop" picks the database,
	 * which then gets the whole query.
	 */
	public List<DataSet> getSQLDataQuery(String sqlQuery) throws IllegalDataQueryException, UninterpretableDataException{
		String[] tokens = sqlQuery.split(" ");
		int fromIndex = DataTable.getIndexInArray(tokens, "FROM");
		if (fromIndex == tokens.length - 1) throw new IllegalDataQueryException("Invalid query: No table after FROM");
		String tableName = tokens[fromIndex + 1];
		if (tableName.contains(".")){
			// Only the text before the first dot is the database name, so "a.b.c" selects database
			// a.
			String dataBaseName = tableName.substring(0, tableName.indexOf("."));
			DataBase dataBase = getDataBaseByName(dataBaseName);
			if (dataBase != null){
				return dataBase.getSQLDataQuery(sqlQuery);
			}
			else throw new IllegalDataQueryException("Invalid query: Database (" + dataBaseName + ") not found");
		}
		else throw new IllegalDataQueryException("Invalid query: No DataBase selected");
	}

	public List<DataBase> getDataBases() {
		return dataBases;
	}
	public DataBase getDataBaseByName(String dataBaseName){
		for (DataBase dataBase:dataBases){
			if (dataBase.getDataBaseName().equals(dataBaseName)) return dataBase;
		}
		return null;
	}
	public int getDataBaseIndex(DataBase dataBase){
		return dataBases.indexOf(dataBase);
	}
	/**
	 * An unknown name gives indexOf(null), which is -1 as long as the list holds no null.
	 */
	public int getDataBaseIndex(String dataBaseName){
		return dataBases.indexOf(getDataBaseByName(dataBaseName));
	}
	public void addDataBase(DataBase dataBase) throws MultipleDataOccurrenceException, DataInsertionException{
		// Names must be unique; the new database's path is then set under the current data folder.
		if (getDataBaseIndex(dataBase.getDataBaseName()) != -1) throw new DataInsertionException("A DataBase with the same name is already existing.");
		dataBases.add(dataBase);
		dataBase.setDataPath(new File(dataPath + "/" + dataBase.getDataBaseName()));
	}
	/**
	 * Removes only the list entry; this method leaves the database's folder on disk.
	 */
	public boolean deleteDataBase(DataBase dataBase){
		return dataBases.remove(dataBase);
	}
	public boolean deleteDataBase(String dataBaseName){
		return dataBases.remove(getDataBaseByName(dataBaseName));
	}
	public void deleteAllDataBases(){
		for (DataBase dataBase:dataBases){
			dataBase.deleteAllDataTables();
			FileStore.deleteFile(dataBase.getDataPath());
		}
		dataBases = new ArrayList<DataBase>();
	}
	public File getDataPath() {
		return dataPath;
	}
	/**
	 * An equal path does nothing; otherwise everything is stored first so that the copy holds
	 * current data.
	 */
	public void setDataPath(File dataPath) throws IOException {
		if (!FileManager.dataPath.equals(dataPath)){
			store();
			moveDataBases(dataPath);
			FileManager.dataPath = dataPath;
			updateProperties();
		}
	}
	
}
