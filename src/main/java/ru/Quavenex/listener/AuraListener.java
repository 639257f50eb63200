/*
 * Changes damage, drops and chorus teleports for players carrying an aura item. Each handler first
 * asks hasRequired whether the needed aura is the player's only kind. hasRequired classifies
 * stacks through the predicate map filled in the constructor. The hunter kill handler passes the
 * event's drop list to multiplyDrops, which rewrites it in place. The chorus handler cancels the
 * vanilla eat, removes one fruit itself, teleports through the server internals and sets the fruit
 * cooldown.
 */
package ru.Quavenex.listener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

/**
 * Applies the aura item effects. Each effect works only while the player's inventory holds exactly
 * one kind of aura item (see hasRequired).
 */
public class AuraListener implements Listener {
    /**
     * Used by the kill handler for its drop roll; the chorus handler makes its own Random on each
     * eat.
     */
    Random rnd = new Random();
    /**
     * Maps each aura kind to a test on one stack. As an EnumMap it iterates in the declaration
     * order of Items, and that order decides which kind a stack counts as when several tests
     * match.
     */
    private final EnumMap<Items, Predicate<ItemStack>> predicate = new EnumMap<>(Items.class);

    public AuraListener() {
        predicate.put(Items.ARMOR, item -> Items.getItem(item, Items.ARMOR) != null);
        predicate.put(Items.CRYSTAL, item -> Items.getItem(item, Items.CRYSTAL) != null);
        predicate.put(Items.RICH_AURA, item -> Items.getItem(item, Items.RICH_AURA) != null);
        predicate.put(Items.FALL, item -> Items.getItem(item, Items.FALL) != null);
        predicate.put(Items.HUNTER, item -> Items.getItem(item, Items.HUNTER) != null );
        predicate.put(Items.CHORUS, item -> Items.getItem(item, Items.CHORUS) != null );
    }


    /**
     * Drop materials that multiplyDrops may multiply; any other drop keeps its amount unless its
     * material name contains COOKED.
     */
    Material[] whitelist = {Material.ROTTEN_FLESH, Material.IRON_INGOT, Material.CARROT, Material.POTATO, Material.BONE, Material.ARROW, Material.BOW, Material.GUNPOWDER, Material.BEEF,
            Material.CHICKEN, Material.PORKCHOP, Material.MUTTON, Material.STRING, Material.SPIDER_EYE, Material.RABBIT, Material.ENDER_PEARL, Material.GOLD_INGOT, Material.SLIME_BALL, Material.BLAZE_ROD,
            Material.BLAZE_POWDER, Material.GHAST_TEAR, Material.PHANTOM_MEMBRANE, Material.LEATHER};


