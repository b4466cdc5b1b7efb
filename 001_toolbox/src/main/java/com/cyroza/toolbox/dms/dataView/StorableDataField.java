package com.cyroza.toolbox.dms.dataView;

/**
 * interface for all classes that implement StorableDataField
 *
 */
public interface StorableDataField {

	/**
	 * @return a String with data that has to be separated with {@link DataTable#fieldDelimiter} and {@link DataTable#setDelimiter}
	 */
	public String getStorableDataField();
	
	/**
	 * @return the data of the field as a String object
	 */
	public String getData();
	
}
