package com.cyroza.toolbox.dbPhpBridge.interpreter;

/**
 * This exception is thrown when there occurs an error while using the iterator of the {@link ResultValue} class.
 * 
 */
public class IteratorException extends RuntimeException {
	
	private static final long serialVersionUID = -3610007352286227640L;
	
	public IteratorException(){
		
		super("DataFormatException: Wrong datatype used");
	}
	/**
	 * @param message
	 *        the message that should be displayed
	 */
	public IteratorException(String message) {
		
		super("DataFormatException: " + message);
	}
	/**
	 * 
	 * @param message            the message that should be displayed
	 * @param ex    the other exception, that caused this exception
	 */
	public IteratorException(String message, Throwable ex){
		
		super("DataFormatException: " + message, ex);
	}
	
	public IteratorException(Throwable arg) {
		
		super(arg);
	}
}
