package com.cyroza.toolbox.dms.dataView;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a {@link DataSet}. It is the represented line in a data-file or {@link DataTable}. The order of {@link DataField}s must be exactly the
 * same as the order of the attributes in the superior {@link DataTable}-object. When stored, the fields are separated by the char 0 and an empty field is
 * stored in the format of {@link DataField#getStorableDataField()}.
 * 
 * 
 * @see DataTable
 * 
 * @see DataBase
 * 
 * @see DataField
 * 
 * 
 */
public class DataSet implements Comparable<DataSet>{
	
	/**
	 * Field order must match the attribute order of the super table. Index i belongs to attribute
	 * i.
	 */
	private List<StorableDataField> dataFields;
	private DataTable superDataTable;
	/**
	 * 0 makes compareTo use the first field unless it is changed.
	 */
	private int sortingAttribute = 0;
	
	/**
	 * This constructor only stores the DataFields but <b>doesn't</b> check them for data accuracy regarding the &#60;SuperDataTable&#62; of the dataSet (which
	 * can only be set later).
	 * 
	 * @param dataFields
	 *            The data for this dataSet.
	 */
	public DataSet(List<StorableDataField> dataFields) throws IllegalArgumentException {
		// The caller's list is stored by reference, so later setDataField calls also change that
		// list.
		this.dataFields = dataFields;
	}
	
	/**
	 * This constructor only stores the DataFields but <b>doesn't</b> check them for data accuracy regarding the &#60;SuperDataTable&#62; of the DataSet (which
	 * can only be set later).
	 * 
	 * @param dataFields
	 *            The data for this dataSet.
	 */
	public DataSet(StorableDataField[] dataFields) throws IllegalArgumentException {
		this.dataFields = new ArrayList<StorableDataField>();
		for (StorableDataField field : dataFields) {
			this.dataFields.add(field);
		}
	}
	
	/**
	 * This constructor only stores the DataFields but <b>doesn't</b> check them for data accuracy regarding the superDataTable of the dataSet (which can only be
	 * set later).
	 * 
	 * @param dataFields
	 *            The data for this dataSet.
	 */
	public DataSet(String... dataFields) {
		// No field-count check is possible here because no super table is known yet.
		this.dataFields = interpreteDataUnchecked(dataFields);
	}
	
	/**
	 * This Constructor is used by {@link DataTable}s to create a {@link DataSet} by getting a stored data-String.
	 * 
	 * @param superDataTable
	 *            The {@link DataTable} where this {@link DataSet} is stored in.
	 * @param data
	 *            The data (as read out of the storeFile).
	 * @throws UninterpretableDataException
	 * 		If the number of fields doesn't match the number of attributes of the DataTable.
	 */
	protected DataSet(DataTable superDataTable, String data) throws UninterpretableDataException {
		this.superDataTable = superDataTable;
		this.dataFields = interpreteData(data);
	}
	
	/**
	 * This method compares this DataSet with an other DataSet. The values of the sorting attribute of both DataSets ({@link #getSortingAttribute()}) are
	 * compared as numbers if both can be parsed as double, otherwise as Strings.
	 * 
	 * @param set
	 *            The DataSet to compare this DataSet with.
	 * 
	 * 
	 * @see Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(DataSet set) {
		// Each set reads its own sorting attribute, so both sets should use the same index.
		String data1 = this.getDataField(this.sortingAttribute).getData();
		String data2 = set.getDataField(set.getSortingAttribute()).getData();
		
		try {
			// Numeric comparison is used only when both values parse: "10" vs "9" gives 10 > 9,
			// where string order would put "10" first.
			Double number1 = Double.parseDouble(data1);
			Double number2 = Double.parseDouble(data2);
			return number1.compareTo(number2);
		} catch (NumberFormatException e){
			// An empty or non-numeric value on either side falls back to plain string order for
			// both.
			return data1.compareTo(data2);
		}
	}

	/**
	 * @return The datafields of this DataSet, each followed by ", \t".
	 */
	@Override
	public String toString() {
		StringBuilder set = new StringBuilder();
		for (int i = 0; i < dataFields.size(); i++) {
			set.append(dataFields.get(i).toString());
			set.append(", \t");
		}
		return set.toString();
	}
	
	private List<StorableDataField> interpreteData(String data) throws UninterpretableDataException {
		List<StorableDataField> fields = new ArrayList<StorableDataField>();
		// String.split drops trailing empty strings. Stored fields are never empty because an
		// empty field is written as the empty-field marker, so the count stays right.
		String[] split = data.split(Character.toString(DataTable.fieldDelimiter));
		// Requires the super table to be set, since the field count must equal its attribute
		// count.
		if (split.length != getSuperDataTable().getAttributes().size()) {
			throw new UninterpretableDataException("Wrong number of data fields (Attributes: " + getSuperDataTable().getAttributes().size()
					+ ", Values: " + split.length + ")");
		}
		for (int i = 0; i < split.length; i++) {
			// DataField turns the empty-field marker back into "".
			fields.add(new DataField(split[i]));
		}
		return fields;
	}
	
	private List<StorableDataField> interpreteDataUnchecked(String[] data) {
		List<StorableDataField> fields = new ArrayList<StorableDataField>();
		for (int i = 0; i < data.length; i++) {
			fields.add(new DataField(data[i]));
		}
		return fields;
	}
	
	protected String getStorableDataset() {
		String dataSet = new String();
		for (int i = 0; i < dataFields.size(); i++) {
			// Fields "a", "", "c" are stored as a, char 0, the empty-field marker, char 0, c. The
			// final char 0 is cut below, which needs at least one field.
			dataSet = dataSet + dataFields.get(i).getStorableDataField() + DataTable.fieldDelimiter;
		}
		// remove the last separator
		return dataSet.substring(0, dataSet.length() - 1);
	}
	
	/**
	 * @return The list of Data as it is implemented.
	 */
	public List<? extends StorableDataField> getDataFields() {
		return dataFields;
	}
	
	/**
	 * @return A List of Strings representing the Data given in this DataSet in the underlying used {@linkplain DataField}s. Thus {@linkplain DataField}s can be
	 *         used for getting extra functions like specific format for values.
	 * 
	 * @see DataField#getData()
	 */
	public List<String> getReadableDataFields() {
		List<String> data = new ArrayList<String>(dataFields.size());
		for (StorableDataField field: dataFields) {
			data.add(field.getData());
		}
		return data;
	}
	
	/**
	 * @param attributeNumber
	 *            The number of the Attribute.
	 * @return the DataField corresponding to the DataAttribute in this DataTable.
	 */
	public DataField getDataField(int attributeNumber) {
		// Returns a new DataField built from the stored one. To change the set, use setDataField.
		return new DataField(dataFields.get(attributeNumber));
	}
	
	/**
	 * @param attributeName
	 *            The Name of the Attribute.
	 * @return the DataField corresponding to the DataAttribute in the SuperDataTable.
	 */
	public DataField getDataField(String attributeName) {
		// The name is resolved through the super table, which must be set.
		return new DataField(dataFields.get(this.getSuperDataTable().getAttributeIndex(attributeName)));
	}
	
	/**
	 * @param dataFields
	 *            The DataFields that are given for this DataSet.
	 * 
	 * @throws UninterpretableDataException
	 *             If the number of fields doesn't match the number of attributes of the SuperDataTable.
	 */
	public void setDataFields(List<StorableDataField> dataFields) throws UninterpretableDataException {
		// Only the count is checked, not the content. The list is stored by reference.
		if (dataFields.size() != this.getSuperDataTable().getAttributes().size()) {
			throw new UninterpretableDataException("Wrong number of data fields.");
		}
		this.dataFields = dataFields;
	}
	
	/**
	 * 
	 * @param field
	 *            The new DataField for this DataSet
	 * @param attributeName
	 *            The valid AttributeName for the position of this DataField.
	 * 
	 * @see #setDataField(StorableDataField, int)
	 */
	public void setDataField(StorableDataField field, String attributeName) {
		dataFields.set(this.getSuperDataTable().getAttributeIndex(attributeName), field);
	}
	
	/**
	 * @param field
	 *            The new DataField for this DataSet
	 * @param attributeIndex
	 *            The index for the position of this DataField.
	 * 
	 * @see #setDataField(StorableDataField, String)
	 */
	public void setDataField(StorableDataField field, int attributeIndex) {
		dataFields.set(attributeIndex, field);
	}
	
	/**
	 * @return the DataTable of this DataSet.
	 */
	public DataTable getSuperDataTable() {
		return superDataTable;
	}
	
	/**
	 * This Method sets the SuperDataTable for this DataSet.
	 * 
	 * @param superDataTable
	 *            The DataTable this DataSet belongs to.
	 */
	protected void setSuperDataTable(DataTable superDataTable) {
		this.superDataTable = superDataTable;
	}
	
	/**
	 * 
	 * @return the currently set Attribute-Index for sorting arrangements.
	 */
	public int getSortingAttribute() {
		return sortingAttribute;
	}
	
	/**
	 * 
	 * @param sortingAttribute
	 *            Sets the sorting attribute for using the compareTo method.
	 */
	public void setSortingAttribute(int sortingAttribute) {
		this.sortingAttribute = sortingAttribute;
	}
	
}
