/*
 * Reports a duplicate within a DataBase; the no-argument form describes a DataTable whose name
 * already exists there.
 */
package com.cyroza.toolbox.dms.dataView;

public class MultipleDataOccurrenceException extends DataManagementException{
	
	private static final long serialVersionUID = -1154793741254479437L;
	
	public MultipleDataOccurrenceException(){
		super("MultipleDataTableException: A DataTable with the same name already exists in this DataBase.");
	}
	
	/**
	 * Every message constructor prepends the label "MultipleDataTableException: ", which differs
	 * from the class name, so logs show that label.
	 */
	public MultipleDataOccurrenceException(String message){
		super("MultipleDataTableException: " + message);
	}
	
	public MultipleDataOccurrenceException(String message, Throwable cause){
		super("MultipleDataTableException: " + message, cause);
	}
	
	public MultipleDataOccurrenceException(Throwable cause){
		super(cause);
	}

}
