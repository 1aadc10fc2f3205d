// The example host: plays the server for the plug-in. It loads the plug-in from its plugin.yml,
// registers the Vault stand-in and its Permission service (unless given "novault"), enables the
// plug-in, logs a player in, then plays one action a line from standard input until its end, and
// disables the plug-in.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

public class ExampleHost {
	public final Server server;
	public final World world;
	public final JavaPlugin plugin;
	public Player player;
	private final Map<String, Player> known = new HashMap<String, Player>();

	/** A server under root, with Vault when asked, and the plug-in loaded but not yet enabled. */
	public ExampleHost(File root, boolean withVault) throws Exception {
		server = new Server(root);
		world = server.getWorlds().get(0);
		if (withVault) {
			add(new Vault(), "Vault").setEnabled(true);
			server.getServicesManager().register(Permission.class, new Permission(), null, ServicePriority.Normal);
		}
		PluginDescriptionFile d = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(d.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, d);
		server.getPluginManager().addPlugin(plugin);
	}

	private JavaPlugin add(JavaPlugin p, String name) {
		p.init(server, new PluginDescriptionFile(name, "1.0", p.getClass().getName()));
		server.getPluginManager().addPlugin(p);
		return p;
	}

	private <T extends JavaPlugin> T optional(String name, T fresh) {
		Plugin p = server.getPluginManager().getPlugin(name);
		if (p == null) add(fresh, name).setEnabled(true);
		return p == null ? fresh : (T) p;
	}

	/** Enables the plug-in and logs the player in. */
	public void start(String name) {
		server.runSync(() -> server.getPluginManager().enablePlugin(plugin));
		act("join " + name);
	}

	public void stop() {
		server.runSync(() -> server.getPluginManager().disablePlugin(plugin));
	}

	/** Plays one line; all but waits run on the main thread. A line that cannot be played is reported and skipped. */
	public void act(String line) {
		Server.print("> " + line);
		String[] w = line.trim().split(" +");
		try {
			if (w[0].equals("wait")) server.waitTicks(Long.parseLong(w[1]));
			else server.runSync(() -> play(line, w));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (RuntimeException e) {
			Server.print("[host] cannot play '" + line + "': " + (e.getCause() == null ? e : e.getCause()));
		}
	}

	private int i(String s) { return Integer.parseInt(s); }

	private Location at(String[] w, int from) { return new Location(world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2])); }

	private HashSet<String> names(String[] w, int from) { return new HashSet<String>(Arrays.asList(w).subList(Math.min(from, w.length), w.length)); }

	private void play(String line, String[] w) {
		switch (w[0].startsWith("/") ? "/" : w[0]) {
		case "/": server.dispatchCommand(player, line.trim().substring(1)); break;
		case "right": server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)); break;
		case "left": server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR)); break;
		case "look": {
			Location eye = player.getEyeLocation(), to = at(w, 1).add(0.5, 0.9, 0.5);
			double dx = to.getX() - eye.getX(), dy = to.getY() - eye.getY(), dz = to.getZ() - eye.getZ();
			Location l = player.getLocation();
			l.setYaw((float) Math.toDegrees(Math.atan2(-dx, dz)));
			l.setPitch((float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
			player.teleport(l);
			break;
		}
		case "tp": player.teleport(at(w, 1)); break;
		case "give": {
			String[] id = w[1].split(":");
			player.getInventory().addItem(new ItemStack(i(id[0]), w.length > 2 ? i(w[2]) : 1, id.length > 1 ? Short.parseShort(id[1]) : 0));
			break;
		}
		case "hold": player.getInventory().setHeldItemSlot(i(w[1])); break;
		case "inv": Server.print("[host] " + player + " holds " + player.getItemInHand() + " in slot " + player.getInventory().getHeldItemSlot()); break;
		case "op": player.setOp(true); break;
		case "perm": player.grant(w[1]); break;
		case "xp": player.setLevel(i(w[1])); player.setExp(0); break;
		case "food": player.setFoodLevel(i(w[1])); break;
		case "sneak": player.setSneaking(!player.isSneaking()); break;
		case "bed": player.setBedSpawnLocation(at(w, 1)); break;
		case "spawn": world.spawnCreature(at(w, 2), EntityType.valueOf(w[1])); break;
		case "hit": {
			Entity e = nearest();
			EntityDamageByEntityEvent ev = new EntityDamageByEntityEvent(player, e);
			server.getPluginManager().callEvent(ev);
			if (ev.isCancelled()) Server.print("[host] the hit on " + e + " was cancelled");
			else if (e instanceof LivingEntity) ((LivingEntity) e).damage(2);
			break;
		}
		case "interact": {
			PlayerInteractEntityEvent ev = new PlayerInteractEntityEvent(player, nearest());
			server.getPluginManager().callEvent(ev);
			Server.print("[host] interaction with " + ev.getRightClicked() + (ev.isCancelled() ? " cancelled" : " done"));
			break;
		}
		case "pickup": {
			int slot = player.getInventory().getHeldItemSlot();
			ItemStack held = player.getInventory().getItem(slot);
			player.getInventory().clear(slot);
			Item item = world.dropItem(player.getLocation(), held);
			// Unlike Bukkit, cancelling this event changes nothing: the stack always goes back
			// into the held slot as a copy.
			server.getPluginManager().callEvent(new PlayerPickupItemEvent(player, item));
			item.remove();
			player.getInventory().setItem(slot, held.clone());
			break;
		}
		case "join": {
			// The same Player object is reused when a name joins again, with fresh copies of its
			// items, while Bukkit makes a new Player for each login.
			player = known.computeIfAbsent(w[1], n -> new Player(n, world, new Location(world, 0.5, 64, 0.5)));
			ItemStack[] loaded = player.getInventory().getContents();
			for (int k = 0; k < loaded.length; k++) if (loaded[k] != null) loaded[k] = loaded[k].clone();
			player.getInventory().setContents(loaded);
			server.addPlayer(player);
			world.addEntity(player);
			// The login event fires after the player is already online and in the world, and no
			// join event follows. In Bukkit the login event comes first and a join event after.
			server.getPluginManager().callEvent(new PlayerLoginEvent(player));
			Server.print("[host] " + player + " logged in");
			break;
		}
		case "quit": {
			server.getPluginManager().callEvent(new PlayerQuitEvent(player));
			server.removePlayer(player);
			world.removeEntity(player);
			Server.print("[host] " + player + " quit");
			break;
		}
		case "region":
			optional("WorldGuard", new WorldGuardPlugin()).addRegion(at(w, 1), at(w, 4), names(w, 7));
			break;
		case "town":
			optional("Towny", new Towny());
			TownyUniverse.towns.add(new Town(at(w, 1), at(w, 4), names(w, 8), w[7].equals("pvp")));
			break;
		case "faction":
			optional("Factions", new Factions());
			Board.factions.add(new Faction(server, at(w, 1), at(w, 4), names(w, 8), w[7].equals("safezone"), w[7].equals("peaceful")));
			break;
		default: Server.print("[host] unknown action: " + line);
		}
	}

	private Entity nearest() {
		Entity best = null;
		for (Entity e : world.getEntities())
			if (e != player && (best == null || e.getLocation().distance(player.getLocation()) < best.getLocation().distance(player.getLocation()))) best = e;
		return best;
	}

	public static void main(String[] args) throws Exception {
		ExampleHost host = new ExampleHost(new File("."), !Arrays.asList(args).contains("novault"));
		host.start("Steve");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) if (!line.isBlank() && !line.startsWith("#")) host.act(line);
		host.stop();
		System.exit(0);
	}
}
