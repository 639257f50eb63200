package ru.Quavenex;

import static ru.Quavenex.util.Config.getColorized;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a fresh folder, loads the plugin from its built classes as a server loads a jar
 * (plugin.yml, main class, onEnable) and joins Steve and Alex.
 */
abstract class ServerTest {
    @TempDir
    File root;
    Server server;
    Player steve;
    Player alex;
    final List<String> console = new ArrayList<>();
    final CommandSender sender = console::add;

    @BeforeEach
    void startServer() throws Exception {
        server = new Server(root);
        server.loadPlugin(new File("target/classes"));
        steve = server.join("Steve");
        alex = server.join("Alex");
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    static String last(Player p) {
        return p.messages.get(p.messages.size() - 1);
    }

    /** Cooldown message with secs or secs-1 left (the clock may have moved). */
    static void assertCooldown(Player p, String key, String var, int secs) {
        String m = getColorized(key);
        assertTrue(last(p).equals(m.replace(var, "" + secs)) || last(p).equals(m.replace(var, "" + (secs - 1))), last(p));
    }

    <T extends Event> T fire(T event) {
        return server.getPluginManager().callEvent(event);
    }

    /** Runs "nitems <item> <player>" and returns the player's last stack tagged as that item. */
    ItemStack give(String item, Player player) {
        server.dispatchCommand(sender, "nitems " + item + " " + player.getName());
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull)
                .filter(stack -> Items.getItem(stack, Items.valueOf(item)) != null)
                .reduce((first, second) -> second).orElseThrow();
    }

    /** Gives the item and moves it from the storage slots into the off hand. */
    ItemStack giveToOffHand(String item, Player player) {
        ItemStack stack = give(item, player);
        player.getInventory().remove(stack);
        player.getInventory().setItemInOffHand(stack);
        return stack;
    }
}
