/*
 * Starts ranking-wall setup: an op or permitted player who runs the command is marked as pending,
 * and PlayerInteract uses up that mark when the player right-clicks a wall sign.
 */
package Ranking.Commands;

import Ranking.Main;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Setranking implements CommandExecutor {

	/**
	 * Names of players waiting to click their sign; PlayerInteract and PlayerQuit read this list
	 * and remove entries from it.
	 */
	public static ArrayList<String> Set = new ArrayList<String>();
	
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, String[] args) {
		if(sender instanceof Player) {
			final Player player = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("Setranking")) {
				if(player.isOp() || player.hasPermission("Arcwell.Ranking")) {
					// The contains check keeps each name in the list at most once, so repeating
					// the command only reminds the player.
					if(Set.contains(player.getName())) {
						player.sendMessage(Main.Prefix + "§cTo finish the setup, Please click an near §eSign§c.");
						return true;
					} else {
						player.sendMessage(Main.Prefix + "§aRight-click a near sign wall to create a ranking wall.");
						Set.add(player.getName());
						return true;
					}
				} else {
					player.sendMessage(Main.Prefix + "§cYou don't have the right permission to be able to execute this command.");
					return true;
				}
			}
		}
		sender.sendMessage(Main.Prefix + "§cYou have to be a player to be able to execute this command.");
		return false;
	}
	
}
