/*
 * Signals a query that the DataTable query methods cannot parse, such as an unknown operator, a
 * missing SELECT or an absent attribute; message constructors prefix the text with the class name.
 */
package com.cyroza.toolbox.dms.dataView;

public class IllegalDataQueryException extends DataManagementException{
	
	private static final long serialVersionUID = -3854854784200005660L;
	
	public IllegalDataQueryException(){
		super("IllegalDataQueryException: The used query is not readable.");
	}
	
	public IllegalDataQueryException(String message){
		super("IllegalDataQueryException: " + message);
	}
	
	public IllegalDataQueryException(String message, Throwable cause){
		super("IllegalDataQueryException: " + message, cause);
	}
	
	/**
	 * Passes only the cause, so the message prefix is not added.
	 */
	public IllegalDataQueryException(Throwable cause){
		super(cause);
	}

}
