// Stand-in for the Bukkit API.
package org.bukkit.block;

public enum BlockFace {
	NORTH
}
