// Stand-in: a plain server, not a game server. It loads the plug-in that plugin.yml names the way a
// server does, with one world "world", and lets typed lines play the players and the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	private final World world = new World("world");
	private final Map<String, Person> players = new HashMap<String, Person>();
	private final Set<String> ops = new HashSet<String>();
	private final File folder;
	private final PrintStream out;
	private Map<?, ?> commands;
	private JavaPlugin plugin;

	/**
	 * @param folder the working folder, which holds plugins/
	 * @param out where messages and log lines are printed
	 */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		final StandInServer server = new StandInServer(new File(System.getProperty("user.dir")), System.out);
		server.start();
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.type(line);
		}
		server.stop();
	}

	/** Loads the plug-in in a class loader of its own, as a server does, and enables it. */
	public void start() throws Exception {
		Bukkit.setServer(this);
		final URL yml = getClass().getClassLoader().getResource("plugin.yml");
		final Map<?, ?> description;
		try (InputStream in = yml.openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<?, ?>) description.get("commands");
		final String name = (String) description.get("name");
		final String base = yml.toString().substring(0, yml.toString().length() - "plugin.yml".length());
		final ClassLoader loader = new URLClassLoader(new URL[] {new URL(base)}, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(className)) {
					Class<?> c = findLoadedClass(className);
					if (c == null) {
						try {
							c = findClass(className);
						} catch (ClassNotFoundException e) {
							return super.loadClass(className, resolve);
						}
					}
					return c;
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		final Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		new File(folder, "plugins").mkdirs();
		plugin.init(this, new File(folder, "plugins/" + name), logger);
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** @return the plug-in that was loaded */
	public Plugin getPlugin() {
		return plugin;
	}

	/** @return the player of that name, who joins on first use */
	public Player getPlayer(String name) {
		return person(name);
	}

	private Person person(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Person(name));
		}
		return players.get(name);
	}

	/** Carries out one typed line. */
	public void type(String line) throws Exception {
		final String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			command(new Console(), words, 0);
		} else if (words[0].equals("op") && words.length == 2) {
			ops.add(words[1]);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			command(person(words[0]), words, 1);
		} else if (words.length == 3 && words[1].equals("hold")) {
			person(words[0]).hand = new ItemStack(Integer.parseInt(words[2]));
		} else if (words.length == 5 && (words[1].equals("left") || words[1].equals("right"))) {
			final Action action = words[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
			final PlayerInteractEvent event = new PlayerInteractEvent(person(words[0]), action, new Block(at(words)));
			pluginManager.callEvent(event);
			out.println(event.isCancelled() ? "(cancelled)" : "(not cancelled)");
		} else {
			out.println("Unknown line: " + line);
		}
	}

	private Location at(String[] words) {
		return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
	}

	private void command(CommandSender sender, String[] words, int at) {
		final String label = words[at].substring(1);
		final String[] args = new String[words.length - at - 1];
		System.arraycopy(words, at + 1, args, 0, args.length);
		if (commands == null || !commands.containsKey(label)) {
			sender.sendMessage("Unknown command.");
			return;
		}
		// The boolean result is dropped here; Bukkit sends the command's plugin.yml usage text
		// when onCommand returns false and a usage is set.
		plugin.onCommand(sender, new Command(label), label, args);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Messenger getMessenger() {
		return messenger;
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	private class Console implements ConsoleCommandSender {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	}

	private class Person implements Player {
		private final String name;
		private ItemStack hand = new ItemStack(0);

		Person(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		/**
		 * Ignores the node: any player made op passes every check, where Bukkit looks up the named
		 * permission.
		 */
		public boolean hasPermission(String node) {
			return ops.contains(name);
		}

		public ItemStack getItemInHand() {
			return hand;
		}

		/**
		 * Prints the channel and byte values instead of sending them to a client; the source
		 * plug-in is ignored.
		 */
		public void sendPluginMessage(Plugin source, String channel, byte[] message) {
			final StringBuilder values = new StringBuilder();
			for (byte b : message) {
				values.append(' ').append(b);
			}
			out.println("[" + name + "] " + channel + ":" + values);
		}
	}
}
