package com.cyroza.toolbox.dms.dataView;

import com.cyroza.toolbox.dms.fileManagement.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An object of this class is able to load and save data from and to files and manage these.
 *
 */
public class DataTable{
	
	//####################delimiter
	protected static final char fieldDelimiter = (char)(0);
	/**
	 * Stored format is fieldDelimiter, the attribute names joined by fieldDelimiter, then
	 * setDelimiter and the data sets joined by setDelimiter. For example, attributes a, b and sets
	 * s1, s2 give "\0a\0b\1s1\1s2". Neither char may occur inside a name or value.
	 */
	protected static final char setDelimiter = (char)(1);
	//####################delimiter
	
	//####################data information
	private String tableName;
	private File dataPath;
	//####################data information
	//####################management information
	private boolean dataAvailable;
	/**
	 * Set when the stored text has no setDelimiter; it stops any further load attempts.
	 */
	private boolean emptyTable;
	/**
	 * When true, store() writes the whole superDataBase instead of dataPath.
	 */
	private boolean standAloneDataBase;
	//####################management information
	//####################data saving
	private List<DataSet> dataSets;
	private List<String> attributes;
	//####################data saving
	//####################dependencies
	private DataBase superDataBase;
	//####################dependencies
	
	/**
	 * This Constructor is used to create a new DataTable. The attribute names have to be defined afterwards.
	 * @param tableName The name of the new DataTable.
	 */
	public DataTable(String tableName){
		this.tableName = tableName;
		dataSets = new ArrayList<DataSet>();
		// A table built in memory counts as loaded, so store() and getStorableDataTable() write
		// it.
		dataAvailable = true;
	}
	/**
	 * This Constructor is used to create a new DataTable with the given attributes.
	 * @param tableName The name of the new DataTable.
	 * @param attributes The names of the dataFields in the dataSets.
	 */
	public DataTable(String tableName, List<String> attributes){
		this.tableName = tableName;
		this.attributes = attributes;
		dataSets = new ArrayList<DataSet>();
		dataAvailable = true;
	}
	/**
	 * This Constructor is used to create a new DataTable with the given attributes.
	 * @param tableName The name of the new DataTable.
	 * @param attributeNames The names of the dataFields in the dataSets.
	 */
	public DataTable(String tableName, String ... attributeNames){
		this.tableName = tableName;
		// Arrays.asList gives a fixed-size list, so attributes can't be added or removed later.
		attributes = Arrays.asList(attributeNames);
		dataSets = new ArrayList<DataSet>();
		dataAvailable = true;
	}
	/**
	 * Loads data from a given file. 
	 * The file needs to be stored in the data management format to be able to load the file completely.
	 * @param dataPath The file where the data is stored.
	 * @throws DataLoadingException The loading of the attributes failed.
	 */
	public DataTable(File dataPath) throws DataLoadingException{
		// File.getName() keeps any extension, so that becomes part of the table name.
		tableName = dataPath.getName();
		this.dataPath = dataPath;
		superDataBase = null;
		dataSets = new ArrayList<DataSet>();
		// Only the attribute header is read here; data sets load lazily through loadData().
		dataAvailable = false;
		try{
			loadAttributes();
		}catch(DataManagementException e){
			throw new DataLoadingException("The DataTable couldn't be loaded.", e);
		}
	}
	/**
	 * This Constructor is only used if the DataBase this DataTable belongs to is used without a DataBasePath (standAloneDatabase).
	 * Loads the attributes and dataSets from the given data string.
	 * @param path The data's path.
	 * @param superDataBase The DataTables SuperDataBase.
	 * @param tableName The name of the DataTable.
	 * @param data The given data.
	 * @throws UninterpretableDataException The data can't be read.
	 */
	protected DataTable(File path, DataBase superDataBase, String tableName, String data)  {
		dataPath = path;
		this.superDataBase = superDataBase;
		this.tableName = tableName;
		// dataAvailable is still false here, so loadData(data) parses the given string.
		standAloneDataBase = true;
		dataSets = new ArrayList<DataSet>();
		loadData(data);
	}
	/**
	 * This Constructor is only used if the DataBase this DataTable is undertaken by this table is used.
	 * Uses given attributes to calculate where to load the data from.
	 * @param tableName The name of the DataTable (this need to equal the name of the file in the dataPath).
	 * @param path The data's path.
	 * @param superDataBase The DataTables SuperDataBase.
	 * @throws UninterpretableDataException The data can't be read.
	 */
	protected DataTable(String tableName, File path, DataBase superDataBase) throws UninterpretableDataException{
		this.tableName = tableName;
		dataPath = path;
		this.superDataBase = superDataBase;
		dataSets = new ArrayList<DataSet>();
		dataAvailable = false;
		loadAttributes();
	}
	
