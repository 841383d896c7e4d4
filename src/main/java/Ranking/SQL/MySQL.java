/*
 * Holds one shared JDBC connection and static helpers that run statements and queries against it.
 * Each helper does nothing, or returns null, when no connection exists. SQL errors are printed
 * instead of thrown, so callers must handle null results. connect must run before any helper, and
 * close releases the connection on disable.
 */
package Ranking.SQL;

import Ranking.Main;
import Ranking.Util.FileManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.bukkit.Bukkit;

public class MySQL {

	/**
	 * These static fields are read when the class is first used, which in onEnable is the
	 * MySQL.connect call after the config files are created.
	 */
	public static String Host = FileManager.MySQLConfiguration.getString("MySQL.Host");
	public static int Port = FileManager.MySQLConfiguration.getInt("MySQL.Port");
	public static String User = FileManager.MySQLConfiguration.getString("MySQL.User");
	public static String Password = FileManager.MySQLConfiguration.getString("MySQL.Password");
	public static String DataBase = FileManager.MySQLConfiguration.getString("MySQL.DataBase");
	
	public static Connection Con;
	
	/**
	 * Reports true once connect has succeeded; close does not reset Con.
	 */
	public static boolean isConnected() {
		return Con != null;
	}
	
	public static void connect() {
		// If the connection fails, Con stays null and every later helper skips its work.
		if(!isConnected()) {
			try {
				Con = DriverManager.getConnection("jdbc:mysql://"+ Host + ":" + Port + "/" + DataBase, User, Password);
				Bukkit.getConsoleSender().sendMessage(Main.Prefix + "§aMySQL connection established successfully.");
			} catch(SQLException error) {
				Bukkit.getConsoleSender().sendMessage(Main.Prefix + "§cFailed to connect to the MySQL database.");
				error.printStackTrace();
			}
		}
	}
	
	public static void close() {
		if(isConnected()) {
			try {
				Con.close();
				Bukkit.getConsoleSender().sendMessage(Main.Prefix + "§aMySQL connection closed successfully.");
			} catch(SQLException error) {
				Bukkit.getConsoleSender().sendMessage(Main.Prefix + "§cFailed to close the MySQL connection.");
			}
		}
	}
	
	public static void update(String QUERY) {
		if(isConnected()) {
			try(PreparedStatement ps = Con.prepareStatement(QUERY)) {
				ps.executeUpdate();
			} catch (SQLException error) {
				error.printStackTrace();
			}
		}
	}
	
	// Parameters are bound as strings, the same as quoted values in the query text.
	public static void update(String QUERY, Object... params) {
		if(isConnected()) {
			try(PreparedStatement ps = Con.prepareStatement(QUERY)) {
				for(int i = 0; i < params.length; i++) {
					ps.setString(i + 1, String.valueOf(params[i]));
				}
				ps.executeUpdate();
			} catch (SQLException error) {
				error.printStackTrace();
			}
		}
	}
	
	/**
	 * Rows are copied into a CachedRowSet because the statement, and with it the live ResultSet,
	 * closes when the try block ends; the copy stays readable afterwards.
	 */
	public static ResultSet getResult(String QUERY) {
		if(isConnected()) {
			try(PreparedStatement ps = Con.prepareStatement(QUERY)) {
				CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
				rows.populate(ps.executeQuery());
				return rows;
			} catch (SQLException error) {
				error.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Works like the other getResult but binds each param to the next placeholder in order, e.g.
	 * two params fill the first and second ?.
	 */
	public static ResultSet getResult(String QUERY, Object... params) {
		if(isConnected()) {
			try(PreparedStatement ps = Con.prepareStatement(QUERY)) {
				for(int i = 0; i < params.length; i++) {
					ps.setString(i + 1, String.valueOf(params[i]));
				}
				CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
				rows.populate(ps.executeQuery());
				return rows;
			} catch (SQLException error) {
				error.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Has effect only after a successful connect; IF NOT EXISTS lets it repeat on every enable
	 * without touching existing rows.
	 */
	public static void createTable() {
		if(isConnected()) {
			update("CREATE TABLE IF NOT EXISTS 1vs1 (Playername VARCHAR(100), UUID VARCHAR(100), Played int, "
					+ "Points int, Kills int, Deaths int, Wins int)");
		}
	}
	
}
