// Stand-in for a Bukkit server's block: its type, sign lines and skull owner.
package standin;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;

class StandInBlock implements Block {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private String[] lines = {"", "", "", ""};
	private String owner;

	StandInBlock(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		if(type != this.type) {
			lines = new String[] {"", "", "", ""};
			owner = null;
		}
		this.type = type;
	}

	// Facing is not kept, here and in SkullState.
	public void setData(byte data) {
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public BlockState getState() {
		return type == Material.WALL_SIGN ? new SignState() : type == Material.SKULL ? new SkullState() : new State();
	}

	@Override
	public String toString() {
		return type + (type == Material.WALL_SIGN ? " " + Arrays.toString(lines) : type == Material.SKULL ? " " + owner : "");
	}

	// A copy of the block, written back by update().
	private class State implements BlockState {

		final String[] stateLines = lines.clone();
		String stateOwner = owner;

		/**
		 * Always writes back and returns true, even if the block's type changed since the copy was
		 * made; Bukkit returns false then and changes nothing.
		 */
		public boolean update() {
			lines = stateLines;
			owner = stateOwner;
			return true;
		}

	}

	private class SignState extends State implements Sign {

		public void setLine(int index, String line) {
			stateLines[index] = line;
		}

	}

	private class SkullState extends State implements Skull {

		public void setRotation(BlockFace rotation) {
		}

		public void setSkullType(SkullType skullType) {
		}

		public boolean setOwner(String name) {
			stateOwner = name;
			return true;
		}

	}

}