	@Override
	public String toString() {
		return(tableName);
	}
	
	/**
	 * Loads the dataSets.
	 * This method can be used if data has been added to the DataTable but hasn't been added to the file.
	 * Can only be run if the DataTable is part of a DataBase.
	 * @throws UninterpretableDataException The data can't be loaded.
	 * @throws UncompletedDataTableException The DataTable is not completed properly (DataBasePath is null).
	 */
	public void loadData() throws UninterpretableDataException, UncompletedDataTableException{
		// Loads at most once. Sets already in dataSets are kept, and the sets from the file are
		// appended after them.
		if(!dataAvailable && !emptyTable){
			if(dataPath == null){
				throw new UncompletedDataTableException("The DataTable wasn't added to a DataBase and has no path");
			}else{
				String dataTableString = FileStore.loadFileData(dataPath.getAbsolutePath());
				// A header with no setDelimiter marks the table empty and returns before
				// dataAvailable is set, so store() writes nothing for it.
				if(dataTableString.indexOf(setDelimiter) == -1) {
					emptyTable = true;
					return;
				}
				// Drops the attribute header up to and including the first setDelimiter.
				dataTableString = dataTableString.substring(dataTableString.indexOf(setDelimiter) + 1, dataTableString.length());
				String[] dataSetString = dataTableString.split(Character.toString(setDelimiter));
				// An empty set section splits to [""], so "\0a\1" yields no data sets rather than
				// one empty set.
				if(dataSetString.length != 1 || !dataSetString[0].equals("")){
					for(String setString : dataSetString){
						dataSets.add(new DataSet(this, setString));
					}
				}
			}
		}
		dataAvailable = true;
	}
	/**
	 * Loads the dataSets from the string. This method is used if the data is directly loaded from a DataBases file.
	 * @param data The dataString from the DataBase file.
	 * @throws UninterpretableDataException The data can't be interpreted.
	 */
	protected void loadData(String data) throws UninterpretableDataException{
		if(!dataAvailable && !emptyTable){
			// Without a setDelimiter the attributes aren't parsed either, so attributes stays
			// null.
			if(data.indexOf(setDelimiter) == -1) {
				emptyTable = true;
				return;
			}
			//attributes
			loadAttributes(data.substring(1, data.indexOf(setDelimiter)));
			//dataSets
			String[] dataSetString = data.substring(data.indexOf(setDelimiter) + 1, data.length()).split(Character.toString(setDelimiter));
			if(dataSetString.length != 1 || !dataSetString[0].equals("")){
				for(String setString : dataSetString){
					dataSets.add(new DataSet(this, setString));
				}
			}
		}
		dataAvailable = true;
	}
	/**
	 * Loads the attributes of the DataTable from the dataPath.
	 * @throws UninterpretableDataException The data can't be interpreted.
	 */
	private void loadAttributes() throws UninterpretableDataException{
		//attributes
		try{
			String tableString = FileStore.loadFile(dataPath.getAbsolutePath(), 1);
			int end = tableString.indexOf(setDelimiter);
			// Skips the leading fieldDelimiter and takes the header up to the first setDelimiter,
			// or the whole string if there is none.
			String attributesString = tableString.substring(1, end<0?tableString.length():end);
			// String.split drops trailing empty strings, while an empty header yields one empty
			// attribute name.
			String[] attributeStrings = attributesString.split(Character.toString(fieldDelimiter));
			attributes = new ArrayList<String>();
			for(String attribute : attributeStrings){
				attributes.add(attribute);
			}
		}catch(Exception e){
			throw new UninterpretableDataException("Problem while interpreting the table's attributes", e);
		}
	}
	/**
	 * Loads the attributes of the DataTable from the given attributeString.
	 * @param attributeString The String containing all the attributes separated by fieldDelimiter.
	 * @throws UninterpretableDataException The data can't be interpreted.
	 */
	private void loadAttributes(String attributeString) throws UninterpretableDataException{
		//attributes
		try{
			String[] attributeStrings = attributeString.split(Character.toString(fieldDelimiter));
			attributes = new ArrayList<String>();
			for(String attribute : attributeStrings){
				attributes.add(attribute);
			}
		}catch(Exception e){
			throw new UninterpretableDataException("Problem while interpreting the table's attributes", e);
		}
	}
	
