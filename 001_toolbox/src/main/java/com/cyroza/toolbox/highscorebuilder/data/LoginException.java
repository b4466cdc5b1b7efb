/*
 * Checked exception that carries only a message, which the login dialog shows.
 */
package com.cyroza.toolbox.highscorebuilder.data;

public class LoginException extends Exception {
	
	private static final long serialVersionUID = 3926120496513285364L;
	
	public LoginException(String message) {
		
		super(message);
	}
}
