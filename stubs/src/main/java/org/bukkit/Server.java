// Stand-in for the Paper 1.16.5 server (Bukkit's org.bukkit.Server and CraftBukkit's host part): loads a plugin
// from its jar as a server does, holds the worlds and online players, dispatches commands, advances ticks and
// fires events for what players do, then does the server's own part of it.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File root;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final CommandSender console = message -> System.out.println("[Console] " + message);

    /** A server whose plugins keep their data under root/plugins, with one world named "world". */
    public Server(File root) {
        this.root = root;
        Bukkit.setServer(this);
        createWorld("world");
    }

    /** Reads plugin.yml from the jar (or classes folder), creates the main class, registers its commands and enables it. */
    public JavaPlugin loadPlugin(File jar) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name), loader);
        plugins.add(plugin);
        Object declared = description.get("commands");
        if (declared instanceof Map<?, ?> map) {
            // Aliases and permissions in plugin.yml are ignored, so only each declared name
            // dispatches, unlike Bukkit.
            map.forEach((command, options) -> commands.put(command.toString().toLowerCase(Locale.ROOT), new Command(command.toString(),
                    options instanceof Map<?, ?> o && o.get("usage") != null ? o.get("usage").toString() : null)));
        }
        logger.info("Enabling " + name + " v" + description.get("version"));
        // onLoad is never called before onEnable, as a real server does.
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        // Disables in load order, whereas Bukkit disables the last loaded plugin first.
        plugins.forEach(JavaPlugin::onDisable);
        pluginManager.clearPlugins();
        scheduler.cancelTasks();
    }

    public JavaPlugin getProvidingPlugin(Class<?> clazz) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getClass().getClassLoader() == clazz.getClassLoader()) {
                return plugin;
            }
        }
        throw new IllegalArgumentException(clazz + " is not provided by a plugin");
    }

    public Command getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing " + commandLine, e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return logger;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only scheduled tasks run; worlds and entities are not ticked as they are on a real
            // server.
            scheduler.tick();
        }
    }

    public World createWorld(String name) {
        return worlds.computeIfAbsent(name, CraftWorld::new);
    }

    /** A player joins at (0.5, 64, 0.5) of the first world. */
    public Player join(String name) {
        // No login or join event is fired, unlike a real join.
        World world = worlds.values().iterator().next();
        CraftPlayer player = new CraftPlayer(name, new Location(world, 0.5, 64, 0.5));
        world.getEntities().add(player);
        players.put(name.toLowerCase(Locale.ROOT), player);
        return player;
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public void toggleSneak(Player player) {
        PlayerToggleSneakEvent event = pluginManager.callEvent(new PlayerToggleSneakEvent(player, !player.isSneaking()));
        if (!event.isCancelled()) {
            player.setSneaking(event.isSneaking());
        }
    }

    public void startGliding(Player player) {
        if (!pluginManager.callEvent(new EntityToggleGlideEvent(player, true)).isCancelled()) {
            player.setGliding(true);
        }
    }

    public void move(Player player, Location to) {
        // The event gets no from or to location, unlike Bukkit's, so a listener cannot see or
        // change where the player goes.
        if (!pluginManager.callEvent(new PlayerMoveEvent(player)).isCancelled()) {
            player.teleport(to);
        }
    }

    /** A right click with the main hand on a block, or in the air where block is null. */
    public PlayerInteractEvent rightClick(Player player, Block block) {
        ItemStack hand = player.getInventory().getItemInMainHand();
        // Only a main-hand event is fired, where a real server can fire a second one for the off
        // hand.
        return pluginManager.callEvent(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
                hand.getType() == Material.AIR ? null : hand, block, EquipmentSlot.HAND));
    }

    /** Fires the damage event, then takes the final damage off; a killing blow is saved by a totem in hand or kills. */
    public EntityDamageEvent damage(LivingEntity victim, Entity damager, EntityDamageEvent.DamageCause cause, double damage) {
        EntityDamageEvent event = pluginManager.callEvent(damager == null ? new EntityDamageEvent(victim, cause, damage)
                : new EntityDamageByEntityEvent(damager, victim, cause, damage));
        if (event.isCancelled()) {
            return event;
        }
        if (damager instanceof Player killer) {
            victim.setKiller(killer);
        }
        if (event.getFinalDamage() < victim.getHealth()) {
            victim.setHealth(victim.getHealth() - event.getFinalDamage());
        } else if (!(victim instanceof Player player)) {
            kill(victim, new ArrayList<>());
        } else if (!resurrect(player)) {
            killPlayer(player);
        }
        return event;
    }

    private boolean resurrect(Player player) {
        PlayerInventory inventory = player.getInventory();
        ItemStack totem = inventory.getItemInMainHand().getType() == Material.TOTEM_OF_UNDYING ? inventory.getItemInMainHand()
                : inventory.getItemInOffHand().getType() == Material.TOTEM_OF_UNDYING ? inventory.getItemInOffHand() : null;
        EntityResurrectEvent event = new EntityResurrectEvent(player);
        event.setCancelled(totem == null);
        if (pluginManager.callEvent(event).isCancelled()) {
            return false;
        }
        if (totem != null) {
            totem.setAmount(totem.getAmount() - 1);
        }
        player.setHealth(1);
        player.getActivePotionEffects().forEach(effect -> player.removePotionEffect(effect.getType()));
        player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 900, 1));
        player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 100, 1));
        player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 800, 0));
        return true;
    }

    /** A player's drops are its inventory, which is emptied as it dies. */
    public void killPlayer(Player player) {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null) {
                drops.add(item.clone());
            }
        }
        kill(player, drops);
        // The event's keep-inventory setting is never consulted, so the inventory empties whatever
        // a listener sets, unlike on a real server.
        player.getInventory().clear();
    }

    /** Fires the death event with these drops; what is left in the event's drops then falls. */
    public void kill(LivingEntity entity, List<ItemStack> drops) {
        entity.setHealth(0);
        pluginManager.callEvent(entity instanceof Player player ? new PlayerDeathEvent(player, drops) : new EntityDeathEvent(entity, drops));
        drops.forEach(item -> entity.getWorld().dropItem(entity.getLocation(), item));
    }

    public void respawn(Player player) {
        player.setHealth(player.getMaxHealth());
        // The player is not moved to a respawn location, unlike a real respawn.
        pluginManager.callEvent(new PlayerRespawnEvent(player));
    }
}
