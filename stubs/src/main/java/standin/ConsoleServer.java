// Stand-in for a Bukkit server: a plain console that loads the plugin and plays the part of players.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

// One world, no network; one main thread runs the console lines and 20 ticks a second.
public class ConsoleServer implements Server, ConsoleCommandSender, PluginManager, BukkitScheduler {

	final PrintStream out;
	private final File pluginsFolder;
	private final Map<String, Block> blocks = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, UUID> knownPlayers = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final List<Object[]> tasks = new ArrayList<>();
	private Plugin plugin;
	private long ticks;
	private boolean running = true;

	private final World world = new World() {

		public String getName() {
			return "world";
		}

		public Block getBlockAt(Location location) {
			int x = (int) Math.floor(location.getX()), y = (int) Math.floor(location.getY()), z = (int) Math.floor(location.getZ());
			return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new StandInBlock(this, x, y, z));
		}

	};

	public ConsoleServer(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
	}

	// Takes the plugin jar; its data folder is plugins/<name> in the working directory.
	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("plugins"), System.out);
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		while(server.running) {
			while(server.running && in.ready()) {
				String line = in.readLine();
				try {
					server.run(line);
				} catch(RuntimeException error) {
					server.report(line, error);
				}
			}
			server.tick();
			Thread.sleep(50);
		}
		System.exit(0);
	}

	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		for(String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		Bukkit.setServer(this);
		JavaPlugin main = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		main.init(new File(pluginsFolder, (String) description.get("name")));
		plugin = main;
		main.onEnable();
	}

	// Runs one console line; gives a command's result, else true.
	public boolean run(String line) {
		String[] words = line.trim().split(" +");
		switch(words[0]) {
		case "join":
			join(words[1], words.length > 2 && words[2].equals("op"));
			break;
		case "player":
			return dispatch(player(words[1]), words, 2);
		case "console":
			return dispatch(this, words, 1);
		case "place":
			block(words, 2).setType(Material.valueOf(words[1].toUpperCase()));
			break;
		case "click":
			callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, block(words, 2)));
			break;
		case "quit":
			callEvent(new PlayerQuitEvent(player(words[1])));
			players.remove(words[1].toLowerCase());
			break;
		case "look":
			out.println(block(words, 1));
			break;
		case "stop":
			plugin.onDisable();
			running = false;
			break;
		default:
			out.println("Unknown line; the lines are in README.md.");
		}
		return true;
	}

	public void tick() {
		ticks++;
		for(Object[] task : new ArrayList<>(tasks)) {
			long[] due = (long[]) task[1];
			if(due[0] <= ticks) {
				due[0] += due[1];
				try {
					((Runnable) task[0]).run();
				} catch(Throwable error) {
					report("A scheduled task", error);
				}
			}
		}
	}

	private void join(String name, boolean op) {
		getOfflinePlayer(name);
		players.put(name.toLowerCase(), new Player() {

			public void sendMessage(String message) {
				out.println("[" + name + "] " + message);
			}

			public String getName() {
				return name;
			}

			public boolean isOp() {
				return op;
			}

			// Every permission follows op status here, unlike Bukkit, which applies each
			// permission's declared default.
			public boolean hasPermission(String permission) {
				return op;
			}

		});
	}

	private Player player(String name) {
		Player player = players.get(name.toLowerCase());
		if(player == null) {
			throw new IllegalArgumentException(name + " is not online.");
		}
		return player;
	}

	private Block block(String[] words, int at) {
		return world.getBlockAt(new Location(world, Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2])));
	}

	private boolean dispatch(CommandSender sender, String[] words, int at) {
		PluginCommand command = getPluginCommand(words[at]);
		if(command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		// A false result is only passed back here; Bukkit would also send the command's usage
		// message from plugin.yml.
		return command.getExecutor().onCommand(sender, command, words[at], Arrays.copyOfRange(words, at + 1, words.length));
	}

	private void report(String what, Throwable error) {
		out.println(what + " failed:");
		error.printStackTrace(out);
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean isOp() {
		return true;
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	// As in offline mode; the first spelling seen of a name sets its UUID.
	public OfflinePlayer getOfflinePlayer(String name) {
		UUID id = knownPlayers.computeIfAbsent(name.toLowerCase(), key -> UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		return () -> id;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned here; Bukkit also registers the listener class's own
		// non-public handler methods.
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	public void callEvent(Event event) {
		// Handlers run in registration order here; Bukkit orders them by EventPriority, which this
		// EventHandler lacks.
		for(Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch(ReflectiveOperationException error) {
					report("An event handler", error);
				}
			}
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Object[] {task, new long[] {ticks + delay, period}});
		return tasks.size();
	}

}