	/**
	 * Stores the DataTable in its path.
	 * Can be used to update data stored in the path.
	 * If used on StandAloneDataBase, stores the whole DataBase.
	 * @return true if the DataTable was successfully stored to its path.
	 * @throws UnusableDataPathException The path can't be found.
	 */
	public boolean store() throws UnusableDataPathException{
		if(standAloneDataBase){
			// In stand-alone mode dataPath isn't used; the whole DataBase is stored.
			return(superDataBase.store());
		}
		// If the data sets were never loaded, nothing is written and true is returned, leaving the
		// file as it is.
		if(dataAvailable){
			String data = getStorableDataTable();
			if(dataPath == null){
				throw new UnusableDataPathException("The data path of this DataTable is not set.");
			}
			if(data != null){
				return(FileStore.storeData(dataPath.getAbsolutePath(), false, data));
			}
		}
		return(true);
	}
	/**
	 * Stores the DataTable in the given File.
	 * Doesn't store to the dataPath of the DataTable itself, but requires it to be set.
	 * @param dataPath The file where the DataTable should be stored in.
	 * @return true if the DataTable was successfully stored to the given path.
	 * @throws UnusableDataPathException The data path of this DataTable is not set.
	 */
	public boolean store(File dataPath) throws UnusableDataPathException{
		if(dataAvailable){
			String data = getStorableDataTable();
			// Checks this table's own dataPath, not the target parameter.
			if(this.dataPath == null){
				throw new UnusableDataPathException("The data path of this DataTable is not set.");
			}
			if(data != null){
				return(FileStore.storeData(dataPath.getAbsolutePath(), false, data));
			}
		}
		return(true);
	}
	/**
	 * Returns the index of the given attribute.
	 * @param attribute The attribute of the data (case insensitive).
	 * @return The index to use in the DataFields, -1 if the given attribute doesn't exist.
	 */
	public int getAttributeIndex(String attribute){
		for(int i=0;i<attributes.size();i++){
			// Case-insensitive match that returns the first hit. A null argument throws
			// NullPointerException.
			if(attributes.get(i).toLowerCase().equals(attribute.toLowerCase())){
				return(i);
			}
		}
		return(-1);
	}
	/**
	 * Returns the string that needs to be stored in the database.
	 * @return The data of this table in string format.
	 */
	public String getStorableDataTable(){
		// attributes must be set before this call, or the loop throws NullPointerException.
		if(dataAvailable){
			String attribute = new String();
			attribute += fieldDelimiter;
			for(int i=0;i<attributes.size();i++){
				attribute += attributes.get(i) + fieldDelimiter;
			}
			// Removes the trailing fieldDelimiter. With no attributes it removes the leading one,
			// leaving "".
			attribute = attribute.substring(0,attribute.length()-1);
			attribute += setDelimiter;
			for(int i=0;i<dataSets.size();i++){
				attribute += dataSets.get(i).getStorableDataset() + setDelimiter;
			}
			// The trailing setDelimiter is kept only when there are no sets, which the loaders
			// read as an empty set section.
			if(!dataSets.isEmpty())attribute = attribute.substring(0,attribute.length()-1);
			return(attribute);
		}
		return(null);
	}
	/**
	 * Gets the DataQuery.
	 * Between the single requests you need to define the logical connection ("&&" for "and" and "||" for "or").
	 * @param query The DataQuery you would like to receive (Example 1: dataName == TestData || dataValue > 500.        Example 2: dataStatus != ok && dataInfo CONTAINS syntax.).
	 * @return The search result of the DataQuery.
	 * @throws IllegalDataQueryException The query is not valid.
	 * @throws UninterpretableDataException The search can't be accomplished.
	 */
	public List<DataSet> getDataQuery(String query) throws IllegalDataQueryException, UninterpretableDataException {
		List<DataSet> result = new ArrayList<DataSet>();
		List<List<DataSet>> tempResults = new ArrayList<List<DataSet>>();
		if(getDataSets() == null)throw(new UninterpretableDataException("The data of the table (" + tableName + ") can't be interpreted"));
		// OR binds weaker than AND: each ||-part is evaluated recursively and may contain &&.
		// Results are concatenated, so a set matching two parts appears twice.
		if(query.indexOf("||") != -1){
			// A literal split is used because String.split takes a regex, in which "|" is special.
			String[] querys = split(query, "||");
			for(String querysPart : querys){
				tempResults.add(getDataQuery(removeSpace(querysPart)));
			}
			for(int i = 0; i < tempResults.size(); i++){
				for(int j = 0; j < tempResults.get(i).size(); j++){
					result.add(tempResults.get(i).get(j));
				}
			}
		}else if(query.indexOf("&&") != -1){
			String[] querys = query.split("&&");
			// AND narrows the result: each condition filters the output of the previous one.
			result = getSingleDataQuery(removeSpace(querys[0]), this.getDataSets());
			for(int i = 1; i < querys.length; i++){
				result = getSingleDataQuery(removeSpace(querys[i]), result);
			}
		}else{
			result = getSingleDataQuery(removeSpace(query), this.getDataSets());
		}
		return(result);
	}
	/**
	 * Gets the DataQuery.
	 * Between the single requests you need to define the logical connection ("AND" for "and" and "OR" for "or").
	 * @param query The DataQuery you would like to receive (Example 1: SELECT attribute FROM table WHERE attribute1 == TestData OR attribute2 > 500.        Example 2: SELECT attribute FROM table WHERE attribute1 != ok AND attribute2 CONTAINS syntax.).
	 * @return The search result of the DataQuery as new generated DataSets.
	 * @throws IllegalDataQueryException The query is not valid.
	 * @throws UninterpretableDataException The search can't be accomplished.
	 */
	public List<DataSet> getSQLDataQuery(String query) throws IllegalDataQueryException, UninterpretableDataException {
		List<DataSet> result = new ArrayList<DataSet>();
		List<List<DataSet>> tempResults = new ArrayList<List<DataSet>>();
		if(getDataSets() == null)throw(new UninterpretableDataException("The data of the table (" + tableName + ") can't be interpreted"));
		//If no where condition is given execute it with a condition that will return all entries
		if(!query.contains("WHERE"))query += " WHERE *";
		int[] selectedAttributes = getSelectedAttributes(query);
		// The offset 6 skips "WHERE" plus the following space. Keywords are matched
		// case-sensitively as plain substrings, so "OR" inside a name or value also splits the
		// condition.
		String usedQuery = query.substring(query.indexOf("WHERE") + 6);
		if(usedQuery.indexOf("OR") != -1){
			String[] querys = split(usedQuery, "OR");
			for(String querysPart : querys){
				// AND is rewritten to && so that getDataQuery handles each OR-part.
				tempResults.add(getDataQuery(removeSpace(querysPart).replaceAll("AND", "&&")));
			}
			for(int i = 0; i < tempResults.size(); i++){
				for(int j = 0; j < tempResults.get(i).size(); j++){
					result.add(tempResults.get(i).get(j));
				}
			}
		}else if(usedQuery.indexOf("AND") != -1){
			String[] querys = usedQuery.split("AND");
			result = getSingleDataQuery(removeSpace(querys[0]), this.getDataSets());
			for(int i = 1; i < querys.length; i++){
				result = getSingleDataQuery(removeSpace(querys[i]), result);
			}
		}else{
			result = getSingleDataQuery(removeSpace(usedQuery), this.getDataSets());
		}
		// null means SELECT *, so the table's own DataSet objects are returned.
		if(selectedAttributes == null)return(result);
		//Build new DataSets with only the selected values
		List<DataSet> returnValues = new ArrayList<>(result.size());
		DataField[] newDataSetFields = new DataField[selectedAttributes.length];
		for(int i=0;i<result.size();i++){
			for(int j=0;j<newDataSetFields.length;j++){
				newDataSetFields[j] = result.get(i).getDataField(selectedAttributes[j]);
			}
			// Projected sets point back to this table but are not added to dataSets.
			DataSet newReturnValue = new DataSet(newDataSetFields);
			newReturnValue.setSuperDataTable(this);
			returnValues.add(newReturnValue);
		}
		return(returnValues);
	}
	/**
	 * Gets the information stored in the given DataTable matching a single requirement.
	 * @param singleQuery The single query to search (Example: "dataValue > 500" note: spaces are mandatory between keywords).
	 * @param inputList The list of dataSets to search (either the own dataList or the dataList of the previous generation).
	 * @return A list of DataSets that fit the given requirement.
	 * @throws IllegalDataQueryException The query is not valid.
	 */
	private List<DataSet> getSingleDataQuery(String singleQuery, List<DataSet> inputList) throws IllegalDataQueryException{
		List<DataSet> resultList = new ArrayList<>();
		
		// Tokens are split on single spaces: values can't contain spaces, and double spaces give
		// empty tokens that fail the length check.
		String[] queryParts = singleQuery.split(" ");
		int queryIndex = -1;
		double inputValue = 0;
		double queryValue = 0;
		int queryType = 0;
		
		//[attribute] [symbol(==, !=, <, >, <=, >=, CONTAINS, LENGTH)] [value]
		queryIndex = getAttributeIndex(queryParts[0]);
		
		if(queryParts.length == 3){
			if(queryIndex == -1){
				throw(new IllegalDataQueryException("The chosen Attribute is not existing in this table"));
			}
		}else if(queryParts.length == 1 && queryParts[0].trim().equals("*")){
			return(this.getDataSets());
		}else{
			throw(new IllegalDataQueryException("The query is not valid (" + singleQuery + ")"));
		}
		if(queryParts[1].equals("==")){
			queryType = 1;
		}else if(queryParts[1].equals("!=")){
			queryType = 2;
		}else if(queryParts[1].equals("<")){
			queryType = 3;
		}else if(queryParts[1].equals(">")){
			queryType = 4;
		}else if(queryParts[1].equals("<=")){
			queryType = 5;
		}else if(queryParts[1].equals(">=")){
			queryType = 6;
		}else if(queryParts[1].equals("CONTAINS")){
			queryType = 7;
		}else if(queryParts[1].equals("LENGTH")){
			queryType = 8;
		}else{
			throw(new IllegalDataQueryException("The operator (" + queryParts[1] + ") is not valid"));
		}
		for(int i = 0; i < inputList.size(); i++){
			// Ordering operators need both sides to parse as double. Any failure aborts the whole
			// query, while an empty inputList never parses.
			if(queryType != 1 && queryType != 2 && queryType != 7 && queryType != 8){
				try{
					inputValue = inputList.get(i).getDataField(queryIndex).getDataDouble();
					queryValue = Double.parseDouble(queryParts[2]);
				}catch(DataFormatException | NumberFormatException e){
					throw(new IllegalDataQueryException("Invalid operator: Data can't be ordered", e));
				}
			}else if(queryType == 8){		//Only the length of the DataField is checked, so only the query value is parsed
				try{
					queryValue = Double.parseDouble(queryParts[2]);
				}catch(DataFormatException | NumberFormatException e){
					throw(new IllegalDataQueryException("Invalid operator: Data can't be ordered", e));
				}
			}
			switch(queryType){
			// == and != compare the raw strings exactly and case-sensitively.
			case 1: if(inputList.get(i).getDataField(queryIndex).getData().equals(queryParts[2])) resultList.add(inputList.get(i));	//==
				break;
			case 2: if(!inputList.get(i).getDataField(queryIndex).getData().equals(queryParts[2])) resultList.add(inputList.get(i));	//!=
				break;
			case 3: if(inputValue < queryValue) resultList.add(inputList.get(i));	//<
				break;
			case 4: if(inputValue > queryValue) resultList.add(inputList.get(i));	//>
				break;
			case 5: if(inputValue <= queryValue) resultList.add(inputList.get(i));	//<=
				break;
			case 6: if(inputValue >= queryValue) resultList.add(inputList.get(i));	//>=
				break;
			case 7: if(inputList.get(i).getDataField(queryIndex).getData().contains(queryParts[2])) resultList.add(inputList.get(i));	//contains
				break;
			case 8: if(inputList.get(i).getDataField(queryIndex).getData().length() == queryValue) resultList.add(inputList.get(i));	//length
				break;
			default: throw(new IllegalDataQueryException("Unknown operator value"));
			}
		}
		return(resultList);
	}
	
