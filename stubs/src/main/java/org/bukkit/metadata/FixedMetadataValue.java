// Stand-in for Bukkit's org.bukkit.metadata.FixedMetadataValue: a value an entity carries for a plugin.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public record FixedMetadataValue(Plugin owningPlugin, Object value) {
}
