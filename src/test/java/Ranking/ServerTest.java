/*
 * Base for the plugin tests. Before each test it writes a MySQL.yml for the local ranking_test
 * database, loads the plugin from the test class path into a new ConsoleServer in a temporary
 * folder, and empties the 1vs1 table. console() gives everything the server has printed.
 */
package Ranking;

import Ranking.Commands.Setranking;
import Ranking.SQL.MySQL;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

abstract class ServerTest {

	@TempDir
	File folder;
	ConsoleServer server;
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();

	@BeforeEach
	void enable() throws Exception {
		File config = new File(folder, "1vs1Ranking/MySQL.yml");
		config.getParentFile().mkdirs();
		// Written before load, so the plugin keeps this file instead of writing its defaults.
		Files.write(config.toPath(), "MySQL: {Host: localhost, Port: 3306, User: ranking, Password: ranking, DataBase: ranking_test}".getBytes());
		server = new ConsoleServer(folder, new PrintStream(console, true, "UTF-8"));
		server.load(getClass().getClassLoader());
		MySQL.update("DELETE FROM 1vs1");
	}

	// The plugin's state is static: the next test starts as after a server restart.
	@AfterEach
	void restart() {
		MySQL.close();
		MySQL.Con = null;
		Setranking.Set.clear();
	}

	String console() {
		return new String(console.toByteArray(), StandardCharsets.UTF_8);
	}

}
