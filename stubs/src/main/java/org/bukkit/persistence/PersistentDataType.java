// Stand-in for Bukkit's org.bukkit.persistence.PersistentDataType: the value types the plugin stores.
package org.bukkit.persistence;

public record PersistentDataType<Z>(Class<Z> complexType) {
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);
}
