/*
 * Casts the spells that act on creatures from an Admin wand at the ground block 0 63 2, with Steve
 * at 0.5 64 0.5, and checks the printed block changes, effects, potions, damage and spawns. A cow
 * at 1 64 3 is both next to the target and near the caster, so one spawn serves spells of either
 * reach. Counting tests call settle to let every spell thread finish; the rest poll with await
 * under short limits.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The spells that act on the creatures at the target or round the caster; the cow stands by both. */
public class AttackSpellsTest extends SpellCasting {
	@Test
	public void lightningStrikesThreeTimesRoundTheTarget() throws Exception {
		cast("Lightning Strike");
		settle();
		assertEquals(3, count("lightning at"));
	}

	@Test
	public void thunderStormCastsLightningStrikeWithItsSize() throws Exception {
		cast("Thunder Storm");
		settle();
		// The test expects the same three strikes that Lightning Strike gives.
		assertEquals(3, count("lightning at"));
	}

	@Test
	public void combustSetsTheCreaturesAtTheTargetOnFire() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Combust");
		await(cow + " fire ticks 350", 2);
		// Only the creatures at the target burn; no fire ticks line may appear for the caster.
		assertNotSaw("Steve fire ticks");
	}

	@Test
	public void novaSetsTheCreaturesRoundTheCasterOnFire() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Nova");
		await(cow + " fire ticks 400", 2);
		await("effect MOBSPAWNER_FLAMES", 1);
	}

	@Test
	public void tombWallsTheCreaturesInCobblestone() throws Exception {
		spawn("COW 1 64 3");
		cast("Tomb");
		await("block 2 64 3 AIR -> COBBLESTONE", 2);
		await("block 1 66 3 AIR -> COBBLESTONE", 1);
	}

	@Test
	public void obscurePutsLeavesBesideTheCreatures() throws Exception {
		spawn("COW 1 64 3");
		cast("Obscure");
		await("block 2 64 3 AIR -> LEAVES", 2);
	}

	@Test
	public void bubbleShutsTheCreaturesInIceAndWater() throws Exception {
		spawn("COW 1 64 3");
		spawn("COW -1 64 3");
		// The block above the second cow is set to id 20, which prints as GLASS; water may fill
		// only air, so no GLASS -> STATIONARY_WATER line may appear.
		host.world.getBlockAt(-1, 65, 3).setTypeId(20);
		cast("Bubble");
		await("block 2 64 3 AIR -> ICE", 2);
		await("block 1 65 3 AIR -> STATIONARY_WATER", 1);
		await("block -2 64 3 AIR -> ICE", 1);
		await("effect POTION_BREAK", 1);
		assertNotSaw("GLASS -> STATIONARY_WATER");
	}

	@Test
	public void webCatchesTheCreaturesInWebs() throws Exception {
		spawn("COW 1 64 3");
		cast("Web");
		await("block 1 64 3 AIR -> WEB", 2);
	}

	@Test
	public void blizzardPutsIceRoundTheCasterAndTheCreaturesNearHim() throws Exception {
		spawn("COW 1 64 3");
		cast("Blizzard");
		await("block 2 64 3 AIR -> ICE", 2);
		await("effect POTION_BREAK", 1);
		// More than nine ice lines show that ice went up round the caster as well as beside the
		// cow.
		assertTrue(count("-> ICE") > 9);
	}

	@Test
	public void blizzardUnderWaterPlacesNoIceAndEnds() throws Exception {
		// The blocks are set through runSync on the server thread; every air block in the box from
		// -4 60 -4 to 3 67 3 becomes id 9, and the caster at 0.5 64 0.5 stands inside that box.
		host.server.runSync(() -> {
			for (int x = -4; x <= 3; x++)
				for (int y = 60; y <= 67; y++)
					for (int z = -4; z <= 3; z++) if (host.world.getBlockAt(x, y, z).getTypeId() == 0) host.world.getBlockAt(x, y, z).setTypeId(9);
		});
		cast("Blizzard");
		await("effect POTION_BREAK", 2);
		// With no air round the caster, the spell still ends with its effect but prints no ice
		// change.
		assertNotSaw("-> ICE");
	}

	@Test
	public void squidBombTurnsGrassAndSandAndPoisons() throws Exception {
		String cow = spawn("COW 1 64 3");
		// The block beside the target becomes id 12, which the later assert reads as SAND turning
		// into SOUL_SAND.
		host.world.getBlockAt(1, 63, 2).setTypeId(12);
		cast("Squid Bomb");
		await(cow + " potion POISON 1 for 300 ticks", 5);
		assertSaw("spawned SQUID");
		assertSaw("block 0 63 2 GRASS -> MYCEL");
		assertSaw("block 1 63 2 SAND -> SOUL_SAND");
	}

	@Test
	public void infectionTurnsTheGrassRoundTheCasterAndPoisons() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Infection");
		await(cow + " potion POISON 1 for 240 ticks", 2);
		assertSaw("block 0 63 0 GRASS -> MYCEL");
	}

	@Test
	public void pushThrowsTheCreaturesAway() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Push");
		await(cow + " velocity", 2);
	}

	@Test
	public void spinTurnsTheCreaturesAround() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Spin");
		await(cow + " teleported to 1.0 64.0 3.0 yaw -1.6 pitch 3.45", 2);
	}

	@Test
	public void confusionConfusesTheCreatures() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Confusion");
		await(cow + " potion CONFUSION 1 for 150 ticks", 2);
	}

	@Test
	public void blindnessBlindsTheCreatures() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Blindness");
		await(cow + " potion BLINDNESS 1 for 80 ticks", 2);
	}

	@Test
	public void wolfAttackSetsThreeWolvesOnTheCreature() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Wolf Attack");
		settle();
		assertEquals(3, count("spawned WOLF"));
		assertEquals(3, count("targets " + cow));
	}

	@Test
	public void pigmenSetsThreePigmenOnTheCreature() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Pigmen");
		settle();
		assertEquals(3, count("spawned PIG_ZOMBIE"));
		assertEquals(3, count("targets " + cow));
	}

	@Test
	public void slimesCallsThreeSlimesOnTheCreature() throws Exception {
		spawn("COW 1 64 3");
		cast("Slimes");
		settle();
		// Both fragments must be on the same line, so only slimes spawned at the cow's place 1 64
		// 3 are counted.
		assertEquals(3, count("spawned SLIME#", "at 1.0 64.0 3.0"));
	}

	@Test
	public void fireSlimesCallsThreeMagmaCubesOnTheCreature() throws Exception {
		spawn("COW 1 64 3");
		cast("Fire Slimes");
		settle();
		assertEquals(3, count("spawned MAGMA_CUBE#", "at 1.0 64.0 3.0"));
	}

	@Test
	public void chickenStormPecksTheCreaturesWithChickens() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Chicken Storm");
		await(cow + " damaged", 2);
		settle();
		assertTrue(count("spawned CHICKEN") > 10);
	}

	@Test
	public void squidRainDropsSquidsAndHurtsTheCreatures() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Squid Rain");
		await(cow + " damaged", 3);
		// The " 94.0 " fragment counts only squids spawned at that height, well above the cow at
		// 64; more than two of them must fall.
		assertTrue(count("spawned SQUID", " 94.0 ") > 2);
	}

	@Test
	public void slimeRainDropsSlimesAndHurtsTheCreatures() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Slime Rain");
		await(cow + " damaged", 3);
		assertTrue(count("spawned SLIME", " 94.0 ") > 2);
	}

	@Test
	public void airCrushLeapsAndCrashesDownOnTheCreatures() throws Exception {
		// at size 10 the spell waits for a second still moment, so it does not crash at the top of the leap
		host.plugin.getConfig().set("Spell.AirCrush.size1", 10);
		// Saving writes the changed size to config.yml, so the reload below reads it.
		host.plugin.saveConfig();
		String cow = spawn("COW 1 64 3");
		act("perm magicalspells.reload", "/ms reload");
		cast("Air Crush");
		// The leap prints an upward velocity of 2.67 on Steve; the crash then hurts the cow by 18
		// and makes a power 0.0 explosion at Steve's spot.
		await("Steve velocity 0.00,2.67,0.00", 2);
		await(cow + " damaged 18", 6);
		assertSaw("explosion at 0.5 64.0 0.5 power 0.0");
	}

	@Test
	public void leechDrainsTheCreaturesAndHealsTheCaster() throws Exception {
		String cow = spawn("COW 1 64 3");
		// Starting from 10 health, Steve ends at 14 after the cow loses 4, so the drained amount
		// is what heals him.
		host.player.setHealth(10);
		cast("Leech");
		await(cow + " damaged 4", 2);
		await("Steve health 14", 1);
	}

	@Test
	public void eruptBurstsLavaUpUnderTheCreatures() throws Exception {
		spawn("COW 1 64 3");
		cast("Erupt");
		// The lava that burst up at 1 64 3 is later turned back to air, which is why this wait is
		// the longest.
		await("block 1 64 3 LAVA -> AIR", 4);
		assertSaw("block 1 66 3 AIR -> LAVA");
		assertSaw("block 1 64 3 AIR -> LAVA");
	}

	@Test
	public void voltStrikesTheCreaturesRoundTheCaster() throws Exception {
		spawn("COW 1 64 3");
		cast("Volt");
		await("lightning at 1.0 64.0 3.0", 2);
	}

	@Test
	public void terraThrowsTheCreaturesRoundTheCasterUp() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Terra");
		await(cow + " velocity 0.00,1.67,0.00", 2);
	}

	@Test
	public void shadePullsInTheCreaturesAndThrowsThemOff() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Shade");
		await(cow + " damaged 5", 2);
		await(cow + " velocity 0.08,0.63,0.42", 1);
		// Exactly two velocity lines appear for the cow: one pulling it in and one throwing it
		// off.
		assertEquals(2, count(cow + " velocity"));
	}

	@Test
	public void sunSlashCutsTheCreaturesHarderByDay() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Sun Slash");
		await(cow + " damaged 6", 2);
	}

	@Test
	public void moonBladeCutsTheCreaturesHarderByNight() throws Exception {
		String cow = spawn("COW 1 64 3");
		// Time 14000 makes it night; the cow then takes 8 damage, against 6 for Sun Slash at the
		// host's starting time.
		host.world.setTime(14000);
		cast("Moon Blade");
		await(cow + " damaged 8", 2);
	}

	@Test
	public void stormTrapCallsLightningOnWhoeverStepsNear() throws Exception {
		spawn("COW 1 64 3");
		cast("Storm Trap");
		await("lightning at 1.0 64.0 3.0", 3);
		assertSaw("block 0 63 2 GRASS -> BEDROCK");
		// The ground under the target is turned to bedrock while the trap is set and given back as
		// grass after the strike.
		await("block 0 63 2 BEDROCK -> GRASS", 2);
	}

	@Test
	public void flashBlindsThePlayersNearTheCasterWithLight() throws Exception {
		joinAlex("2 64 2");
		cast("Flash");
		settle();
		// Only orbs spawned at 2.0 65.6 2.0, 1.6 above Alex's feet at 2 64 2, are counted, because
		// both fragments must be on one line; there must be 18 of them.
		assertEquals(18, count("spawned EXPERIENCE_ORB", "at 2.0 65.6 2.0"));
	}
}
