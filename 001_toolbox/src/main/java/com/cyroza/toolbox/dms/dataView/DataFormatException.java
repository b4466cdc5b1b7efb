package com.cyroza.toolbox.dms.dataView;

/**
 * Exception class thrown when the wrong datatype is used to get/set data in/of the database.
 *<br><br>
 *
 *
 *@see DataField
 *
 *@see DataSet
 *
 *@see DataTable
 *
 *
 */
public class DataFormatException extends DataManagementException {
	
	private static final long serialVersionUID = -3610007352286227640L;
	
	public DataFormatException() {
		super("DataFormatException: Wrong datatype used");
	}
	
	public DataFormatException(String message) {
		// DataManagementException adds its own prefix, so "x" ends up as "DataManagementException:
		// DataFormatException: x".
		super("DataFormatException: " + message);
	}
	
	public DataFormatException(String message, Throwable cause) {
		super("DataFormatException: " + message, cause);
	}
	
	public DataFormatException(Throwable cause) {
		// Passes the cause straight through, so the message is the cause's text without the
		// "DataFormatException" prefix.
		super(cause);
	}
	
}
