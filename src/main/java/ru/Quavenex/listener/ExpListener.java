/*
 * Keeps experience on a scroll item in its persistent data under the key exp. The scroll fills
 * from orbs picked up while it is in the off hand and pays out as a new orb on a main hand right
 * click. Both paths rewrite the stored amount, rebuild the lore from the expLore template using
 * calculateLevels and generateProgressBar, and write the meta back to the stack.
 */
package ru.Quavenex.listener;

import com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class ExpListener implements Listener {

    @EventHandler
    public void onPlayerPickupExperience(PlayerPickupExperienceEvent event) {
        Player player = event.getPlayer();

        ItemStack itemInOffHand = player.getInventory().getItemInOffHand();

        // Only a scroll in the off hand collects orbs; a scroll in the main hand is left unchanged
        // by pickups.
        if (Items.getItem(itemInOffHand, Items.EXP) != null) {
            // Получаем опыт, который игрок подобрал
            int expToAdd = event.getExperienceOrb().getExperience();

            // Берем мета данные предмета
            ItemMeta meta = itemInOffHand.getItemMeta();
            // A scroll without the key reads as 0.
            int currentExp = meta.getPersistentDataContainer().getOrDefault(new NamespacedKey(NItems.getInstance(), "exp"), PersistentDataType.INTEGER, 0);

            int maxExp = NItems.config().getInt("maxExp");

            // Проверка на максимальное значение
            if (currentExp + expToAdd > maxExp) {
                // Worked example: stored 90, maxExp 100, orb 15 gives expToAdd 10, so the scroll
                // ends at 100 and the orb keeps 5.
                expToAdd = maxExp - currentExp; // Ограничиваем добавляемый опыт до maxExp
                // The full message is sent only when its config text is non-empty, and it is sent
                // on every pickup that would overflow.
                if (!NItems.config().getString("full-exp-svitok").isEmpty()) player.sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("full-exp-svitok")));
            }

            int newExp = currentExp + expToAdd;

            // Устанавливаем новое количество опыта
            meta.getPersistentDataContainer().set(new NamespacedKey(NItems.getInstance(), "exp"), PersistentDataType.INTEGER, newExp);

            // Обновляем лор
            List<String> lore = NItems.config().getStringList("expLore");
            // Each template line gets %exp%, %level% and %progress_exp% filled with the new total,
            // then its & colour codes are translated.
            lore.replaceAll(s -> ChatColor.translateAlternateColorCodes('&',
                    s.replace("%exp%", String.valueOf(newExp))
                            .replace("%level%", String.valueOf(calculateLevels(newExp)))
                            .replace("%progress_exp%", generateProgressBar(newExp))));
            meta.setLore(lore);

            // Writing the meta back is what stores the new amount and lore on the stack.
            itemInOffHand.setItemMeta(meta);

            // The orb keeps only what did not fit on the scroll, and the player gets that himself.
            event.getExperienceOrb().setExperience(event.getExperienceOrb().getExperience() - expToAdd);
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Only the main hand's right clicks with a scroll in it withdraw experience.
        if (event.getHand() == EquipmentSlot.HAND && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            Player player = event.getPlayer();
            ItemStack itemInMainHand = player.getInventory().getItemInMainHand();

            if (Items.getItem(itemInMainHand, Items.EXP) != null) {
                // Берем мета данные предмета
                ItemMeta meta = itemInMainHand.getItemMeta();
                int currentExp = meta.getPersistentDataContainer().getOrDefault(new NamespacedKey(NItems.getInstance(), "exp"), PersistentDataType.INTEGER, 0);

                int expForUse = NItems.config().getInt("exp-for-use");

                // Проверка, достаточно ли опыта для использования
                if (currentExp >= expForUse) {
                    // Создаем сферу опыта и устанавливаем опыт
                    ExperienceOrb exporb = player.getWorld().spawn(player.getLocation(), ExperienceOrb.class);

                    exporb.setExperience(expForUse);

                    // Убираем опыт с предмета
                    int newExp = currentExp - expForUse;
                    meta.getPersistentDataContainer().set(new NamespacedKey(NItems.getInstance(), "exp"), PersistentDataType.INTEGER, newExp);

                    // Обновляем лор
                    List<String> lore = NItems.config().getStringList("expLore");
                    lore.replaceAll(s -> ChatColor.translateAlternateColorCodes('&',
                            s.replace("%exp%", String.valueOf(newExp))
                                    .replace("%level%", String.valueOf(calculateLevels(newExp)))
                                    .replace("%progress_exp%", generateProgressBar(newExp))));
                    meta.setLore(lore);

                    itemInMainHand.setItemMeta(meta);

                    if (!NItems.config().getString("give_exp").isEmpty())
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("give_exp")));

                    // Cancelled only on a payout; a failed withdrawal lets the click go on
                    // normally.
                    event.setCancelled(true);
                } else {
                    if (!(NItems.config().getString("expNo").isEmpty()))
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', NItems.config().getString("expNo")));
                }
            }
        }
    }

    // Метод для подсчета уровней на основе опыта
    private int calculateLevels(int exp) {
        // Integer division by 56, so 120 gives level 2 and 55 gives 0.
        return exp / 56;
    }

    /**
     * Builds exp_bars bars, the first exp divided by exp_per_bar of them yellow and the rest gray;
     * 250 with 100 per bar and 10 bars gives 2 yellow and 8 gray. exp_per_bar must not be zero,
     * since the division throws then. A quotient past exp_bars simply fills every bar.
     */
    public static String generateProgressBar(int exp) {
        int totalBars = NItems.config().getInt("exp_bars");
        int expPerBar = NItems.config().getInt("exp_per_bar");
        int filledBars = exp / expPerBar;

        StringBuilder progressBar = new StringBuilder();

        for (int i = 0; i < totalBars; i++) {
            if (i < filledBars) {
                progressBar.append(ChatColor.YELLOW).append("|");
            } else {
                progressBar.append(ChatColor.GRAY).append("|");
            }
        }

        return progressBar.toString();
    }



}
