// Stand-in for Paper's com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent.
package com.destroystokyo.paper.event.player;

import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

public class PlayerPickupExperienceEvent extends PlayerEvent implements Cancellable {
    private final ExperienceOrb experienceOrb;

    public PlayerPickupExperienceEvent(Player player, ExperienceOrb experienceOrb) {
        super(player);
        this.experienceOrb = experienceOrb;
    }

    public ExperienceOrb getExperienceOrb() {
        return experienceOrb;
    }
}
