/*
 * Checks the Stats queries against the test database: creating rows, adding to counters, the K/D
 * and W/L ratios, and ranking by wins.
 */
package Ranking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import Ranking.SQL.Stats;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class StatsTest extends ServerTest {

	private List<Integer> values(String name) {
		return Arrays.asList(Stats.getPlayed(name), Stats.getPoints(name), Stats.getKills(name), Stats.getDeaths(name), Stats.getWins(name));
	}

	@Test
	void createMakesOneRowAndThenUpdatesTheName() {
		server.run("join Alex");
		Stats.create("Alex");
		// A new row has 100 points and zero in every other counter.
		assertEquals(Arrays.asList(0, 100, 0, 0, 0), values("Alex"));
		// Another case of the same name keeps one row and stores the new spelling.
		Stats.create("ALEX");
		assertEquals(Arrays.asList("ALEX"), Stats.getTopPlayers());
	}

	@Test
	void addAddsToStoredValuesOfExistingRowsOnly() {
		Stats.create("Alex");
		Stats.addPlayed("Alex", 4);
		Stats.addPoints("Alex", -30);
		Stats.addKills("Alex", 5);
		Stats.addDeaths("Alex", 3);
		Stats.addWins("Alex", 1);
		Stats.addWins("Alex", 2);
		assertEquals(Arrays.asList(4, 70, 5, 3, 3), values("Alex"));
		Stats.addWins("Nobody", 1);
		assertFalse(Stats.exists("Nobody"));
	}

	@Test
	void kdAndWlRatios() {
		Stats.create("Alex");
		assertEquals(Arrays.asList(0f, 0f), Arrays.asList(Stats.getKD("Alex"), Stats.getWL("Alex")));
		Stats.addKills("Alex", 5);
		Stats.addWins("Alex", 3);
		// With zero deaths or zero games, each ratio is the plain count.
		assertEquals(Arrays.asList(5f, 3f), Arrays.asList(Stats.getKD("Alex"), Stats.getWL("Alex")));
		Stats.addDeaths("Alex", 3);
		Stats.addPlayed("Alex", 4);
		// Rounded to two decimals: 5/3 gives 1.67 and 3/4 gives 0.75.
		assertEquals(Arrays.asList(1.67f, 0.75f), Arrays.asList(Stats.getKD("Alex"), Stats.getWL("Alex")));
	}

	@Test
	void rankingAndTopPlayersGoByWins() {
		for(int i = 1; i <= 11; i++) {
			Stats.create("Player" + i);
			Stats.addWins("Player" + i, i);
		}
		List<String> top = Stats.getTopPlayers();
		assertEquals(10, top.size());
		// Wins, not names, set the order: Player2 is tenth, and Player1, with 1 win, is left out.
		assertEquals(Arrays.asList("Player11", "Player10", "Player2"), Arrays.asList(top.get(0), top.get(1), top.get(9)));
		// Ranking ignores the name's case, and a name without a row also gets 1.
		assertEquals(Arrays.asList(1, 11, 1), Arrays.asList(Stats.getRanking("player11"), Stats.getRanking("Player1"), Stats.getRanking("Nobody")));
	}

}
