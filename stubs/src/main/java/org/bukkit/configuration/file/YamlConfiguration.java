// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(root);
	}

	// A missing or unreadable file gives an empty configuration.
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try(InputStream in = new FileInputStream(file)) {
			// Malformed YAML throws out of here, while Bukkit logs it and returns an empty
			// configuration.
			Object loaded = new Yaml().load(in);
			if(loaded instanceof Map) {
				config.root = (Map<Object, Object>) loaded;
			}
		} catch(IOException error) {
		}
		return config;
	}

}
