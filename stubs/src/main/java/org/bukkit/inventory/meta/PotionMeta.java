// Stand-in for Bukkit's org.bukkit.inventory.meta.PotionMeta: the meta of potions and tipped arrows.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.Color;

public class PotionMeta extends ItemMeta {
    private Color color;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    protected List<Object> parts() {
        List<Object> parts = super.parts();
        parts.add(color);
        return parts;
    }
}
