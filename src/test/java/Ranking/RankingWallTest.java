/*
 * Tests the Setranking setup through console lines. An op runs Setranking, right-clicks a wall
 * sign to store it as the next ranking position in Warps.yml, and so leaves setup. The last test
 * lets the scheduled refresh draw the top players onto the stored signs.
 */
package Ranking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Ranking.Commands.Setranking;
import Ranking.SQL.Stats;

import java.io.File;
import java.util.Collections;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class RankingWallTest extends ServerTest {

	/**
	 * Each call adds one ranking position; the player must already have joined as op.
	 */
	private void setUpSign(String position) {
		server.run("place WALL_SIGN " + position);
		server.run("player Alex Setranking");
		server.run("click Alex " + position);
	}

	@Test
	void setrankingPutsAnOpIntoSetupOnce() {
		server.run("join Alex op");
		assertTrue(server.run("player Alex Setranking"));
		// The second run must not add Alex to Set a second time.
		assertTrue(server.run("player Alex Setranking"));
		assertEquals(Collections.singletonList("Alex"), Setranking.Set);
		assertTrue(console().contains("[Alex] §6Arcwell §8▏ §3§cTo finish"));
	}

	@Test
	void setrankingRefusesOthersAndTheConsole() {
		server.run("join Bob");
		assertTrue(server.run("player Bob Setranking"));
		assertTrue(console().contains("[Bob] §6Arcwell §8▏ §3§cYou don't have"));
		// The console gets false back, while a refused player gets true.
		assertFalse(server.run("console Setranking"));
		assertTrue(console().contains("§cYou have to be a player"));
		assertTrue(Setranking.Set.isEmpty());
	}

	@Test
	void clickOnWallSignInSetupSavesNextSign() {
		server.run("join Alex op");
		setUpSign("0 64 0");
		// One stored sign ends setup, so the next sign needs Setranking again.
		assertTrue(Setranking.Set.isEmpty());
		setUpSign("1 64 2");
		FileConfiguration warps = YamlConfiguration.loadConfiguration(new File(folder, "1vs1Ranking/Warps.yml"));
		assertEquals(2, warps.getInt("RankingAmount"));
		assertEquals("{World=world, X=1.0, Y=64.0, Z=2.0}", warps.get("Ranking.2").toString());
		assertTrue(console().contains("[Alex] §6Arcwell §8▏ §3§e#2 §3has been created."));
	}

	@Test
	void clickOnOtherBlockOrOutsideSetupChangesNothing() {
		server.run("join Alex op");
		server.run("join Bob op");
		server.run("place STONE 0 64 0");
		server.run("place WALL_SIGN 1 64 0");
		server.run("player Alex Setranking");
		// Alex clicks stone while in setup and Bob clicks a sign outside setup; neither click
		// stores a position.
		server.run("click Alex 0 64 0");
		server.run("click Bob 1 64 0");
		assertEquals(Collections.singletonList("Alex"), Setranking.Set);
		assertFalse(console().contains("created"));
	}

	@Test
	void quitLeavesSetup() {
		server.run("join Alex op");
		server.run("player Alex Setranking");
		server.run("quit Alex");
		assertTrue(Setranking.Set.isEmpty());
	}

	@Test
	void refreshDrawsTopPlayersOnSavedSigns() {
		server.run("join Alex op");
		// Wins equal the name's length (2, 3 and 5), so Carla is first, Bob second, and Al gets
		// neither of the two signs.
		for(String name : new String[] {"Al", "Bob", "Carla"}) {
			Stats.create(name);
			Stats.addWins(name, name.length());
		}
		setUpSign("0 64 0");
		setUpSign("1 64 0");
		for(int tick = 0; tick < 60; tick++) {
			server.tick();
		}
		// Each sign is followed by the block above it, which should show that player's skull.
		for(String position : new String[] {"0 64 0", "0 65 0", "1 64 0", "1 65 0"}) {
			server.run("look " + position);
		}
		assertTrue(console().endsWith("WALL_SIGN [#1, Carla, §8§m-----------------, 5 Wins]\nSKULL Carla\n"
				+ "WALL_SIGN [#2, Bob, §8§m-----------------, 3 Wins]\nSKULL Bob\n"), console());
		assertFalse(console().contains("failed"));
	}

}
