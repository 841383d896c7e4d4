/*
 * Saves a location under a name into Warps.yml and reads it back, keeping only the world's name
 * and X, Y, Z; a name such as "Ranking.2" nests these under Ranking, then 2.
 */
package Ranking.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Warp {

	public static void set(Location location, String name) {
		FileManager.WarpConfig.set(name + ".World", location.getWorld().getName());
		FileManager.WarpConfig.set(name + ".X", location.getX());
		FileManager.WarpConfig.set(name + ".Y", location.getY());
		FileManager.WarpConfig.set(name + ".Z", location.getZ());
		FileManager.saveWarpConfig();
	}
	
	// Returns null when nothing is stored under the name.
	public static Location get(String name) {
		String world = FileManager.WarpConfig.getString(name + ".World");
		if(world == null) {
			return null;
		}
		// A world that is not loaded gives a Location whose world is null.
		return new Location(Bukkit.getWorld(world), FileManager.WarpConfig.getDouble(name + ".X"),
				FileManager.WarpConfig.getDouble(name + ".Y"), FileManager.WarpConfig.getDouble(name + ".Z"));
	}
	
}
