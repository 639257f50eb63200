// Stand-in for CraftBukkit's launcher (org.bukkit.craftbukkit.Main): starts the stand-in server with a plugin jar
// and the players named after it, then reads console lines: a command to dispatch, "inventory <player>" to list
// that player's slots, or "stop".
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("Usage: java -jar host-stubs.jar <plugin.jar> [player...]");
            return;
        }
        Server server = new Server(new File("."));
        server.loadPlugin(new File(args[0]));
        System.out.println("Listeners registered: " + server.getPluginManager().getListeners().size());
        for (int i = 1; i < args.length; i++) {
            server.join(args[i]);
            System.out.println(args[i] + " joined the game");
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Stop ends the loop here and is never dispatched as a command, so no plugin sees it.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            // An inventory line with exactly one name is handled here and never reaches a plugin;
            // CraftBukkit has no such console command.
            if (words[0].equals("inventory") && words.length == 2) {
                printInventory(server.getPlayerExact(words[1]));
            } else {
                server.dispatchCommand(server.getConsoleSender(), line);
            }
        }
        server.stop();
        System.out.println("Server stopped");
    }

    private static void printInventory(Player player) {
        if (player == null) {
            System.out.println("No such player");
            return;
        }
        ItemStack[] contents = player.getInventory().getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                ItemMeta meta = contents[slot].getItemMeta();
                System.out.println("slot " + slot + ": " + contents[slot].getType() + " x" + contents[slot].getAmount()
                        + (meta == null ? "" : " " + meta.getDisplayName() + " " + meta.getLore()));
            }
        }
    }
}
