package com.cyroza.toolbox.dbPhpBridge.connection;

import com.cyroza.toolbox.dbPhpBridge.interpreter.DataQueryInterpreter;
import com.cyroza.toolbox.dbPhpBridge.interpreter.ResultValue;

import java.net.MalformedURLException;

/**
 * <b>Overall deprecated!</b>
 * <p>
 * For a non static wrapper for the {@link PhpConnection} class see {@link DatabaseBridge#establishBridge(String, String)}.<br>
 * For the static methods of {@link DatabaseBridge} see {@link DatabaseBridge#createBridge(String, String)} and
 * {@link DatabaseBridge#executeUpdate(String)} or {@link DatabaseBridge#executeQuery(String)}.
 * 
 * @deprecated <p><b>User at your own risk</b><br>
 *             Use {@link DatabaseBridge} to work with the database
 */
@Deprecated
public class PhpBridge {
	
	private PhpConnection connection;
	
	/**
	 * Establishes a bridge to the PHP webserver using the specified URL<br>
	 * The bridge is only supposed to work with the dbConnection.php script without big editing
	 * 
	 * <p><b>Look at {@link DatabaseBridge#establishBridge(String, String)} for a preferred way to create a PhpBridge!</b><p>
	 * 
	 * @param host
	 *            The address of the "dbConnection.php" script.<br>
	 *            The address has to look like the following:<br>
	 *            "http://ADDRESS/PATH_TO_SCRIPT/dbConnection.php"
	 * @param password
	 *            The password used to access the database
	 * @throws MalformedURLException
	 *             If the address has a wrong format
	 */
	public PhpBridge(String host, String password) throws MalformedURLException {
		
		connection = new PhpConnection(host, password);
	}
	
	/**
	 * Sends a query to the database and waits for a result to be sent back<br>
	 * The result will be interpreted using {@link DataQueryInterpreter#interpretDataQuery(String)}
	 * 
	 * <p><b>Look at {@link DatabaseBridge#executeQuery(String)} for another possibility to send a query on a existing database bridge</b></p>
	 * 
	 * @param query
	 *            The query to send to the database<br>
	 *            (<b>Note:</b><br>
	 *            The query is sent unchanged to the database.)
	 * @return The result the interpreted result set
	 */
	public ResultValue sendQuery(String query) {
		
		return DataQueryInterpreter.interpretDataQuery(connection.sendQuery(query));
	}
}
