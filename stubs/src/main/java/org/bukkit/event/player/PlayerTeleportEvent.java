// Stand-in for Bukkit's org.bukkit.event.player.PlayerTeleportEvent, of which the plugin uses the causes.
package org.bukkit.event.player;

public class PlayerTeleportEvent {
    public enum TeleportCause {
        CHORUS_FRUIT
    }
}
