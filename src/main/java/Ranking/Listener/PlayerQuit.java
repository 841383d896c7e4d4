/*
 * Drops a quitting player's name from the pending setup list, so a sign click after rejoining does
 * not create a ranking slot.
 */
package Ranking.Listener;

import Ranking.Commands.Setranking;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		final Player player = e.getPlayer();
		if(Setranking.Set.contains(player.getName())) {
			Setranking.Set.remove(player.getName());
		}
	}
	
}
