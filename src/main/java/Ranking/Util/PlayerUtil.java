package Ranking.Util;

import java.util.UUID;

import org.bukkit.Bukkit;

public class PlayerUtil {

	/**
	 * The UUID that the server knows for the name.
	 */
	public static UUID getUUID(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId();
	}
	
}
