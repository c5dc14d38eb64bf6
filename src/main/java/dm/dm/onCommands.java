/*
 * Handles the dm command and its tab completion, and runs the back countdown. onCommand picks an
 * action by argument count and first word: admin help text, reloading the config and message
 * files, flipping a player's name in the toggled list, or passing an enabled, permitted back
 * request to backCommand.back. time() schedules a repeating task on the main thread that counts
 * down once per second, showing a title and playing a sound each run. When the count reaches zero
 * it teleports the player, clears them from cancel, move, id and the location map, and sets their
 * cooldown end. The config and coolDownMillis fields are read when the class loads and are
 * refreshed only by the reload subcommand.
 */
package dm.dm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class onCommands implements TabExecutor{

    // Holds names of players who turned messages off
    static List<String> toggled = new ArrayList<>();
    // The players whose back countdown is running, which a second /dm back or a move cancels
    static List<Player> cancel = new ArrayList<>();
    /**
     * Added and removed together with cancel, both here and in backCommand.
     */
    static List<Player> move = new ArrayList<>();

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {
       switch (args.length){
           case 0:
               // Senders that are neither a player nor the console get no reply, but the call
               // still returns true.
               if (sender instanceof Player|| sender instanceof ConsoleCommandSender){
                   if (sender.hasPermission("dm.admin")){
                       sender.sendMessage(dMain.C("&a&l|            [DM]&l            "));
                       sender.sendMessage(dMain.C("&a&l| dm reload \u91cd\u8f7d\u914d\u7f6e\u6587\u4ef6"));
                       sender.sendMessage(dMain.C("&a&l| dm reloadMessage \u91cd\u8f7d\u8bed\u8a00\u6587\u4ef6"));
                       sender.sendMessage(dMain.C("&a&l| dm back \u8fd4\u56de\u6b7b\u4ea1\u70b9"));
                       sender.sendMessage(dMain.C("&a&l|            [DM]&l            "));
                   }else {
                       sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+Msg.getDataMessage().getString("Permission.Message")));
                   }
               }
               return true;
           case 1:
               switch (args[0]){
                   case "reloadMessage":
                       if (sender instanceof Player|| sender instanceof ConsoleCommandSender){
                           if (sender.hasPermission("dm.admin")){
                               Msg.reloadDataMessage();
                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+Msg.getDataMessage().getString("MessageReload.Message")));
                           }else {
                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+Msg.getDataMessage().getString("Permission.Message")));
                           }
                       }
                       return true;
                   case "help":
                       if (sender instanceof Player|| sender instanceof ConsoleCommandSender){
                           if (sender.hasPermission("dm.admin")){
                               sender.sendMessage(dMain.C("&a&l|            [DM]&l            "));
                               sender.sendMessage(dMain.C("&a&l| dm reload \u91cd\u8f7d\u8bed\u8a00\u6587\u4ef6"));
                               sender.sendMessage(dMain.C("&a&l| dm reloadMessage \u91cd\u8f7d\u8bed\u8a00\u6587\u4ef6"));
                               sender.sendMessage(dMain.C("&a&l| dm back \u8fd4\u56de\u6b7b\u4ea1\u70b9"));
                               sender.sendMessage(dMain.C("&a&l|            [DM]&l            "));
                           }else {
                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+Msg.getDataMessage().getString("Permission.Message")));
                           }
                       }
                       return true;
                   case "reload":
                       if (sender instanceof Player|| sender instanceof ConsoleCommandSender){
                           if (sender.hasPermission("dm.admin")){
                               dMain.instance.reloadConfig();
                               // reloadConfig swaps in a new configuration object, so the cached
                               // field must be fetched again or back and time() would keep reading
                               // the old values.
                               config = dMain.instance.getConfig();
                               // Cooldowns already stored keep the end times worked out with the
                               // old length.
                               coolDownMillis = TimeUnit.SECONDS.toMillis(config.getInt("Back.coolDown"));
                               Msg.reloadDataMessage();
                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+Msg.getDataMessage().getString("MessageReload.Message")));
                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+Msg.getDataMessage().getString("ConfigReload.Message")));
                           }else {
                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+Msg.getDataMessage().getString("Permission.Message")));
                           }
                       }
                       return true;
                   case "toggle":
                       // Only players can toggle; the console gets no reply.
                       if (sender instanceof Player){
                           if (sender.hasPermission("dm.toggle")){
                           // Names are stored rather than Player objects, and the same name is
                           // never added twice.
                           if (toggled.contains(sender.getName())){
                               toggled.remove(sender.getName());

                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+"&a\u5f00\u542f\u4fe1\u606f\u663e\u793a"));
                           } else if (!toggled.contains(sender.getName())) {
                               toggled.add(sender.getName());
                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+"&c\u5173\u95ed\u4fe1\u606f\u663e\u793a"));
                           }
                           }else {
                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+Msg.getDataMessage().getString("Permission.Message")));
                           }
                       }
                       return true;
                   case "back":
                       // The enable flag is read from the config object taken when the class
                       // loaded, and taken anew on each reload.
                       if (sender instanceof Player && config.getBoolean("Back.enable")){
                           if (sender.hasPermission("dm.back")){
                               Player p = (Player) sender;
                               backCommand.back(sender, p);
                           }else {
                               sender.sendMessage(dMain.C(Msg.getDataMessage().getString("Tag")+Msg.getDataMessage().getString("Permission.Message")));
                           }
                       }
                       return true;
               }
       }
        // An unknown subcommand or another number of arguments gets the command's usage.
        return false;
    }


    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, String[] args) {
        // The first argument always gets the same six words, with no filtering by what has been
        // typed; returning null for later arguments lets Bukkit fall back to its default
        // completion.
        if (args.length==1){
            List<String> list = new ArrayList<>();
            list.add("reload");
            list.add("back");
            list.add("help");
            list.add("toggle");
            list.add("reloadMessage");
            list.add("gui");
            return list;
        }else
            return null;
    }
    // Each running countdown's task id, by player
    public static HashMap<Player, Integer> id = new HashMap<>();

    /**
     * Read when the class first loads, so dMain.instance must already be set by then.
     */
    public static FileConfiguration config = dMain.instance.getConfig();

    /**
     * The cooldown length is worked out when the class loads and again on reload; for example, 30
     * gives 30000 ms.
     */
    public static long coolDownMillis = TimeUnit.SECONDS.toMillis(dMain.instance.getConfig().getInt("Back.coolDown"));

    // Counts down once per second, then teleports the player back and starts the cooldown
    public static void time(Player p){
        // A delay and period of 20 ticks run the task once a second, starting one second after the
        // call, so the id is stored before the first run looks it up.
        id.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(dMain.instance, new Runnable() {
            // Each scheduled task keeps its own counter. For example, with Back.time 5 the runs
            // see 4, 3, 2, 1, 0, and the teleport happens on the fifth run, five seconds after the
            // call.
            public int time = dMain.instance.getConfig().getInt("Back.time");
            @Override
            public void run() {
                time--;
                if (time <= 0) {
                    // backCommand starts a countdown only after confirming the map holds a
                    // location for this player.
                    p.teleport(backCommand.map.get(p));
                    p.sendMessage(dMain.C(config.getString("Back.finish")));
                    cancel.remove(p);
                    move.remove(p);
                    // Cancelling stops later runs, but the rest of this run still executes, so the
                    // title and sound below play once more, showing 0.
                    Bukkit.getScheduler().cancelTask(id.remove(p));
                    backCommand.map.remove(p);
                    backCommand.coolDown.remove(p);
                    // The end time is absolute; for example, a current time of 1,000,000 ms and a
                    // 30-second cooldown store 1,030,000.
                    backCommand.coolDown.put(p, System.currentTimeMillis() + coolDownMillis);
                }
                // The fade-in, stay and fade-out of 5 ticks each add up to 15 ticks, so each title
                // is gone before the next run 20 ticks later.
                p.sendTitle(dMain.C(config.getString("Back.Title").replace("{s}", String.valueOf(time))), "", 5, 5, 5);
                // The configured name must match a Sound constant exactly, or valueOf throws
                // IllegalArgumentException.
                p.playSound(p.getLocation(), Sound.valueOf(config.getString("Back.sound")), 1f, 1f);
            }
        }, 20L, 20L));
    }
}
