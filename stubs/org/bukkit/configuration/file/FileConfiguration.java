// Stand-in for Bukkit's FileConfiguration: a configuration that is saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration extends Configuration {
	public abstract void save(File file) throws IOException;
}