	/**
	 * Gets the indices of the attributes listed between SELECT and FROM (or WHERE).
	 * @return The attribute indices or null if all attributes are selected.
	 */
	private int[] getSelectedAttributes(String query) throws IllegalDataQueryException {
		String[] querys = query.split(" ");
		// FROM is optional; WHERE then marks the end of the attribute list. Tokens after it are
		// ignored here.
		int fromIndex = getIndexInArray(querys, "FROM");
		if(fromIndex == -1){
			fromIndex = getIndexInArray(querys, "WHERE");
			if(fromIndex == -1)throw(new IllegalDataQueryException("Invalid query syntax: no FROM or WHERE statement"));
		}
		// After decrementing, fromIndex counts the attribute tokens. For "SELECT a, b FROM t",
		// FROM is at index 3, which gives 2.
		fromIndex--;
		if(!querys[0].equals("SELECT"))throw(new IllegalDataQueryException("Invalid query syntax: SELECT statement missing"));
		if(querys[1].equals("*"))return(null);
		
		int[] attributes = new int[fromIndex];
		for(int i = 1; i <= fromIndex; i++){
			// Each name must be its own space-separated token; "a,b" is looked up as one name and
			// fails.
			if(querys[i].endsWith(",")){
				querys[i] = querys[i].substring(0, querys[i].length() - 1);
			}
			attributes[i - 1] = getAttributeIndex(querys[i]);
			if(attributes[i - 1] == -1)throw(new IllegalDataQueryException("Invalid query: attribute(" + querys[i] + ") not found"));
		}
		return(attributes);
	}
	
