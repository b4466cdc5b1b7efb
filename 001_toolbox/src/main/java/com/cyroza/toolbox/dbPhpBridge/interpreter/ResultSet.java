package com.cyroza.toolbox.dbPhpBridge.interpreter;

import java.util.List;

/**
 * This class represents the result set sent by the PHP script.<br>
 * One ResultSet again holds multiple Strings. To read out the different fields of one ResultSet you can use the getter and casting-
 * methods.
 * 
 * @see {@link #getBoolean(int)}
 * @see {@link #getByte(int)}
 * @see {@link #getShort(int)}
 * @see {@link #getInt(int)}
 * @see {@link #getLong(int)}
 * @see {@link #getFloat(int)}
 * @see {@link #getDouble(int)}
 * @see {@link #getChar(int)}
 * @see {@link #getString(int)}
 * 
 */
public class ResultSet {
	
	/**
	 * A list containing all fields delivered by the PHP script encoded as Strings.
	 */
	private List<String> resultFields;
	
	protected ResultSet(List<String> singleResult) {
		
		this.resultFields = singleResult;
	}
	
	/**
	 * Returns the string values of the field at the specified index
	 * 
	 * @param index
	 *            The index of the field to read in this result set
	 * @return The string value of the corresponding field
	 */
	public String getString(int index) {
		
		return resultFields.get(index);
	}
	/**
	 * Returns the string values of the field at the specified index as a boolean.<br>
	 * "true" and "false" are converted using Boolean.parseBoolean(), integer values are <code>true</code> if they are not 0.
	 * 
	 * @param index
	 *            The index of the field to read from this ResultSet
	 * @return The value of the field at the passed index
	 * @throws DataFormatException
	 *             This will occur if the cast can't produce a meaningful result. (I.e. if the value is a String that can't be
	 *             interpreted as boolean)
	 */
	public boolean getBoolean(int index) throws DataFormatException {
		
		String value = resultFields.get(index);
		if (value.equals("true") || value.equals("false")) return Boolean.parseBoolean(value);
		else {
			try {
				int num = Integer.parseInt(value);
				if (num == 0) return false;
				else return true;
			} catch (NumberFormatException e) {
				throw new DataFormatException("The requested datafield can't be represented as boolean");
			}
		}
		
	}
	/**
	 * Returns the byte value representing the field at the specified index.<br>
	 * If there occurs a problem while casting to byte you might need to use the getShort() method
	 * 
	 * @param index
	 *            The index of the field to read from this ResultSet
	 * @return The value of the field at the passed index
	 * @throws DataFormatException
	 *             This will occur if the cast can't produce a meaningful result. (I.e. if the value is a String that can't be
	 *             interpreted as byte)
	 */
	public byte getByte(int index) throws DataFormatException {
		
		String value = resultFields.get(index);
		try {
			return Byte.parseByte(value);
		} catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as byte", e);
		}
		
	}
	/**
	 * Returns the short value representing the field at the specified index.<br>
	 * If there occurs a problem while casting to short you might need to use the getInt() method
	 * 
	 * @param index
	 *            The index of the field to read from this ResultSet
	 * @return The value of the field at the passed index
	 * @throws DataFormatException
	 *             This will occur if the cast can't produce a meaningful result. (I.e. if the value is a String that can't be
	 *             interpreted as short)
	 */
	public short getShort(int index) throws DataFormatException {
		
		String value = resultFields.get(index);
		try {
			return Short.parseShort(value);
		} catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as short", e);
		}
		
	}
	/**
	 * Returns the int value representing the field at the specified index.<br>
	 * If there occurs a problem while casting to int you might need to use the getLong() method
	 * 
	 * @param index
	 *            The index of the field to read from this ResultSet
	 * @return The value of the field at the passed index
	 * @throws DataFormatException
	 *             This will occur if the cast can't produce a meaningful result. (I.e. if the value is a String that can't be
	 *             interpreted as int)
	 */
	public int getInt(int index) throws DataFormatException {
		
		String value = resultFields.get(index);
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as int", e);
		}
		
	}
	/**
	 * Returns the long value representing the field at the specified index.
	 * 
	 * @param index
	 *            The index of the field to read from this ResultSet
	 * @return The value of the field at the passed index
	 * @throws DataFormatException
	 *             This will occur if the cast can't produce a meaningful result. (I.e. if the value is a String that can't be
	 *             interpreted as long)
	 */
	public long getLong(int index) throws DataFormatException {
		
		String value = resultFields.get(index);
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as long", e);
		}
		
	}
	/**
	 * Returns the float-value interpreted by the calling JavaVM and representing the field at the specified index.<br>
	 * If there occurs a problem while casting to float you might need to use the getDouble() method
	 * 
	 * @param index
	 *            The index of the field to read from this ResultSet
	 * @return The value of the field at the passed index
	 * @throws DataFormatException
	 *             This will occur if the cast can't produce a meaningful result. (I.e. if the value is a String that can't be
	 *             interpreted as float)
	 */
	public float getFloat(int index) throws DataFormatException {
		
		String value = resultFields.get(index);
		try {
			return Float.parseFloat(value);
		} catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as float", e);
		}
		
	}
	/**
	 * Returns the double value interpreted by the calling JavaVM and representing the field at the specified index.
	 * 
	 * @param index
	 *            The index of the field to read from this ResultSet
	 * @return The value of the field at the passed index
	 * @throws DataFormatException
	 *             This will occur if the cast can't produce a meaningful result. (I.e. if the value is a String that can't be
	 *             interpreted as double)
	 */
	public double getDouble(int index) throws DataFormatException {
		
		String value = resultFields.get(index);
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as double", e);
		}
		
	}
	/**
	 * Returns the char value interpreted by the calling JavaVM and representing the field at the specified index.
	 * 
	 * @param index
	 *            The index of the field to read from this ResultSet
	 * @return The value of the field at the passed index
	 * @throws DataFormatException
	 *             This will occur if the cast can't produce a meaningful result. (I.e. if the value is a String that can't be
	 *             interpreted as char 'cause it doesn't have exactly one character)
	 */
	public char getChar(int index) throws DataFormatException {
		
		String value = resultFields.get(index);
		if (value.length() == 1) return value.charAt(0);
		else {
			throw new DataFormatException("The requested datafield can't be represented as char");
		}
		
	}
	
	/**
	 * Returns all fields of this result set as String objects
	 */
	protected List<String> getResultFields() {
		return resultFields;
	}
	
}
