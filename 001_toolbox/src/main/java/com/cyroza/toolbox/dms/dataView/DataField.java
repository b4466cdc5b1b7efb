package com.cyroza.toolbox.dms.dataView;

/**
 * This class represents one single field in a {@link DataSet}. A DataField can only store information which can be read as {@linkplain String} but does convert
 * them when a special data type is being read (then it throws a {@link DataFormatException} if the data-field could not be read with that data format). To save
 * data in a DataField the data-field is converted to String. This means that when new data is set this has to be converted to String first. An empty field is
 * stored as {@link #emptyDataField}.
 * 
 * @see DataSet
 * 
 * @see DataTable
 * 
 * @see DataBase
 * 
 *      Return-Type:
 * @see StorableDataField
 * 
 */
public class DataField implements StorableDataField {
	
	/**
	 * The value that is used to store an empty DataField.
	 */
	protected final static char emptyDataField = '\u0002';

	private String dataFieldInformation;
	
	/**
	 * Constructor of DataField class that only needs a String to generate a DataField by simply storing this String.
	 * 
	 * @param dataFieldInformation
	 *            The Information stored in the DataField.
	 */
	public DataField(String dataFieldInformation) {
		this.dataFieldInformation = dataFieldInformation;
		if (dataFieldInformation.equals(Character.toString(DataField.emptyDataField)))
			this.dataFieldInformation = "";
	}
	
	/**
	 * Constructor of DataField class that only needs a StorableDataField as interface to generate a DataField.
	 * 
	 * @param field
	 *            The Information stored in the DataField provided by the interface.
	 */
	public DataField(StorableDataField field) {
		dataFieldInformation = field.getStorableDataField();
		if (dataFieldInformation.equals(Character.toString(DataField.emptyDataField)))
			dataFieldInformation = "";
	}
	
	/**
	 * @return the stored information of this DataField.
	 */
	@Override
	public String toString() {
		return getData();
	}
	
	/**
	 * @return the StorableDataField of this DataField. This is usually the same as the output of {@link #toString()} but DataField do change an empty field
	 *         automatically to one formated specially. So then it's an other String that is getting returned here.
	 */
	@Override
	public String getStorableDataField() {
		if (dataFieldInformation.equals(""))
			return Character.toString(DataField.emptyDataField);
		return dataFieldInformation;
	}
	
	/**
	 * @return the plain stored {@linkplain String} in this DataField.
	 */
	@Override
	public String getData() {
		return dataFieldInformation;
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Boolean}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be interpreted as {@linkplain Boolean}.
	 * 
	 * @see {@link Boolean}
	 */
	public boolean getDataBoolean() throws DataFormatException {
		if (dataFieldInformation.equals("true") || dataFieldInformation.equals("false")) {
			return Boolean.parseBoolean(dataFieldInformation);
		}
		else {
			throw new DataFormatException("The requested datafield can't be represented as boolean");
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Boolean}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be interpreted as {@linkplain Boolean}.
	 * 
	 * @see {@link Boolean}
	 */
	public static boolean getDataBoolean(String data) throws DataFormatException {
		if (data.equals("true") || data.equals("false")) {
			return Boolean.parseBoolean(data);
		}
		else {
			throw new DataFormatException("The requested datafield can't be represented as boolean");
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Byte}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Byte} type.
	 * 
	 * @see {@link Byte}
	 */
	public byte getDataByte() throws DataFormatException {
		try {
			return Byte.parseByte(dataFieldInformation);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as byte", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Byte}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Byte} type.
	 * 
	 * @see {@link Byte}
	 */
	public static byte getDataByte(String data) throws DataFormatException {
		try {
			return Byte.parseByte(data);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as byte", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Short}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Short} type.
	 * 
	 * @see {@link Short}
	 */
	public short getDataShort() throws DataFormatException {
		try {
			return Short.parseShort(dataFieldInformation);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as short", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Short}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Short} type.
	 * 
	 * @see {@link Short}
	 */
	public static short getDataShort(String data) throws DataFormatException {
		try {
			return Short.parseShort(data);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as short", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Integer}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Integer} type.
	 * 
	 * @see {@link Integer}
	 */
	public int getDataInt() throws DataFormatException {
		try {
			return Integer.parseInt(dataFieldInformation);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as int", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Integer}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Integer} type.
	 * 
	 * @see {@link Integer}
	 */
	public static int getDataInt(String data) throws DataFormatException {
		try {
			return Integer.parseInt(data);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as int", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Long}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Long} type.
	 * 
	 * @see {@link Long}
	 */
	public long getDataLong() throws DataFormatException {
		try {
			return Long.parseLong(dataFieldInformation);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as long", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Long}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Long} type.
	 * 
	 * @see {@link Long}
	 */
	public static long getDataLong(String data) throws DataFormatException {
		try {
			return Long.parseLong(data);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as long", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Float}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Float} type.
	 * 
	 * @see {@link Float}
	 */
	public float getDataFloat() throws DataFormatException {
		try {
			return Float.parseFloat(dataFieldInformation);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as float", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Float}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Float} type.
	 * 
	 * @see {@link Float}
	 */
	public static float getDataFloat(String data) throws DataFormatException {
		try {
			return Float.parseFloat(data);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as float", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Double}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Double} type.
	 * 
	 * @see {@link Double}
	 */
	public double getDataDouble() throws DataFormatException {
		try {
			return Double.parseDouble(dataFieldInformation);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as double", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain Double}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Double} type.
	 * 
	 * @see {@link Double}
	 */
	public static double getDataDouble(String data) throws DataFormatException {
		try {
			return Double.parseDouble(data);
		}
		catch (NumberFormatException e) {
			throw new DataFormatException("The requested datafield can't be represented as double", e);
		}
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as a single {@linkplain Character}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Character} type.
	 * 
	 * @see {@link Character}
	 */
	public char getDataChar() throws DataFormatException {
		if (dataFieldInformation.length() == 1) {
			return dataFieldInformation.charAt(0);
		}
		throw new DataFormatException("The requested datafield can't be represented as char");
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as a single {@linkplain Character}.
	 * 
	 * @throws DataFormatException
	 *             If this {@link DataField} isn't able to be parsed into a {@linkplain Character} type.
	 * 
	 * @see {@link Character}
	 */
	public static char getDataChar(String data) throws DataFormatException {
		if (data.length() == 1) {
			return data.charAt(0);
		}
		throw new DataFormatException("The requested datafield can't be represented as char");
	}
	
	/**
	 * @return the represented Data (of this {@link DataField}) interpreted as {@linkplain String}. Internally the String that is managed to be a {@linkplain
	 *         String} is returned.
	 * 
	 * @see {@link String}
	 */
	public String getDataString() {
		return dataFieldInformation;
	}
	
}