	public static int getIndexInArray(String[] array, String element){
		for(int i=0;i<array.length;i++){
			if(array[i].equals(element))return(i);
		}
		return(-1);
	}
	
	/**
	 * Literal splitting that keeps empty parts: "x||" gives ["x", ""], and the empty part later
	 * fails as an invalid query.
	 */
	private String[] split(String splitFrom, String splitBy){
		List<String> list = new ArrayList<String>();
		int index = splitFrom.indexOf(splitBy);
		while(index != -1){
			list.add(splitFrom.substring(0, index));
			splitFrom = splitFrom.substring(index + splitBy.length());
			index = splitFrom.indexOf(splitBy);
		}
		list.add(splitFrom);
		String[] array = new String[list.size()];
		for(int i = 0; i < array.length; i++){
			array[i] = list.get(i);
		}
		return(array);
	}
	
	/**
	 * The number of fields must equal the number of attributes; the set's back-reference is then
	 * pointed to this table.
	 */
	public void addDataSet(DataSet data) throws DataInsertionException{
		if(getAttributes() == null){
			throw(new DataInsertionException("No Attributes found in the the DataTable."));
		}else if(data.getDataFields().size() != getAttributes().size()){
			throw(new DataInsertionException("DataFields(" + data.getDataFields().size() + ") and number of attributes in the table(" + getAttributes().size() + ") don't fit."));
		}
		data.setSuperDataTable(this);
		dataSets.add(data);
	}
	public void deleteDataSet(DataSet data){
		dataSets.remove(data);
	}
	public void deleteDataSet(int index){
		dataSets.remove(index);
	}
	public void deleteAllDataSets(){
		// A fresh list replaces the old one, so lists returned earlier by getDataSets() keep their
		// entries.
		dataSets = new ArrayList<>();
	}
	
