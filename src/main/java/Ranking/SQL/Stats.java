/*
 * Reads and updates per-player 1vs1 statistics in the table that MySQL creates, finding rows by
 * the UUID that PlayerUtil gives for a name. Each getter first checks that a row exists and
 * otherwise returns its default (0, or 100 for points). Each add method reads the current value,
 * adds the amount and writes the sum back. getTopPlayers supplies the sign walls that Main
 * redraws.
 */
package Ranking.SQL;

import Ranking.Util.PlayerUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class Stats {

	/**
	 * A null result (no connection) and an empty one both count as missing.
	 */
	public static boolean exists(String Playername) {
		ResultSet rs = MySQL.getResult("SELECT * FROM 1vs1 WHERE UUID=?", PlayerUtil.getUUID(Playername));
		try {
			if(rs != null && rs.next()) {
				return true;
			}
			return false;
		} catch (SQLException error) {
		}
		return false;
	}
	
	/**
	 * New rows start with 100 points and zero in every other column; for an existing row only the
	 * stored name is refreshed.
	 */
	public static void create(String Playername) {
		if(!exists(Playername)) {
			MySQL.update("INSERT INTO 1vs1 (Playername, UUID, Played, Points, Kills, Deaths, Wins) VALUES (?, ?, '0', '100', '0', '0', '0')", Playername, PlayerUtil.getUUID(Playername));
		} else {
			MySQL.update("UPDATE 1vs1 SET Playername=? WHERE UUID=?", Playername, PlayerUtil.getUUID(Playername));
		}
	}
	
	public static int getPlayed(String Playername) {
		int i = 0;
		if(exists(Playername)) {
			ResultSet rs = MySQL.getResult("SELECT * FROM 1vs1 WHERE UUID=?", PlayerUtil.getUUID(Playername));
			try {
				if(rs.next()) {
					i = rs.getInt("Played");
				}
			} catch (SQLException error) {
			}
		}
		return i;
	}
	
	public static int getPoints(String Playername) {
		// The default of 100 matches the starting points written by create.
		int i = 100;
		if(exists(Playername)) {
			ResultSet rs = MySQL.getResult("SELECT * FROM 1vs1 WHERE UUID=?", PlayerUtil.getUUID(Playername));
			try {
				if(rs.next()) {
					i = rs.getInt("Points");
				}
			} catch (SQLException error) {
			}
		}
		return i;
	}
	
	public static int getKills(String Playername) {
		int i = 0;
		if(exists(Playername)) {
			ResultSet rs = MySQL.getResult("SELECT * FROM 1vs1 WHERE UUID=?", PlayerUtil.getUUID(Playername));
			try {
				if(rs.next()) {
					i = rs.getInt("Kills");
				}
			} catch (SQLException error) {
			}
		}
		return i;
	}
	
	public static int getDeaths(String Playername) {
		int i = 0;
		if(exists(Playername)) {
			ResultSet rs = MySQL.getResult("SELECT * FROM 1vs1 WHERE UUID=?", PlayerUtil.getUUID(Playername));
			try {
				if(rs.next()) {
					i = rs.getInt("Deaths");
				}
			} catch (SQLException error) {
			}
		}
		return i;
	}
	
	public static int getWins(String Playername) {
		int i = 0;
		if(exists(Playername)) {
			ResultSet rs = MySQL.getResult("SELECT * FROM 1vs1 WHERE UUID=?", PlayerUtil.getUUID(Playername));
			try {
				if(rs.next()) {
					i = rs.getInt("Wins");
				}
			} catch (SQLException error) {
			}
		}
		return i;
	}
	
	/**
	 * Returns the 1-based position in wins-descending order, matching names case-insensitively;
	 * e.g. with rows A, B, C, asking for B gives 2. A player with no row gets 1.
	 */
	public static int getRanking(String Playername) {
		int i = 1;
		if(exists(Playername)) {
			ResultSet rs = MySQL.getResult("SELECT * FROM 1vs1 ORDER BY Wins desc");
			try {
				while(rs.next()) {
					if(rs.getString("Playername").equalsIgnoreCase(Playername)) {
						return i;
					}
					i++;
				}
			} catch (SQLException error) {
			}
		}
		return i;
	}
	
	/**
	 * Multiplies, rounds to a whole number and divides back: 3.14159 with places 2 becomes
	 * 314.159, then 314, then 3.14.
	 */
	public static double round(double value, int places) {
	    double factor = Math.pow(10, places);
	    value = value * factor;
	    long tmp = Math.round(value);
	    return tmp / factor;
	}
	
	/**
	 * Zero kills gives 0 and zero deaths gives the kill count, so no division by zero happens
	 * there; e.g. 6 kills and 4 deaths take the rounded-ratio branch and give 1.5.
	 */
	public static float getKD(String Playername) {
		float kills = getKills(Playername);
		float deaths = getDeaths(Playername);
		if(kills == 0 && deaths == 0) {
			return 0;
		} else if(kills > 0 && deaths == 0) {
			return kills;
		} else if(deaths > 0 && kills == 0) {
			return 0;
		} else if((kills/deaths) > 0.0001) {
			return (float) round(kills/deaths, 2);
		} else if(kills > deaths) {
			return kills/deaths;
		} else if((deaths/kills) > 0.0001) {
			return (float) round(deaths/kills, 2);
		} else if(deaths > kills) {
			return deaths/kills;
		}
		return kills/deaths;
	}
	
	/**
	 * Follows the same branches as getKD, using wins over played; e.g. 3 wins in 4 games gives
	 * 0.75.
	 */
	public static float getWL(String Playername) {
		float wins = getWins(Playername);
		float played = getPlayed(Playername);
		if(wins == 0 && played == 0) {
			return 0;
		} else if(wins > 0 && played == 0) {
			return wins;
		} else if(played > 0 && wins == 0) {
			return 0;
		} else if((wins/played) > 0.0001) {
			return (float) round(wins/played, 2);
		} else if(wins > played) {
			return wins/played;
		} else if((played/wins) > 0.0001) {
			return (float) round(played/wins, 2);
		} else if(played > wins) {
			return played/wins;
		} 
		return wins/played;
	}
	
	/**
	 * Nothing is written when the player has no row; e.g. 5 played plus an amount of 2 stores 7.
	 */
	public static void addPlayed(String Playername, int amount) {
		if(exists(Playername)) {
			int i = amount + getPlayed(Playername);
			MySQL.update("UPDATE 1vs1 SET Played=? WHERE UUID=?", i, PlayerUtil.getUUID(Playername));
		}
	}
	
	public static void addPoints(String Playername, int amount) {
		if(exists(Playername)) {
			int i = amount + getPoints(Playername);
			MySQL.update("UPDATE 1vs1 SET Points=? WHERE UUID=?", i, PlayerUtil.getUUID(Playername));
		}
	}
	
	public static void addKills(String Playername, int amount) {
		if(exists(Playername)) {
			int i = amount + getKills(Playername);
			MySQL.update("UPDATE 1vs1 SET Kills=? WHERE UUID=?", i, PlayerUtil.getUUID(Playername));
		}
	}
	
	public static void addDeaths(String Playername, int amount) {
		if(exists(Playername)) {
			int i = getDeaths(Playername) + amount;
			MySQL.update("UPDATE 1vs1 SET Deaths=? WHERE UUID=?", i, PlayerUtil.getUUID(Playername));
		}
	}
	
	public static void addWins(String Playername, int amount) {
		if(exists(Playername)) {
			int i = amount + getWins(Playername);
			MySQL.update("UPDATE 1vs1 SET Wins=? WHERE UUID=?", i, PlayerUtil.getUUID(Playername));
		}
	}
	
	/**
	 * Returns at most ten names ordered by wins, highest first, and an empty list when there is no
	 * connection or the query fails.
	 */
	public static ArrayList<String> getTopPlayers() {
		ArrayList<String> topPlayers = new ArrayList<>();
		ResultSet rs = MySQL.getResult("SELECT * FROM 1vs1 ORDER BY Wins desc LIMIT 10");
		try {
			while(rs != null && rs.next()) {
				topPlayers.add(rs.getString("Playername"));
			}
			return topPlayers;
		} catch (SQLException error) {
		}
		return topPlayers;
	}
	
}
