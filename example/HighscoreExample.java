/*
 * Runs a Swing window whose highscores go through the toolbox to a local script started in the
 * same process. The host's side comes first. The script starts, the bridge points at it, one
 * platform user is inserted with an encrypted password, and three other scores go straight into
 * Highscores over JDBC. Then a manager logs in, posts 1000, and the frame shows a highscore menu
 * and window.
 */
import com.cyroza.toolbox.dbPhpBridge.connection.Cryptographer;
import com.cyroza.toolbox.dbPhpBridge.connection.DatabaseBridge;
import com.cyroza.toolbox.highscorebuilder.data.User;
import com.cyroza.toolbox.highscorebuilder.display.HighscoreMenu;
import com.cyroza.toolbox.highscorebuilder.highscore.HighscoreManager;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import dbconnection.DbConnectionStub;

/**
 * A game that keeps its highscores with the toolbox, against the stand-in of the dbConnection.php script.
 */
public class HighscoreExample {
	
	public static void main(String[] args) throws Exception {
		
		// the host's part: the script, one platform user and the scores of other players
		DbConnectionStub host = new DbConnectionStub(0, "example");
		DatabaseBridge.createBridge(host.getUrl(), "example");
		Field key = User.class.getDeclaredField("cryptingCode");
		// get(null) works only on a static field. The private key is read by reflection so the
		// password is encrypted the same way User encrypts it.
		key.setAccessible(true);
		try (Connection db = DriverManager.getConnection(host.getJdbcUrl())) {
			PreparedStatement user = db.prepareStatement("INSERT INTO GamingPlatformUsers (username, password) VALUES (?, ?)");
			user.setString(1, "player");
			user.setString(2, Cryptographer.encryptText("secret", (String) key.get(null)));
			user.executeUpdate();
			PreparedStatement score = db.prepareStatement("INSERT INTO Highscores (id, username, score) VALUES (0, ?, ?)");
			String[][] scores = { { "anna", "1200" }, { "ben", "850" }, { "clara", "990" } };
			for (String[] entry : scores) {
				score.setString(1, entry[0]);
				score.setString(2, entry[1]);
				score.executeUpdate();
			}
		}
		
		// the game's part
		HighscoreManager manager = new HighscoreManager("Highscores", "player", "secret");
		// 1000 places player between anna with 1200 and clara with 990.
		manager.updateHighscore(1000);
		JFrame frame = new JFrame("Example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(new HighscoreMenu(manager, frame, "Example"));
		frame.setJMenuBar(menuBar);
		frame.setSize(400, 300);
		frame.setVisible(true);
		manager.getHighscoreFrame(frame, "Example", true).setVisible(true);
	}
}
