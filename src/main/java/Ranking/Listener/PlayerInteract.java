/*
 * Completes the setup that the Setranking command starts: when a pending player right-clicks a
 * wall sign, the pending mark is dropped and the sign's location is saved as the next numbered
 * ranking slot.
 */
package Ranking.Listener;

import Ranking.Commands.Setranking;
import Ranking.Main;
import Ranking.Util.FileManager;
import Ranking.Util.Warp;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteract implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		final Player player = e.getPlayer();
		Block block = e.getClickedBlock();
		// The action is checked first because a clicked block exists only for block clicks.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if(block.getType() == Material.WALL_SIGN) {
				if(Setranking.Set.contains(player.getName())) {
					Setranking.Set.remove(player.getName());
					// Slot numbers count up from the stored total; e.g. a total of 2 makes this
					// sign #3, saved under "Ranking.3", which Main's refresh task reads for the
					// third top player.
					int rankingAmount = FileManager.WarpConfig.getInt("RankingAmount") + 1;
					player.sendMessage(Main.Prefix + "§e#" + rankingAmount + " §3has been created.");
		    		FileManager.WarpConfig.set("RankingAmount", rankingAmount);
		    		FileManager.saveWarpConfig();
		    		Warp.set(block.getLocation(), "Ranking." + rankingAmount);
				}
			}
		}
	}
	
}