	/**
	 * Strips only spaces. The input needs a non-space character, or charAt runs past the end.
	 */
	private String removeSpace(String input){
		if(input == null || input.length() == 0){
			return(input);
		}else{
			while(input.charAt(0) == ' '){
				input = input.substring(1);
			}
			while(input.charAt(input.length() - 1) == ' '){
				input = input.substring(0, input.length() - 1);
			}
			return(input);
		}
	}
	
	public String getTableName() {
		return tableName;
	}
	/**
	 * If this instance of the DataTable isn't loaded completely, this method loads and returns the dataSets.
	 * @return The DataSets the DataTable contains.
	 */
	public List<DataSet> getDataSets() {
		// Triggers the lazy load. With no path, the in-memory list is returned; with unreadable
		// data, null is returned, so callers must handle null (the queries throw
		// UninterpretableDataException).
		try {
			loadData();
		} catch (UncompletedDataTableException e) {
			e.printStackTrace();
			if(dataSets == null){
				dataSets = new ArrayList<DataSet>();
			}
		} catch (UninterpretableDataException e) {
			e.printStackTrace();
			return(null);
		}
		return dataSets;
	}
	public List<String> getAttributes() {
		return attributes;
	}
	public DataBase getSuperDataBase() {
		return superDataBase;
	}
	protected void setSuperDataBase(DataBase superDataBase) {
		this.superDataBase = superDataBase;
	}
	public boolean isStandAloneDataBase() {
		return standAloneDataBase;
	}
	protected void setStandAloneDataBase(boolean standAloneDataBase) {
		this.standAloneDataBase = standAloneDataBase;
	}
	public boolean isDataAvailable() {
		return dataAvailable;
	}
	public File getDataPath() {
		return dataPath;
	}
	public void setDataPath(File dataBasePath) {
		this.dataPath = dataBasePath;
	}
	
}
