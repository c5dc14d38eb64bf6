// Stand-in for the Bukkit API: a player's inventory, of which the main hand is read.
package org.bukkit.inventory;

public interface PlayerInventory {
    ItemStack getItemInMainHand();
}
