package Squish000.MagicalWands;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.After;

/** Casts the default config's spells from an Admin wand; each test waits for its spells to end. */
public abstract class SpellCasting extends HostTest {
	/** Selects the spell on an Admin wand and casts it at the ground block 0 63 2, near Steve at 0.5 64 0.5. */
	protected void cast(String spell) {
		int n = host.plugin.getConfig().getStringList("Wands.Admin.Spells").indexOf(spell) + 1;
		act("op", "/ms craft admin", "/ms spellset " + n, "look 0 63 2", "left");
	}

	/** Spawns a creature and gives its name as printed. */
	protected String spawn(String typeAndPlace) {
		act("spawn " + typeAndPlace);
		List<Entity> all = host.world.getEntities();
		return all.get(all.size() - 1).toString();
	}

	/** Logs Alex in at the place, Steve staying the one who acts. */
	protected void joinAlex(String place) {
		Player steve = host.player;
		act("join Alex", "tp " + place);
		host.player = steve;
	}

	/** The printed lines that hold all the fragments. */
	protected int count(String... fragments) {
		int n = 0;
		for (String line : printed()) if (Arrays.stream(fragments).allMatch(line::contains)) n++;
		return n;
	}

	/** Waits until no spell's thread runs any more, so that none outlives its test. */
	@After
	public void settle() throws InterruptedException {
		Thread.sleep(100);
		for (int i = 0; i < 200 && Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.anyMatch(e -> e.getClassName().endsWith("Spells.Spell") && e.getMethodName().equals("run")); i++) Thread.sleep(50);
	}
}
