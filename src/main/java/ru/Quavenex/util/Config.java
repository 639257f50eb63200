/*
 * Reads a config string and turns '&' colour codes into chat colours.
 */
package ru.Quavenex.util;

import org.bukkit.ChatColor;

import ru.Quavenex.NItems;

public class Config {
	
	public static String getColorized(String path) {
		return ChatColor.translateAlternateColorCodes('&', NItems.config().getString(path));
	}
	
}
