package com.cyroza.toolbox.dbPhpBridge.connection;

import com.cyroza.toolbox.dbPhpBridge.interpreter.DataQueryInterpreter;
import com.cyroza.toolbox.dbPhpBridge.interpreter.ResultValue;

import java.net.MalformedURLException;

public class DatabaseBridge {
	
	public static final String JFG_HOST = "http://www.games-toolbox.example/dbScripts/dbConnection.php";
	
	private static PhpConnection bridge;
	private static String currentHost = JFG_HOST;
	
	private String instanceHost;
	private PhpConnection instanceBridge;
	
	static {
		try {
			bridge = createPhpBridge(JFG_HOST, "DB_PASSWORD_PLACEHOLDER");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			bridge = null;
		}
	}
	
	private DatabaseBridge(String instanceHost, PhpConnection instanceBridge) {
	
		this.instanceHost = instanceHost;
		this.instanceBridge = instanceBridge;
	}
	
	/**
	 * Establishes a <b>static</b> bridge to the database using the given parameters
	 * 
	 * @deprecated <b>User at your own risk</b><br>
	 *             The static bridge is deprecated and should <b>NOT</b> be used<br>
	 *             Create a new DatabaseBridge instance by calling {@link #establishBridge(String, String)} instead and use
	 *             {@link #executeInstanceUpdate(String)} or {@link #executeInstanceQuery(String)} instead
	 * 
	 * @param newHost
	 *            The address of the "dbConnection.php" script.<br>
	 *            The address must look like the following:<br>
	 *            "http://ADDRESS/PATH_TO_SCRIPT/dbConnection.php"
	 * @param pw
	 *            The password that is needed to access the database
	 * @throws MalformedURLException
	 *             If the host has a wrong format
	 */
	public static void createBridge (String newHost, String pw) throws MalformedURLException {
		
		currentHost = newHost;
		bridge = createPhpBridge(newHost, pw);
	}
	
	/**
	 * Establishes a bridge to the database using the given parameters
	 * 
	 * @param host
	 *            The address of the "dbConnection.php" script.<br>
	 *            The address must look like the following:<br>
	 *            "http://ADDRESS/PATH_TO_SCRIPT/dbConnection.php"
	 * @param pw
	 *            The password that is needed to access the database
	 * @throws MalformedURLException
	 *             If the host has a wrong format
	 */
	public static DatabaseBridge establishBridge (String host, String pw) throws MalformedURLException {
		
		return new DatabaseBridge(host, createPhpBridge(host, pw));
	}
	
	private static PhpConnection createPhpBridge (String host, String password) throws MalformedURLException {
		
		return new PhpConnection(host, password);
	}
	
	/**
	 * Sends a query to the database that is supposed to <b>not</b> return any values<br>
	 * These can be UPDATE, INSERT, ... queries<br>
	 * To send a query that is supposed to return a result set (SELECT, ...) use {@link #executeQuery(String)}
	 * 
	 * @deprecated <b>User at your own risk</b><br>
	 *             The static bridge is deprecated and should <b>NOT</b> be used<br>
	 *             Create a new DatabaseBridge instance by calling {@link #establishBridge(String, String)} instead and use
	 *             {@link #executeInstanceUpdate(String)} or {@link #executeInstanceQuery(String)} instead
	 * 
	 * @param query
	 *            The query to send
	 */
	public static void executeUpdate (String query) {
		
		bridge.sendQuery(query);
	}
	
	/**
	 * Sends a query to the database that is supposed to <b>not</b> return any values<br>
	 * These can be UPDATE, INSERT, ... queries<br>
	 * To send a query that is supposed to return a result set (SELECT, ...) use {@link #executeInstanceQuery(String)}
	 * 
	 * @param query
	 *            The query to send
	 */
	public void executeInstanceUpdate (String query) {
		
		instanceBridge.sendQuery(query);
	}
	
	/**
	 * Sends a query to the database that is supposed to return a result set<br>
	 * These can be SELECT, ... queries<br>
	 * To send a query that is supposed to be update the database and <b>not</b> returning anything (UPDATE, INSERT, ...) use
	 * {@link #executeUpdate(String)}
	 * 
	 * @deprecated <b>User at your own risk</b><br>
	 *             The static bridge is deprecated and should <b>NOT</b> be used<br>
	 *             Create a new DatabaseBridge instance by calling {@link #establishBridge(String, String)} instead and use
	 *             {@link #executeInstanceUpdate(String)} or {@link #executeInstanceQuery(String)} instead
	 * 
	 * @param query
	 *            The query to send
	 * @return The result (typically a result set) returned from the database
	 */
	public static ResultValue executeQuery (String query) {
		
		return DataQueryInterpreter.interpretDataQuery(bridge.sendQuery(query));
	}
	
	/**
	 * Sends a query to the database that is supposed to return a result set<br>
	 * These can be SELECT, ... queries<br>
	 * To send a query that is supposed to be update the database and <b>not</b> returning anything (UPDATE, INSERT, ...) use
	 * {@link #executeInstanceUpdate(String)}
	 * 
	 * @param query
	 *            The query to send
	 * @return The result (typically a result set) returned from the database
	 */
	public ResultValue executeInstanceQuery (String query) {
		
		return DataQueryInterpreter.interpretDataQuery(instanceBridge.sendQuery(query));
	}
	
	/**
	 * 
	 * @deprecated <b>User at your own risk</b><br>
	 *             The static bridge is deprecated and should <b>NOT</b> be used<br>
	 *             Create a new DatabaseBridge instance by calling {@link #establishBridge(String, String)} instead and use
	 *             {@link #executeInstanceUpdate(String)} or {@link #executeInstanceQuery(String)} instead
	 * @return The host address of the bridge used by all static methods
	 */
	public static String getCurrentHost () {
		
		return currentHost;
	}
	
	/**
	 * @deprecated <b>User at your own risk</b><br>
	 *             The static bridge is deprecated and should <b>NOT</b> be used<br>
	 *             Create a new DatabaseBridge instance by calling {@link #establishBridge(String, String)} instead and use
	 *             {@link #executeInstanceUpdate(String)} or {@link #executeInstanceQuery(String)} instead
	 * @return The physical bridge used by the static methods
	 */
	public static PhpConnection getConnection () {
		
		return bridge;
	}
	
	/**
	 * 
	 * @return The host address of this instance of DatabaseBridge
	 */
	public String getInstanceHost () {
		
		return instanceHost;
	}
	/**
	 * @return The physical bridge used by this instance
	 */
	public PhpConnection getInstanceBridge () {
		
		return instanceBridge;
	}
}
