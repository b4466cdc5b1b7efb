package com.cyroza.toolbox.dms.dataView;

/**
 * 
 * Super Exception class for all Data-Actions in this package.
 * 
 * 
 * @see DataField
 * 
 * @see DataSet
 * 
 * @see DataTable
 * 
 * 
 *      
 *      Throwables:
 * @see DataFormatException if the wrong datatype is used to get/set data in/of the database.
 * 
 * @see DataInsertionException if the insertion of new data is blocked.
 * 
 * 
 */
public class DataManagementException extends RuntimeException{
	
	private static final long serialVersionUID = -8601583427608286172L;

	/**
	 * Unchecked, so methods may throw this and its subclasses without declaring them.
	 */
	public DataManagementException(){
		super("DataManagementException");
	}
	
	public DataManagementException(String message){
		// Every message passed in gets this prefix. Subclasses add their own prefix in front of
		// it.
		super("DataManagementException: "+message);
	}
	
	public DataManagementException(String message, Throwable cause){
		super("DataManagementException: "+message, cause);
	}
	
	public DataManagementException(Throwable cause){
		// RuntimeException derives the message from the cause, so no prefix is applied on this
		// path.
		super(cause);
	}
	
}
