// Stand-in for Bukkit's org.bukkit.persistence.PersistentDataContainer: typed values under namespaced keys.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    /**
     * The type is not checked and a null value is stored, while Bukkit refuses a null value with
     * IllegalArgumentException.
     */
    public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
        values.put(key, value);
    }

    /** Null where the key is unset; a value of another type is refused, as Bukkit does. */
    public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
        Object value = values.get(key);
        if (value != null && !type.complexType().isInstance(value)) {
            throw new IllegalArgumentException(key + " does not hold a " + type.complexType().getSimpleName());
        }
        return type.complexType().cast(value);
    }

    public <Z> Z getOrDefault(NamespacedKey key, PersistentDataType<Z> type, Z defaultValue) {
        Z value = get(key, type);
        return value != null ? value : defaultValue;
    }

    public PersistentDataContainer copy() {
        PersistentDataContainer copy = new PersistentDataContainer();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PersistentDataContainer other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
