/*
 * Holds the plugin's two YAML files, MySQL.yml and Warps.yml in the plugin's data folder, as
 * public static configurations that stay null until their create method has run. MySQL.yml gets
 * defaults only when it is new. Warps.yml is written back on each save. A failed save is printed
 * and otherwise ignored.
 */
package Ranking.Util;

import Ranking.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	public static FileConfiguration MySQLConfiguration;
	public static FileConfiguration WarpConfig;
	
	// A new MySQL.yml gets defaults for the server owner to edit; an existing one is kept.
	public static void createMySQLConfig() {
		File file = new File(Main.getInstance().getDataFolder(), "MySQL.yml");
		MySQLConfiguration = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()) {
			MySQLConfiguration.set("MySQL.Host", "localhost");
			MySQLConfiguration.set("MySQL.Port", 3306);
			MySQLConfiguration.set("MySQL.User", "root");
			MySQLConfiguration.set("MySQL.Password", "");
			MySQLConfiguration.set("MySQL.DataBase", "ranking");
			save(MySQLConfiguration, file);
		}
	}
	
	public static void createWarpConfig() {
		WarpConfig = YamlConfiguration.loadConfiguration(new File(Main.getInstance().getDataFolder(), "Warps.yml"));
		// Saving straight after loading creates an empty Warps.yml when none exists, or else
		// rewrites what was just read.
		saveWarpConfig();
	}
	
	public static void saveWarpConfig() {
		save(WarpConfig, new File(Main.getInstance().getDataFolder(), "Warps.yml"));
	}
	
	private static void save(FileConfiguration config, File file) {
		try {
			config.save(file);
		} catch(IOException error) {
			error.printStackTrace();
		}
	}
	
}
