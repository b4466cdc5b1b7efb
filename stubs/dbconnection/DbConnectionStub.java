/*
 * Stand-in for the dbConnection.php web script and its MySQL database, which DatabaseBridge and PhpBridge
 * talk to and which can't be had here. It serves the script's URL on 127.0.0.1, runs each SQL it is sent on an
 * in-memory H2 database in MySQL mode, set up with the highscore tables, and answers as the script does.
 */
package dbconnection;

import com.cyroza.toolbox.dbPhpBridge.connection.PhpConnection;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DbConnectionStub {
	
	private final HttpServer server;
	private final Connection connection;
	private final String jdbcUrl;
	private final String passwordSuffix;
	
	/**
	 * Starts the script on the given port of 127.0.0.1 (0: a free one) with the tables of highscores.sql.
	 * 
	 * @param password
	 *            The password a request must carry, as PhpConnection sends it
	 */
	public DbConnectionStub(int port, String password) throws IOException, SQLException {
		
		passwordSuffix = password + "~" + password.length();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		jdbcUrl = "jdbc:h2:mem:dbConnection" + server.getAddress().getPort() + ";MODE=MySQL";
		connection = DriverManager.getConnection(jdbcUrl);
		try (Statement statement = connection.createStatement()) {
			statement.execute("RUNSCRIPT FROM 'classpath:/com/cyroza/toolbox/highscorebuilder/highscores.sql'");
		}
		server.createContext("/dbConnection.php", exchange -> {
			// a form body whose field "query" holds, URL-encoded, the SQL + password + "~" + the password's length
			String field = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")[0];
			String query = field.startsWith("query=") ? URLDecoder.decode(field.substring("query=".length()), StandardCharsets.UTF_8) : "";
			int status = 200;
			String answer;
			if (!query.endsWith(passwordSuffix)) {
				status = 403;
				answer = "Access denied";
			}
			else {
				try {
					answer = execute(query.substring(0, query.length() - passwordSuffix.length()));
				}
				catch (SQLException e) {
					status = 500;
					answer = e.getMessage();
				}
			}
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}
	
	/**
	 * @return the rows, each field followed by the field delimiter and the rows separated by the set delimiter, or an empty
	 *         answer for a statement without rows
	 */
	private synchronized String execute(String sql) throws SQLException {
		
		try (Statement statement = connection.createStatement()) {
			if (!statement.execute(sql)) {
				return "";
			}
			StringBuilder answer = new StringBuilder();
			try (ResultSet rows = statement.getResultSet()) {
				int columns = rows.getMetaData().getColumnCount();
				while (rows.next()) {
					if (!rows.isFirst()) {
						answer.append(PhpConnection.setDelimiter);
					}
					for (int i = 1; i <= columns; i++) {
						String field = rows.getString(i);
						answer.append(field == null ? "" : field).append(PhpConnection.fieldDelimiter);
					}
				}
			}
			return answer.toString();
		}
	}
	
	/**
	 * @return the script's address, to hand to DatabaseBridge.createBridge or establishBridge
	 */
	public String getUrl() {
		
		return "http://localhost:" + server.getAddress().getPort() + "/dbConnection.php";
	}
	
	/**
	 * @return the JDBC address of the database behind the script, where the host's data is put in
	 */
	public String getJdbcUrl() {
		
		return jdbcUrl;
	}
	
	public void stop() throws SQLException {
		
		server.stop(0);
		connection.close();
	}
	
	/**
	 * Runs the script on its own: java dbconnection.DbConnectionStub PORT PASSWORD
	 */
	public static void main(String[] args) throws IOException, SQLException {
		
		DbConnectionStub stub = new DbConnectionStub(Integer.parseInt(args[0]), args[1]);
		System.out.println("dbConnection.php serves " + stub.getUrl() + " (database " + stub.getJdbcUrl() + ")");
	}
}
