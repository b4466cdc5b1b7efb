-- The tables the highscore builder reads and writes through the dbConnection.php script.
-- User.login reads the password (field 2), encrypted with dbPhpBridge.connection.Cryptographer.
CREATE TABLE GamingPlatformUsers (
	id INT AUTO_INCREMENT PRIMARY KEY,
	username VARCHAR(64) NOT NULL UNIQUE,
	password VARCHAR(255) NOT NULL
);
-- HighscoreList reads username (field 1) and score (field 2); HighscoreEntry inserts every row with id 0.
CREATE TABLE Highscores (
	id INT NOT NULL,
	username VARCHAR(64) NOT NULL,
	score VARCHAR(64) NOT NULL
);
