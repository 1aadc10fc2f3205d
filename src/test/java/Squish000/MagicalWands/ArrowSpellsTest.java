/*
 * Casts each projectile and explosion spell from an Admin wand at the ground block 0 63 2 and
 * checks what the server prints. Tests that count lines call settle first, so every arrow or
 * fireball of a delayed volley has been printed before counting. Tests that look for a single
 * effect poll with await for a few seconds instead. A cow spawned at 1 64 3 stands beside the
 * target to be hit.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The spells that shoot or drop projectiles, or blow things up. */
public class ArrowSpellsTest extends SpellCasting {
	@Test
	public void arrowBarrageShootsFiveArrowsAtOnce() throws Exception {
		cast("Arrow Barrage");
		settle();
		assertEquals(5, count("spawned ARROW"));
	}

	@Test
	public void rapidArrowShootsFourArrowsOneAfterAnother() throws Exception {
		cast("Rapid Arrow");
		settle();
		assertEquals(4, count("spawned ARROW"));
	}

	@Test
	public void arrowRainDropsEightArrowsOnTheTarget() throws Exception {
		cast("Arrow Rain");
		settle();
		// Arrows falling straight down print the velocity 0.00,-0.60,0.00, so counting that line
		// counts the dropped arrows and not any arrows shot the usual way.
		assertEquals(8, count("velocity 0.00,-0.60,0.00"));
	}

	@Test
	public void arrowShowerDropsTwoWavesOfSixArrows() throws Exception {
		cast("Arrow Shower");
		settle();
		// Two waves of six give 12 lines of the same straight-down velocity.
		assertEquals(12, count("velocity 0.00,-0.60,0.00"));
	}

	@Test
	public void windArrowBlowsAwayWhatItHits() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Wind Arrow");
		await(cow + " velocity", 3);
	}

	@Test
	public void iceArrowSlowsWhatItHits() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Ice Arrow");
		await(cow + " potion SLOW 1 for 100 ticks", 3);
	}

	@Test
	public void freezeArrowShutsWhatItHitsInIce() throws Exception {
		spawn("COW 1 64 3");
		cast("Freeze Arrow");
		// The ice lands beside the cow at 1 64 3, one block along x, and the water lands just
		// above the cow at 1 65 3.
		await("block 2 64 3 AIR -> ICE", 3);
		await("block 1 65 3 AIR -> STATIONARY_WATER", 1);
	}

	@Test
	public void earthArrowWeakensWhatItHits() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Earth Arrow");
		await(cow + " potion WEAKNESS 1 for 200 ticks", 3);
	}

	@Test
	public void poisonArrowPoisonsWhatItHits() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Poison Arrow");
		await(cow + " potion POISON 1 for 100 ticks", 3);
	}

	@Test
	public void electricArrowCallsLightningOnWhatItHits() throws Exception {
		spawn("COW 1 64 3");
		cast("Electric Arrow");
		await("lightning at 1.0 64.0 3.0", 3);
	}

	@Test
	public void stormArrowCallsLightningWhereEachOfThreeArrowsLands() throws Exception {
		cast("Storm Arrow");
		settle();
		assertEquals(3, count("spawned ARROW"));
		assertEquals(3, count("lightning at"));
	}

	@Test
	public void explosiveArrowBlowsUpWhereItLands() throws Exception {
		cast("Explosive Arrow");
		// await comes first because the blast follows the arrow's landing; by then the arrow and
		// TNT spawn lines have already been printed, so assertSaw need not wait.
		await("power 2.0", 3);
		assertSaw("spawned ARROW");
		assertSaw("spawned PRIMED_TNT");
	}

	@Test
	public void rapidExplosiveArrowBlowsUpWhereEachOfThreeArrowsLands() throws Exception {
		cast("Rapid Explosive Arrow");
		settle();
		assertEquals(3, count("spawned ARROW"));
		assertEquals(3, count("power 1.5"));
	}

	@Test
	public void explosionBlowsUpTheTargetWithTnt() throws Exception {
		cast("Explosion");
		await("explosion at 0.0 63.0 2.0 power 2.0", 3);
		assertSaw("spawned PRIMED_TNT");
	}

	@Test
	public void fireBoltShootsThreeFireballs() throws Exception {
		cast("Fire Bolt");
		settle();
		assertEquals(3, count("spawned FIREBALL"));
		assertEquals(3, count("power 1.0"));
	}

	@Test
	public void meteorDropsThreeFireballsFromAbove() throws Exception {
		cast("Meteor");
		settle();
		assertEquals(3, count("spawned FIREBALL"));
		// All three fireballs spawn at 0.0 79.0 2.0, straight above the target block 0 63 2 and 16
		// blocks higher.
		assertEquals(3, count(" at 0.0 79.0 2.0"));
		await("power 1.0", 3);
	}

	@Test
	public void infernoCastsFireBoltAndNova() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Inferno");
		// The cow's 400 fire ticks match what Nova gives in the attack tests, and the fireball
		// spawn shows the Fire Bolt part.
		await(cow + " fire ticks 400", 3);
		await("spawned FIREBALL", 3);
	}

	@Test
	public void slimeBallTurnsIntoThreeSlimesWhereItLands() throws Exception {
		cast("Slime Ball");
		settle();
		assertSaw("spawned SNOWBALL");
		assertEquals(3, count("spawned SLIME"));
	}

	@Test
	public void healBallHealsWhereItLands() throws Exception {
		String cow = spawn("COW 1 64 3");
		cast("Heal Ball");
		await(cow + " potion REGENERATION 1 for 100 ticks", 3);
	}

	@Test
	public void blessedBallGivesBoonsWhereItLands() throws Exception {
		spawn("COW 1 64 3");
		cast("Blessed Ball");
		settle();
		assertSaw("spawned SNOWBALL");
		assertSaw(" potion ");
	}
}
