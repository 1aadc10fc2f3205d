package Squish000.MagicalWands;

import static org.junit.Assert.fail;

import host.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Each test runs the plug-in in a fresh example host under a temporary folder, with the player Steve logged in. */
public abstract class HostTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected ExampleHost host;
	private int mark;

	@Before
	public void startHost() throws Exception {
		host = new ExampleHost(folder.getRoot(), true);
		host.start("Steve");
		mark();
	}

	@After
	public void stopHost() {
		host.stop();
		host.server.shutdown();
	}

	/** Plays each line as the example host would read it. */
	protected void act(String... lines) {
		for (String line : lines) host.act(line);
	}

	/** Forgets what was printed so far. */
	protected void mark() {
		mark = Server.output().size();
	}

	/** What was printed since the last mark, as a copy that later lines do not change. */
	protected List<String> printed() {
		List<String> out = new ArrayList<String>(Server.output());
		return out.subList(mark, out.size());
	}

	protected boolean saw(String fragment) {
		for (String line : printed()) if (line.contains(fragment)) return true;
		return false;
	}

	/** Waits up to the given seconds for a printed line that holds the fragment. */
	protected void await(String fragment, double seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!saw(fragment)) {
			if (System.currentTimeMillis() > end) fail("never printed: " + fragment + "\nprinted:\n" + String.join("\n", printed()));
			Thread.sleep(20);
		}
	}

	protected void assertSaw(String fragment) {
		if (!saw(fragment)) fail("not printed: " + fragment + "\nprinted:\n" + String.join("\n", printed()));
	}

	protected void assertNotSaw(String fragment) {
		if (saw(fragment)) fail("printed: " + fragment + "\nprinted:\n" + String.join("\n", printed()));
	}
}
