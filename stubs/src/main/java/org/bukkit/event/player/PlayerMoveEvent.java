// Stand-in for Bukkit's org.bukkit.event.player.PlayerMoveEvent: fired before the player moves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    public PlayerMoveEvent(Player player) {
        super(player);
    }
}
