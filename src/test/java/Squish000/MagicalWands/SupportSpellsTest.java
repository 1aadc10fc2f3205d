/*
 * Casts each support spell once through SpellCasting's helpers. It then waits for the lines the
 * host prints as the spell acts on Steve, another player, a creature, the weather, the time or the
 * blocks. The expected coordinates put the target block at 0 63 2, the grass that Ore changes and
 * Tree grows on.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The spells that help the caster or change the world. */
public class SupportSpellsTest extends SpellCasting {
	@Test
	public void flingThrowsTheCasterTheWayHeLooks() throws Exception {
		cast("Fling");
		// The expected text has no vector, so the direction of the throw is not checked.
		await("Steve velocity", 2);
	}

	@Test
	public void teleportTakesTheCasterToTheTarget() throws Exception {
		cast("Teleport");
		await("Steve teleported to 0.0 65.0 2.0", 2);
	}

	@Test
	public void returnTakesTheCasterBackToHisBed() throws Exception {
		act("bed 9 64 9");
		cast("Return");
		await("Steve teleported to 9.0 64.0 9.0", 2);
	}

	@Test
	public void flyMovesTheCasterWhileHeSneaks() throws Exception {
		// Fly works only while the caster sneaks, so sneaking is toggled on before the cast.
		act("sneak");
		cast("Fly");
		await("Hold shift to fly!", 2);
		await("Steve velocity", 2);
		await("Fly is nearly out!", 2);
		await("Fly has run out!", 7);
	}

	@Test
	public void noFallTakesAwayFallDamageForAWhile() throws Exception {
		cast("No Fall");
		await("Nofall is nearly out!", 2);
		assertTrue(host.player.getFallDistance() < 0);
	}

	@Test
	public void gillsKeepTheCastersAirFull() throws Exception {
		// With air at 0 before the cast, the full 300 after the spell ends can only come from
		// Gills.
		host.player.setRemainingAir(0);
		cast("Gills");
		await("Gills is nearly out!", 4);
		await("Gills is running out!", 4);
		await("Gills has run out!", 7);
		assertEquals(300, host.player.getRemainingAir());
	}

	@Test
	public void healRegeneratesTheCaster() throws Exception {
		cast("Heal");
		// 300 ticks is 15 seconds at 20 ticks a second.
		await("Steve potion REGENERATION 1 for 300 ticks", 2);
	}

	@Test
	public void fireResistKeepsTheCasterSafeFromFire() throws Exception {
		cast("Fire Resist");
		await("Steve potion FIRE_RESISTANCE 1 for 200 ticks", 2);
	}

	@Test
	public void waterBlessingGivesTheCasterRandomBoons() throws Exception {
		// three casts, as a cast may roll no boon at all
		cast("Water Blessing");
		act("left", "left");
		settle();
		assertSaw("Steve potion ");
	}

	@Test
	public void fireAuraBurnsTheCasterAndSetsFireToWhatComesClose() throws Exception {
		String cow = spawn("COW 1 64 1");
		cast("Fire Aura");
		// The cow at 1 64 1 is close enough to catch fire for 140 ticks. The caster burns for
		// 10000 ticks under fire resistance of the same length, which is taken off when the spell
		// ends.
		await(cow + " fire ticks 140", 2);
		assertSaw("Steve fire ticks 10000");
		assertSaw("Steve potion FIRE_RESISTANCE 1 for 10000 ticks");
		await("Fire has run out!", 6);
		await("Steve potion FIRE_RESISTANCE removed", 1);
	}

	@Test
	public void flameSwordGivesASwordOfFire() throws Exception {
		cast("Flame Sword");
		await("Steve slot 1 = 1xWOOD_SWORD:50{FIRE_ASPECT=2}", 2);
	}

	@Test
	public void flameBowGivesABowOfFire() throws Exception {
		cast("Flame Bow");
		await("Steve slot 1 = 1xBOW:370{ARROW_FIRE=1}", 2);
	}

	@Test
	public void stealthHidesTheCasterFromPlayersForAWhile() throws Exception {
		joinAlex("20 64 20");
		cast("Stealth");
		await("Steve hidden from Alex", 2);
		await("Stealth is nearly out!", 4);
		await("Stealth is running out!", 4);
		await("Steve shown to Alex", 7);
		assertSaw("Stealth has run out!");
	}

	@Test
	public void cloneFollowsTheCaster() throws Exception {
		cast("Clone");
		await("spawned Player at 0.0 63.0 2.0", 2);
		await("Player slot 0 = 1xDIAMOND_HOE", 1);
		act("tp 10.5 64 0.5");
		// Moving the caster 10 blocks along x is expected to bring the clone from 0 63 2 to 10 63
		// 2.
		await("Player teleported to 10.0 63.0 2.0", 2);
		await("Player removed", 5);
	}

	@Test
	public void rainTogglesTheStorm() throws Exception {
		cast("Rain");
		await("storm true", 2);
		act("left");
		await("storm false", 2);
	}

	@Test
	public void daySetsTheTime() throws Exception {
		cast("Day");
		await("time 100", 2);
	}

	@Test
	public void nightSetsTheTime() throws Exception {
		cast("Night");
		await("time 14000", 2);
	}

	@Test
	public void lifeGrowsGrassAndFlowers() throws Exception {
		cast("Life");
		settle();
		assertSaw("block 0 64 2 AIR -> ");
		assertSaw("AIR -> LONG_GRASS");
		assertSaw("AIR -> RED_ROSE");
	}

	@Test
	public void treeGrowsATree() throws Exception {
		cast("Tree");
		await("tree grown at 0 63 2", 2);
	}

	@Test
	public void oreTurnsTheTargetIntoOre() throws Exception {
		cast("Ore");
		await("block 0 63 2 GRASS -> ", 2);
		// The ore kind is not fixed: any name ending in _ORE, or GLOWSTONE, passes.
		assertTrue(host.world.getBlockAt(0, 63, 2).getType().name().matches(".*_ORE|GLOWSTONE"));
	}

	@Test
	public void animalsCallsThreeAnimalsAtTheTarget() throws Exception {
		cast("Animals");
		settle();
		// All three animals must appear at one point, two blocks above the target.
		assertEquals(3, count("spawned", "at 0.0 65.0 2.0"));
	}

	@Test
	public void wolfFriendsCallsTwoWolvesTamedByTheCaster() throws Exception {
		cast("Wolf Friends");
		settle();
		assertEquals(2, count("tamed by Steve"));
	}
}
