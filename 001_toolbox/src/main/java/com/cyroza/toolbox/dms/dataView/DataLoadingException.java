package com.cyroza.toolbox.dms.dataView;

/**
 * Thrown when a {@link DataTable} or a {@link DataBase} can't be loaded from its file; the cause tells why.
 */
public class DataLoadingException extends DataManagementException{
	
	private static final long serialVersionUID = 4617294813377451905L;
	
	public DataLoadingException(String message, Throwable cause){
		super("DataLoadingException: " + message, cause);
	}

}
