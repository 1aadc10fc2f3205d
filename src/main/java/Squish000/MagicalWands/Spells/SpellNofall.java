package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SpellNofall extends Spell {

	private Location		target;
	private final double	size;
	public static int		potionID	= 0x15;

	public SpellNofall(World w, Location target, Player sender, double size) {
		super(w, sender);
		this.target = target;
		this.size = size;
	}

	@Override
	public void tick() {

	}

	@Override
	public void finish1() {
		getSender().setFallDistance(0f);
	}

	@Override
	public void start1() {
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0.0, 0.5), Effect.POTION_BREAK, potionID);
		getSender().setFallDistance(-100000f);
		try {
			Thread.sleep((long) (size * 700));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		getSender().sendMessage("§cNofall is nearly out!");
		try {
			Thread.sleep((long) (size * 150));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		getSender().sendMessage("§cNofall is running out!");
		try {
			Thread.sleep((long) (size * 150));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		getSender().sendMessage("§cNofall out!");
		this.setRunning(false);
	}

	public Location getTarget() {
		return target;
	}

	public void setTarget(Location target) {
		this.target = target;
	}

	public double getSize() {
		return size;
	}

}
