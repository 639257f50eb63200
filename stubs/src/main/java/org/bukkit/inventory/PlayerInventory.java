// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory: 36 storage slots (0-8 the hotbar), 4 armour and the off hand (40).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
    private static final int STORAGE = 36;
    private static final int OFF_HAND = 40;
    private final ItemStack[] slots = new ItemStack[41];
    /**
     * Nothing here changes heldItemSlot, so the main hand is always hotbar slot 0, while Bukkit
     * follows the slot the player has selected.
     */
    private int heldItemSlot;

    private ItemStack get(int slot) {
        ItemStack item = slots[slot];
        return item == null || item.getAmount() <= 0 || item.getType() == Material.AIR ? null : item;
    }

    private void set(int slot, ItemStack item) {
        slots[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    /** The stacks themselves, so changing one changes its slot; null where a slot is empty. */
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        Arrays.setAll(contents, this::get);
        return contents;
    }

    /**
     * Entries past the 41 slots are ignored here, while Bukkit throws IllegalArgumentException for
     * an array longer than the inventory.
     */
    public void setContents(ItemStack[] items) {
        for (int i = 0; i < slots.length; i++) {
            set(i, i < items.length ? items[i] : null);
        }
    }

    private ItemStack getOrAir(int slot) {
        ItemStack item = get(slot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ItemStack getItemInMainHand() {
        return getOrAir(heldItemSlot);
    }

    public void setItemInMainHand(ItemStack item) {
        set(heldItemSlot, item);
    }

    public ItemStack getItemInOffHand() {
        return getOrAir(OFF_HAND);
    }

    public void setItemInOffHand(ItemStack item) {
        set(OFF_HAND, item);
    }

    /** Fills similar stacks up to their stack size, then the first empty storage slots; returns what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            int max = items[i].getType().getMaxStackSize();
            for (int slot = 0; slot < STORAGE && left > 0; slot++) {
                ItemStack present = get(slot);
                if (present != null && present.isSimilar(items[i]) && present.getAmount() < max) {
                    int moved = Math.min(left, max - present.getAmount());
                    present.setAmount(present.getAmount() + moved);
                    left -= moved;
                }
            }
            for (int slot = 0; slot < STORAGE && left > 0; slot++) {
                if (get(slot) == null) {
                    ItemStack copy = items[i].clone();
                    copy.setAmount(Math.min(left, max));
                    set(slot, copy);
                    left -= copy.getAmount();
                }
            }
            putLeftover(leftover, i, items[i], left);
        }
        return leftover;
    }

    public boolean contains(ItemStack item) {
        for (int slot = 0; slot < STORAGE && item != null; slot++) {
            if (item.equals(get(slot))) {
                return true;
            }
        }
        return false;
    }

    /** Removes every storage stack equal to the given one. */
    public void remove(ItemStack item) {
        for (int slot = 0; slot < STORAGE; slot++) {
            if (item.equals(get(slot))) {
                slots[slot] = null;
            }
        }
    }

    /** Takes the given amounts from similar storage stacks; returns what could not be found. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int slot = 0; slot < STORAGE && left > 0; slot++) {
                ItemStack present = get(slot);
                if (present != null && present.isSimilar(items[i])) {
                    int taken = Math.min(left, present.getAmount());
                    left -= taken;
                    if (taken == present.getAmount()) {
                        slots[slot] = null;
                    } else {
                        present.setAmount(present.getAmount() - taken);
                    }
                }
            }
            putLeftover(leftover, i, items[i], left);
        }
        return leftover;
    }

    private static void putLeftover(HashMap<Integer, ItemStack> leftover, int index, ItemStack item, int left) {
        if (left > 0) {
            ItemStack rest = item.clone();
            rest.setAmount(left);
            leftover.put(index, rest);
        }
    }

    public void clear() {
        Arrays.fill(slots, null);
    }
}
