package dm.dm;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class. onCommands reads the config in its static fields, so instance is set and
 * the default config saved before the first onCommands is made.
 */
public class dMain extends JavaPlugin {
    public static dMain instance;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        Msg.reloadDataMessage();
        Bukkit.getPluginManager().registerEvents(new dEvent(), this);
        onCommands commands = new onCommands();
        // getCommand gives null when plugin.yml declares no dm command, so both lines rely on that
        // entry.
        getCommand("dm").setExecutor(commands);
        getCommand("dm").setTabCompleter(commands);
    }

    // Turns the & colour codes that every message is written with into colours
    static String C(String text) {
        // For example &aDone becomes §aDone; an & before a character that is no colour code stays
        // as it is.
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
