/*
 * Checks the update notice against a local web server that answers with the version file, and the
 * usage counts that the Metrics class logs.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class UpdateAndStatsTest extends HostTest {
	@Test
	public void newerVersionIsBroadcast() throws Exception {
		// A one-element array lets the handler lambda serve the value the test changes later.
		String[] version = { "9.9" };
		AtomicInteger asked = new AtomicInteger();
		HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		web.createContext("/Plugins/MagicalWands/version.txt", x -> {
			byte[] b = version[0].getBytes();
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
			asked.incrementAndGet();
		});
		web.start();
		try {
			act("perm magicalspells.reload", "/ms reload");
			await("[broadcast] [MagicalSpells] There is a new version available!", 5);
			await("[broadcast] You have version: 1.0 The new version is: 9.9", 2);
			version[0] = "1.0";
			mark();
			act("/ms reload");
			// Polls up to 100 times 50 ms, 5 seconds, until the second request is answered. With
			// the same version 1.0 served, no broadcast may follow.
			for (int i = 0; i < 100 && asked.get() < 2; i++) Thread.sleep(50);
			act("wait 4");
			assertTrue(asked.get() >= 2);
			assertNotSaw("[broadcast]");
		} finally {
			web.stop(0);
		}
	}

	@Test
	public void statsCountSpellsAndWandsPerElement() throws Exception {
		act("perm magicalspells.overridecraft", "perm magicalspells.craft.fire", "/ms craft fire", "perm magicalspells.craft.admin", "/ms craft admin");
		act("perm magicalspells.use.*", "hold 1", "/ms spellset Day", "look 3 63 0", "left", "left");
		// Metrics logs every 1200 ticks, 60 seconds, hence the 65-second wait. The two left clicks
		// make Spells=2.
		await("Metrics: Wands Crafted", 65);
		assertSaw("Metrics: Spells Casted: Spells=2");
		assertSaw("Metrics: Wands Crafted: Nature=0, Light=0, Dark=0, Fire=1, Air=0, Water=0, Earth=0, Electric=0, Other=0");
	}
}
