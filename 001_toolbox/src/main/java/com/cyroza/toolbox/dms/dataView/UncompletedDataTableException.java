/*
 * Signals a DataTable used before it is complete: loadData() throws it when no data path is set,
 * and getDataSets() catches it, prints the trace and returns the in-memory sets instead.
 */
package com.cyroza.toolbox.dms.dataView;

public class UncompletedDataTableException extends DataManagementException{

	private static final long serialVersionUID = -6937460024295192549L;

	public UncompletedDataTableException(){
		super("UncompletedDataTableException: The DataTable object you want to use is not completed.");
	}

	public UncompletedDataTableException(String message){
		super("UncompletedDataTableException: " + message);
	}

	public UncompletedDataTableException(String message, Throwable cause){
		super("UncompletedDataTableException: " + message, cause);
	}

	public UncompletedDataTableException(Throwable cause){
		super(cause);
	}

}
