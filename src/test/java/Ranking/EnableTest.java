/*
 * Checks enabling and disabling the plugin on the console server against the test database: the
 * console messages, the 1vs1 table, both data files, a refused login and the closing message on
 * stop.
 */
package Ranking;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Ranking.SQL.MySQL;
import Ranking.SQL.Stats;

import java.io.File;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

	@Test
	void enableLeavesTableAndFiles() throws Exception {
		assertTrue(console().contains("§e1vs1 Ranking §3has been enabled."));
		assertTrue(console().contains("§aMySQL connection established successfully."));
		ResultSet tables = MySQL.getResult("SHOW TABLES LIKE '1vs1'");
		assertTrue(tables.next() && tables.getStatement() == null);
		assertTrue(new File(folder, "1vs1Ranking/MySQL.yml").isFile());
		assertTrue(new File(folder, "1vs1Ranking/Warps.yml").isFile());
	}

	@Test
	void wrongPasswordIsReported() {
		String password = MySQL.Password;
		MySQL.Con = null;
		MySQL.Password = "wrong";
		MySQL.connect();
		MySQL.Password = password;
		assertTrue(console().contains("§cFailed to connect to the MySQL database."));
		assertFalse(MySQL.isConnected() || Stats.exists("Alex"));
		// Twenty ticks are one second of scheduled tasks, and none of them may fail while the
		// database connection is down.
		for(int tick = 0; tick < 20; tick++) {
			server.tick();
		}
		assertFalse(console().contains("failed"));
	}

	@Test
	void stopClosesConnection() {
		// stop calls the plugin's onDisable through the console server.
		server.run("stop");
		assertTrue(console().contains("§e1vs1 Ranking §3has been disabled."));
		assertTrue(console().contains("§aMySQL connection closed successfully."));
	}

}
