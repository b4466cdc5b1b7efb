package com.cyroza.toolbox.dms.dataView;

/**
 *  Exception class thrown when the insertion of new data is blocked.
 *<br>
 *
 *
 *@see DataField
 *
 *@see DataSet
 *
 *@see DataTable
 *
 *@see DataBase
 *
 */
public class DataInsertionException extends DataManagementException{
	
	private static final long serialVersionUID = 2257616812736412891L;

	public DataInsertionException(){
		super("DataInsertionException: Insertion of new data failed.");
	}
	
	public DataInsertionException(String message){
		// The superclass prepends its own prefix too, giving "DataManagementException:
		// DataInsertionException: " plus the message.
		super("DataInsertionException: "+message);
	}
	
	public DataInsertionException(String message, Throwable cause){
		super("DataInsertionException: "+message,cause);
	}
	
	public DataInsertionException(Throwable cause){
		// No prefix is added here. The message is taken from the cause.
		super(cause);
	}
}
