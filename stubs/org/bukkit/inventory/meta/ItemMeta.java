// Stand-in for the Bukkit API: an item's meta, of which the display name is read.
package org.bukkit.inventory.meta;

public interface ItemMeta {
    String getDisplayName();
}
