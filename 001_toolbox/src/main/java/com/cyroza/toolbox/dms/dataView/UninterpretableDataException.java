/*
 * Raised when stored table text or its attributes cannot be parsed; loadAttributes() wraps any
 * exception in it, and getDataSets() turns it into null, which the query methods rethrow as this
 * type.
 */
package com.cyroza.toolbox.dms.dataView;

/**
 * A UninterpretableDataException is thrown if data can't be interpreted.
 *
 */
public class UninterpretableDataException extends DataManagementException{

	private static final long serialVersionUID = -5639965468603110471L;

	public UninterpretableDataException(){
		super("UninterpretableDataException: The data can not be interpreted.");
	}
	
	public UninterpretableDataException(String message){
		super("UninterpretableDataException: " + message);
	}
	
	public UninterpretableDataException(String message, Throwable cause){
		super("UninterpretableDataException: " + message, cause);
	}
	
	public UninterpretableDataException(Throwable cause){
		super(cause);
	}

}
