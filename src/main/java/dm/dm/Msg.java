package dm.dm;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds message.yml from the plug-in's data folder, saved there from the jar when absent.
 */
public class Msg {
    private static FileConfiguration message;

    /**
     * Loads on first call, so a caller before onEnable still gets messages; dMain.instance must be
     * set by then or reloading throws.
     */
    public static FileConfiguration getDataMessage() {
        if (message == null) {
            reloadDataMessage();
        }
        return message;
    }

    // Reads message.yml from disk again
    public static void reloadDataMessage() {
        File file = new File(dMain.instance.getDataFolder(), "message.yml");
        if (!file.exists()) {
            dMain.instance.saveResource("message.yml", false);
        }
        message = YamlConfiguration.loadConfiguration(file);
    }
}
