/*
 * Serves as the plugin's entry point. On enable it prepares the config files, opens the database
 * and creates the table, and registers the listeners and the command. It then starts a repeating
 * task that redraws the ranking walls from the top-ten wins list.
 */
package Ranking;

import Ranking.Commands.Setranking;
import Ranking.Listener.PlayerInteract;
import Ranking.Listener.PlayerQuit;
import Ranking.SQL.MySQL;
import Ranking.SQL.Stats;
import Ranking.Util.FileManager;
import Ranking.Util.Warp;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static String Prefix = "§6Arcwell §8▏ §3";
	
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§e1vs1 Ranking §3has been enabled.");
		// The config files are created before connecting because the MySQL class reads its
		// connection settings from configuration when it is first used.
		FileManager.createMySQLConfig();
		FileManager.createWarpConfig();
		MySQL.connect();
		MySQL.createTable();
		Bukkit.getPluginManager().registerEvents(new PlayerInteract(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerQuit(), this);
		getCommand("Setranking").setExecutor(new Setranking());
		// Runs on the main thread after 20 ticks and then every 20 ticks; getInstance works here
		// because the constructor has already set Instance.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				int ranking = 0;
				// ranking follows list position, so the n-th top player is shown only if a slot
				// "Ranking.n" was created; slots beyond the number of players are left as they
				// are.
				for(String TopPlayer : Stats.getTopPlayers()) {
					ranking++;
					if(Warp.get("Ranking." + ranking) != null) {
						Block block = Warp.get("Ranking." + ranking).getBlock();
						// The player head goes on the block directly above the sign.
						Block head = block.getLocation().add(0d, 1d, 0d).getBlock();
						head.setType(Material.SKULL);
						Skull s = (Skull) head.getState();
						s.setRotation(BlockFace.NORTH);
						s.setSkullType(SkullType.PLAYER);
						s.setOwner(TopPlayer);
						s.update();
						block.setType(Material.WALL_SIGN);
						block.setData((byte) 5);
						final Sign sign = (Sign) block.getState();
						sign.setLine(0, "#" + ranking);
						sign.setLine(1, TopPlayer);
						sign.setLine(2, "§8§m-----------------");
						sign.setLine(3, Stats.getWins(TopPlayer) + " Wins");
						sign.update();
					}
				}
			}
			
		}, 20, 20);
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§e1vs1 Ranking §3has been disabled.");
		MySQL.close();
	}
	
	public static Main Instance = null;
	
	/**
	 * Set when the server constructs the plugin, before onEnable runs.
	 */
	public Main() {
		Instance = this;
	}
	
	public static Main getInstance() {
		return Instance;
	}
	
}
