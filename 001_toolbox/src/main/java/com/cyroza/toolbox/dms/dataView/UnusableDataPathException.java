/*
 * Thrown by both DataTable store methods when the table's data is loaded but its own data path is
 * unset, even when writing to a file given as argument.
 */
package com.cyroza.toolbox.dms.dataView;

public class UnusableDataPathException extends DataManagementException{
	
	private static final long serialVersionUID = 6864223249813965248L;
	
	/**
	 * The message is only the class name.
	 */
	public UnusableDataPathException(){
		super("UnusableDataPathException");
	}
	
	public UnusableDataPathException(String message){
		super("UnusableDataPathException: " + message);
	}
	
	public UnusableDataPathException(String message, Throwable cause){
		super("UnusableDataPathException: " + message, cause);
	}
	
	public UnusableDataPathException(Throwable cause){
		super(cause);
	}

}
