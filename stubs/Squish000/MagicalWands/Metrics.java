// Stand-in for the embedded usage-stats client: it reports to the server log instead of a stats server.
package Squish000.MagicalWands;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class Metrics {
	private final Plugin plugin;
	private final List<Graph> graphs = new ArrayList<Graph>();

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public Graph createGraph(String name) {
		Graph graph = new Graph(name);
		graphs.add(graph);
		return graph;
	}

	/**
	 * Once a minute, reads every plotter (which resets the plug-in's counters) and logs one line
	 * per graph.
	 */
	public void start() {
		plugin.getServer().getScheduler().scheduleAsyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				for (Graph graph : graphs) {
					StringBuilder line = new StringBuilder("Metrics: " + graph.name + ":");
					for (int i = 0; i < graph.plotters.size(); i++) {
						Plotter plotter = graph.plotters.get(i);
						line.append(i == 0 ? " " : ", ").append(plotter.name).append("=").append(plotter.getValue());
					}
					plugin.getLogger().info(line.toString());
				}
			}
		}, 1200L, 1200L);
	}

	public static class Graph {
		private final String name;
		private final List<Plotter> plotters = new ArrayList<Plotter>();

		private Graph(String name) {
			this.name = name;
		}

		public void addPlotter(Plotter plotter) {
			plotters.add(plotter);
		}
	}

	public static abstract class Plotter {
		private final String name;

		public Plotter(String name) {
			this.name = name;
		}

		public abstract int getValue();
	}
}
