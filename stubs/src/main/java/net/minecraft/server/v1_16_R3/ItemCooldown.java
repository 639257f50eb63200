// Stand-in for NMS net.minecraft.server.v1_16_R3.ItemCooldown: the cooldown set on each item, in ticks.
package net.minecraft.server.v1_16_R3;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldown {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public void setCooldown(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }

    public int getCooldown(Item item) {
        return cooldowns.getOrDefault(item, 0);
    }
}
