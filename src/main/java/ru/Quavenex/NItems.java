/*
 * Plugin entry point that wires everything together when the server enables it: it stores itself
 * in a static field, writes the bundled config if none exists, registers sixteen event listeners
 * and installs the nitems command executor. The static accessors then give listeners and commands
 * the running instance and its live configuration, so both return usable values only after
 * onEnable has run. getUsesLeft is a shared helper that reads a use counter back out of an item's
 * lore text.
 */
package ru.Quavenex;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.Quavenex.listener.AuraListener;
import ru.Quavenex.listener.ClearArrowListener;
import ru.Quavenex.listener.CobraListener;
import ru.Quavenex.listener.DraculaHeadListener;
import ru.Quavenex.listener.ExpListener;
import ru.Quavenex.listener.FarmListener;
import ru.Quavenex.listener.FlyListener;
import ru.Quavenex.listener.HydraHeartListener;
import ru.Quavenex.listener.NeptunListener;
import ru.Quavenex.listener.PotionsListener;
import ru.Quavenex.listener.RandomEggListener;
import ru.Quavenex.listener.RegenListener;
import ru.Quavenex.listener.ScissorsListener;
import ru.Quavenex.listener.SharListener;
import ru.Quavenex.listener.SnadobjeListener;
import ru.Quavenex.listener.TotemsListener;

public class NItems extends JavaPlugin {

    /**
     * The lore line the shears carry, in the form ScissorsListener writes it: "&7Использований: &6<uses>".
     */
    private static final Pattern USES = Pattern.compile("Использований: (?:§.)*(\\d+)");

    /**
     * Set once in onEnable; before that getInstance returns null and config() throws
     * NullPointerException.
     */
    private static NItems instance;

    @Override
    public void onEnable() {
        instance = this;
        // The config is in place before the listeners touch Items, which reads its names from it.
        saveDefaultConfig();

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new AuraListener(), this);
        pluginManager.registerEvents(new ClearArrowListener(), this);
        pluginManager.registerEvents(new CobraListener(), this);
        pluginManager.registerEvents(new DraculaHeadListener(), this);
        pluginManager.registerEvents(new ExpListener(), this);
        pluginManager.registerEvents(new FarmListener(), this);
        pluginManager.registerEvents(new FlyListener(), this);
        pluginManager.registerEvents(new HydraHeartListener(), this);
        pluginManager.registerEvents(new NeptunListener(), this);
        pluginManager.registerEvents(new PotionsListener(), this);
        pluginManager.registerEvents(new RandomEggListener(), this);
        pluginManager.registerEvents(new RegenListener(), this);
        pluginManager.registerEvents(new ScissorsListener(), this);
        pluginManager.registerEvents(new SharListener(), this);
        pluginManager.registerEvents(new SnadobjeListener(), this);
        pluginManager.registerEvents(new TotemsListener(), this);

        // Item giving and the reload subcommand both go through this executor, and reload is what
        // makes config() return an edited file.
        getCommand("nitems").setExecutor(new NItemsCommand());
    }

    public static NItems getInstance() {
        return instance;
    }

    public static FileConfiguration config() {
        return instance.getConfig();
    }

    /**
     * Reads the uses left from the shears' lore; 0 when no lore line holds the count.
     */
    public static int getUsesLeft(ItemMeta meta) {
        // meta must be non-null; getLore returns null for an item without lore, which falls
        // through to 0.
        List<String> lore = meta.getLore();
        if (lore != null) {
            for (String line : lore) {
                Matcher matcher = USES.matcher(line);
                // find() rather than matches() lets the label sit mid-line after a color code, and
                // the first matching line wins. Example: "§7Использований: §612" skips "§6"
                // through (?:§.)* and returns 12.
                if (matcher.find()) {
                    // A digit run beyond int range makes parseInt throw NumberFormatException
                    // instead of returning.
                    return Integer.parseInt(matcher.group(1));
                }
            }
        }
        return 0;
    }
}
