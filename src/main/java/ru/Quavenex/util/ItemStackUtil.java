/*
 * Builds and hands out the plugin's custom items. Each one is tagged in its persistent data under
 * a minecraft-namespace key from getMetaId, with the enum constant's name as the value, and given
 * a colour-translated display name. handleItem, handleHeadItem and handleArrow each make a new
 * stack and add it to the player's inventory. enchantItem instead tags the item already in the
 * main hand.
 */
package ru.Quavenex.util;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;

import ru.Quavenex.Items;
import ru.Quavenex.NItems;

public class ItemStackUtil {
	
	/**
	 * If the material yields no meta, the method does nothing and the player receives nothing. The
	 * optional enchantment is added at level 1 within normal level limits.
	 */
	public void handleItem(Items items, Player player, List<String> lore, Enchantment enchantment, ItemFlag iflag, int amount) {
		ItemStack item = new ItemStack(items.getMaterial());
		ItemMeta meta = item.getItemMeta();
		if (meta != null) {
			meta.getPersistentDataContainer().set(NamespacedKey.minecraft(items.getMetaId()), PersistentDataType.STRING, items.name());			
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', items.getName()));
			if (lore != null) {
				
				// replaceAll rewrites the caller's list in place, so it must be mutable and is
				// left holding the translated lines.
				lore.replaceAll(textToTranslate -> ChatColor.translateAlternateColorCodes('&', textToTranslate));
				meta.setLore(lore);
			}
			if (enchantment != null) meta.addEnchant(enchantment, 1, false);
			if (iflag != null) meta.addItemFlags(iflag);
			item.setItemMeta(meta);
			item.setAmount(amount);

			player.getInventory().addItem(item);
		}
	}
	
	/**
	 * Tags the main-hand item with this element's id and puts it back in the main hand. An empty
	 * hand has no meta, so nothing is tagged.
	 */
	public void enchantItem(Items items, Player player) {
		ItemStack item = player.getInventory().getItemInMainHand();
		ItemMeta meta = item.getItemMeta();		
		if (meta == null) return;
		meta.getPersistentDataContainer().set(NamespacedKey.minecraft(items.getMetaId()), PersistentDataType.STRING, items.name());
		item.setItemMeta(meta);
		player.getInventory().setItemInMainHand(item);
	}
	
	/**
	 * Builds a head item whose texture comes from headId. The texture is stored as the "textures"
	 * property of a profile with a random UUID and no name, and that profile is set on the meta by
	 * reflection.
	 */
	public void handleHeadItem(Player player, List<String> lore, Items items, String headId, Enchantment ench, String id) {
		ItemStack item = new ItemStack(items.getMaterial());
		ItemMeta meta = item.getItemMeta();
		
		GameProfile gameProfile = new GameProfile(UUID.randomUUID(), null);
		
		gameProfile.getProperties().put("textures", new Property("textures", headId));
		
		try {
			// getDeclaredMethod only looks at the meta's runtime class itself. If the lookup or
			// call fails, the stack trace is printed and the item is still built and given without
			// the texture.
			Method method = meta.getClass().getDeclaredMethod("setProfile", GameProfile.class);
			method.setAccessible(true);
			method.invoke(meta, gameProfile);
		}catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException ex){
		    ex.printStackTrace();
		}

		// Custom model data is read from the key id + "-data", so an id of "head" reads
		// "head-data". It is set only when that key exists.
		if (NItems.config().contains(id + "-data")) meta.setCustomModelData(NItems.config().getInt(id + "-data"));
		
		meta.getPersistentDataContainer().set(Objects.requireNonNull(NamespacedKey.minecraft(items.getMetaId())), PersistentDataType.STRING, items.name());			
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', items.getName()));		

		lore.replaceAll(textToTranslate -> ChatColor.translateAlternateColorCodes('&', textToTranslate));
		meta.setLore(lore);

		item.setDurability((short)3);
		item.setItemMeta(meta);
		
		// addUnsafeEnchantment adds the enchantment even where it would not normally apply to the
		// material.
		item.addUnsafeEnchantment(ench, 1);
		
		player.getInventory().addItem(item);

	}
	
	/**
	 * The cast means items.getMaterial() must have potion meta, such as a tipped arrow. The tint
	 * is set to white, and lore is optional.
	 */
	public void handleArrow(Items items, Player player, List<String> lore, int amount) {
		ItemStack item = new ItemStack(items.getMaterial());
		PotionMeta potionMeta = (PotionMeta)item.getItemMeta();
		potionMeta.setColor(Color.WHITE);
		potionMeta.getPersistentDataContainer().set(NamespacedKey.minecraft(items.getMetaId()), PersistentDataType.STRING, items.name());
		potionMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', items.getName()));	
		
		if (lore != null)  {
		lore.replaceAll(textToTranslate -> ChatColor.translateAlternateColorCodes('&', textToTranslate));
		potionMeta.setLore(lore);
		}
		
		item.setItemMeta(potionMeta);
		item.setAmount(amount);
		
		player.getInventory().addItem(item);
	}
}
