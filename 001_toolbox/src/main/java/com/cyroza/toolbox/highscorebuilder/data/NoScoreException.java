/*
 * Unchecked exception for a missing score; each constructor passes its arguments straight to the
 * matching RuntimeException constructor, so message, cause, suppression and stack-trace settings
 * behave as in the base class.
 */
package com.cyroza.toolbox.highscorebuilder.data;

public class NoScoreException extends RuntimeException {
	
	private static final long serialVersionUID = -5908907135122290667L;
	
	public NoScoreException() {
		
		super();
	}
	
	public NoScoreException(String message) {
		
		super(message);
	}
	
	public NoScoreException(Throwable cause) {
		
		super(cause);
	}
	
	public NoScoreException(String message, Throwable cause) {
		
		super(message, cause);
	}
	
	public NoScoreException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
