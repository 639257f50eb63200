// Stand-in for Bukkit's org.bukkit.Color: an RGB colour.
package org.bukkit;

public record Color(int asRGB) {
    public static final Color WHITE = new Color(0xFFFFFF);
}
