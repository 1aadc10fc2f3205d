// Stand-in for Bukkit's Event: the base of what the plug-in manager hands to listeners.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	/** Only the events that Bukkit makes cancellable expose this through setCancelled. */
	public boolean isCancelled() { return cancelled; }

	protected void cancel(boolean cancel) { cancelled = cancel; }
}
