package com.cyroza.toolbox.dbPhpBridge.connection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PhpConnection {
	
	public final static String fieldDelimiter = "_/nf/_";
	public final static String setDelimiter = "_/ns/_";
	
	private URL url;
	private String password;
	
	/**
	 * You should/must use {@link DatabaseBridge#establishBridge(String, String)} to connect to the database instead to create a new PhpConnection
	 * 
	 * @param host
	 *            The address of the "dbConnection.php" script.<br>
	 *            The address must look like the following:<br>
	 *            "http://ADDRESS/PATH_TO_SCRIPT/dbConnection.php"
	 * @param password
	 *            The password that is needed to access the database
	 * @throws MalformedURLException
	 *             If the host has a wrong format
	 */
	protected PhpConnection(String host, String password) throws MalformedURLException {
		
		url = new URL(host);
		this.password = password + "~" + password.length();
		System.out.println("Connecting to: " + host);
	}
	
	/**
	 * This will send the given query through the {@link PhpConnection} to the database
	 * 
	 * @param query
	 *            The query to send to the database
	 * @return The answer from the database - this is an empty String, if the query is not supposed to return anything like INSERT,
	 *         UPDATE, ...
	 * @throws UncheckedIOException
	 *             If the query couldn't be sent or answered
	 * @throws IllegalArgumentException
	 *             If the database refused the access
	 */
	protected String sendQuery(String query) {
		
		HttpURLConnection con = null;
		String result = "";
		try {
			String userAgent = "Applet";
			String requestData = "query=" + URLEncoder.encode(query + password, StandardCharsets.UTF_8);
			String contentType = "application/x-www-form-urlencoded";
			
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", userAgent);
			con.setRequestProperty("Content-Type", contentType);
			con.setRequestProperty("Content-Length", Integer.toString(requestData.length()));
			
			OutputStream output = con.getOutputStream();
			output.write(requestData.getBytes());
			output.flush();
			output.close();
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String currentLine;
			while ((currentLine = reader.readLine()) != null) {
				result += currentLine;
			}
			
			if (result.indexOf("mysql_connect() [<a href='function.mysql-connect'>function.mysql-connect</a>]: Access denied for user") != -1) {
				throw new IllegalArgumentException("Error: Access denied. PHP Message: " + result);
			}
			
			reader.close();
			
		} catch (IOException e) {
			
			throw new UncheckedIOException(e);
		} finally {
			//be sure to disconnect even if there occurs an exception (this is not done automatically =:/
			con.disconnect();
		}
		return result;
	}
}
