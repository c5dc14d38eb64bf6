// Stand-in for the Bukkit API: an item of a type, with an optional display name.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final String type;
    private final String displayName;

    public ItemStack(String type, String displayName) {
        this.type = type;
        this.displayName = displayName;
    }

    /** As on a server, an empty hand (AIR) has no meta. */
    public ItemMeta getItemMeta() {
        return type.equals("AIR") ? null : () -> displayName;
    }
}
