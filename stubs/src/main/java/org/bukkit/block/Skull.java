// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.SkullType;

public interface Skull extends BlockState {

	void setRotation(BlockFace rotation);

	void setSkullType(SkullType skullType);

	boolean setOwner(String name);

}
