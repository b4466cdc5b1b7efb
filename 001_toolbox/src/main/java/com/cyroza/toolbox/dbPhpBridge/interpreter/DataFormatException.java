package com.cyroza.toolbox.dbPhpBridge.interpreter;

/**
 * This exception is thrown when the datatype of a requested value can't be converted to the demanded datatype
 * 
 */
public class DataFormatException extends RuntimeException {
	
	private static final long serialVersionUID = -3610007352286227640L;
	
	public DataFormatException(){
		
		super("DataFormatException: Wrong datatype used");
	}
	/**
	 * @param message
	 *        the message that should be displayed
	 */
	public DataFormatException(String message) {
		
		super("DataFormatException: " + message);
	}
	/**
	 * 
	 * @param message            the message that should be displayed
	 * @param ex    the other exception, that caused this exception
	 */
	public DataFormatException(String message, Throwable ex){
		
		super("DataFormatException: " + message, ex);
	}
	
	public DataFormatException(Throwable arg) {
		
		super(arg);
	}
}