    @EventHandler
    public void onKillEntity(EntityDeathEvent e) {
        LivingEntity ent = e.getEntity();
        if (NItems.config().getBoolean("hunter-enable") && (ent.getKiller() != null && !(ent instanceof Player))) {
            Player killer = ent.getKiller();
            if (hasRequired(killer, Items.HUNTER)) {
                // nextInt(101) yields 0 to 100, so 81 of 101 rolls double the drops and the other
                // 20 triple them.
                int roll = rnd.nextInt(100 + 1);
                if (roll <= 80) {
                    multiplyDrops(e.getDrops(), 2);
                } else {
                    multiplyDrops(e.getDrops(), 3);
                }
            }
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        // Cancels placing a block when the stack in hand is the hunter aura, so that item cannot
        // be put down as a block.
        if (Items.getItem(e.getItemInHand() ,Items.HUNTER) != null) {
            e.setCancelled(true);
        }
    }

    /**
     * Skips events that are already cancelled. It acts only on chorus fruit eaten by a player
     * whose sole aura kind is CHORUS.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onChorusEat(PlayerItemConsumeEvent e) {
        if (e.getItem().getType() != Material.CHORUS_FRUIT) return;
        if (!hasRequired(e.getPlayer(), Items.CHORUS)) return;
        Player player = e.getPlayer();
        Location original = player.getLocation();
        World world = player.getWorld();
        // Cancelled so the vanilla teleport does not follow this one; the fruit is taken from the
        // hand it was eaten from.
        e.setCancelled(true);
        ItemStack mainHand = player.getInventory().getItemInMainHand();
        ItemStack eaten = mainHand.isSimilar(e.getItem()) ? mainHand : player.getInventory().getItemInOffHand();
        eaten.setAmount(eaten.getAmount() - 1);

        try {
            CraftPlayer craftPlayer = (CraftPlayer) player;
            EntityPlayer entityPlayer = craftPlayer.getHandle();
            WorldServer nmsWorld = ((CraftWorld) world).getHandle();

            Random random = new Random();
            double radius = 16.0D;

            // Up to 32 random points are tried within 16 blocks of the start on each axis. The
            // first point that safeTeleport accepts ends the loop; if none is accepted the player
            // stays put.
            for (int i = 0; i < 32; i++) {
                double x = original.getX() + (random.nextDouble() * 2.0D - 1.0D) * radius;
                // Height is clamped to the range 0 to world height minus one; a start y of 5 with
                // an offset of minus 12 gives 0.
                double y = Math.max(0.0D, Math.min(original.getY() + (random.nextDouble() * 2.0D - 1.0D) * radius, nmsWorld.getHeight() - 1));
                double z = original.getZ() + (random.nextDouble() * 2.0D - 1.0D) * radius;


                Optional<Boolean> teleportStatus = entityPlayer.safeTeleport(x, y, z, true, PlayerTeleportEvent.TeleportCause.CHORUS_FRUIT);
                if (teleportStatus.isPresent() && teleportStatus.get()) {
                    world.playSound(original, Sound.ITEM_CHORUS_FRUIT_TELEPORT, 1.0f, 1.0f);
                    player.playSound(player.getLocation(), Sound.ITEM_CHORUS_FRUIT_TELEPORT, 1.0f, 1.0f);
                    break;
                }
            }

            // Sets a 20 tick cooldown on chorus fruit whether or not a teleport succeeded.
            entityPlayer.getCooldownTracker().setCooldown(net.minecraft.server.v1_16_R3.Items.CHORUS_FRUIT, 20);

        } catch (Throwable ex) {
            // Any failure, including the casts to CraftPlayer and CraftWorld, is only logged with
            // the player's name. The fruit stays consumed and the event stays cancelled.
            ex.printStackTrace();
            Bukkit.getLogger().severe("Ошибка при телепортации игрока " + player.getName());
        }
    }

    @EventHandler
    public void onGetDamageFromEntity(EntityDamageByEntityEvent e) {
        // Player hits are cut to 75 percent under ARMOR, so 8 becomes 6. End crystal hits are cut
        // to 60 percent under CRYSTAL, so 10 becomes 6.
        if (e.getEntity() instanceof Player p) {
            if (e.getDamager() instanceof Player) {
                if (hasRequired(p, Items.ARMOR))
                    e.setDamage(e.getDamage() * 0.75);
            } else {
                if (e.getDamager() instanceof EnderCrystal && hasRequired(p, Items.CRYSTAL)) {
                    e.setDamage(e.getDamage() * 0.6);
                }
            }
        }
    }



    @EventHandler
    public void onGetOtherDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player p) {
            if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
                if (hasRequired(p, Items.FALL)) {
                    // Fall damage is cut to 20 percent, so 10 becomes 2.
                    e.setDamage(e.getDamage() * 0.2);
                }
            }
        }
    }


    /**
     * True only when the set of aura kinds found is exactly the required one. A player carrying
     * both HUNTER and ARMOR items gets false for each, while two stacks of one kind still count as
     * one.
     */
    private boolean hasRequired(Player player, Items required) {
        // Null slots, air and stacks without meta are skipped; each remaining stack adds at most
        // its first matching kind.
        Set<Items> found = Arrays.stream(player.getInventory().getContents())
                .filter(Objects::nonNull)
                .filter(item -> item.getType() != Material.AIR)
                .filter(ItemStack::hasItemMeta)
                .flatMap(item -> predicate.entrySet().stream()
                        .filter(entry -> entry.getValue().test(item))
                        .map(Map.Entry::getKey)
                        .findFirst()
                        .stream())
                .collect(Collectors.toSet());

        return found.size() == 1 && found.contains(required);
    }

    /**
     * Fills a new list, then swaps its contents into the event's drop list, so the caller sees the
     * change through the same list object. A multiplied copy keeps its type and meta with its
     * amount times m, so 3 bones with m 2 become 6.
     */
    private void multiplyDrops(List<ItemStack> drops, int m) {
        List<ItemStack> newdrops = new ArrayList<>();

        for (ItemStack it : drops) {
            if (!(Arrays.asList(whitelist).contains(it.getType())) && !(it.getType().name().contains("COOKED"))) {
                newdrops.add(it.clone());
            } else {
                ItemStack multipliedItem = it.clone(); // Клонируем предмет, чтобы избежать изменения оригинального
                multipliedItem.setAmount(it.getAmount() * m); // Умножаем количество на m
                newdrops.add(multipliedItem); // Добавляем умноженный предмет в новый список
            }
        }

        //заменяем целиком старый список на новый
        drops.clear();
        drops.addAll(newdrops);
    }
}
