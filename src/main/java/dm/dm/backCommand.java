/*
 * Decides what a player's back request does: start a return countdown, cancel one already running,
 * report the cooldown still left, or say there is no saved point. The shared static maps hold each
 * player's saved location and the absolute time in milliseconds at which their cooldown ends.
 * Starting a countdown puts the player in the move and cancel lists and calls onCommands.time,
 * which stores the task id; cancelling takes the player out of all three. Once the countdown ends,
 * time() teleports the player, clears the location and sets the cooldown end.
 */
package dm.dm;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class backCommand {
    public static HashMap<Player, Location> map = new HashMap<>();
    public static HashMap<Player,Long> coolDown = new HashMap<>();
    public static void back(CommandSender sender, Player p){
        // This value is only shown in the wait message; the countdown itself reads Back.time again
        // in onCommands.time.
        int time = dMain.instance.getConfig().getInt("Back.time");
        if (!coolDown.containsKey(p)){
            // A "cancel" flag for this player means their countdown is already running, so a
            // second call stops it instead of starting another.
            if (map.containsKey(p)&& !onCommands.cancel.contains(p)){
                onCommands.move.add(p);
                onCommands.cancel.add(p);
                onCommands.time(p);
                sender.sendMessage(dMain.C(dMain.instance.getConfig().getString("Back.wait").replace("{s}", String.valueOf(time))));
            }else if (onCommands.cancel.contains(p)) {
                Bukkit.getScheduler().cancelTask(onCommands.id.remove(p));
                onCommands.cancel.remove(p);
                onCommands.move.remove(p);

                sender.sendMessage(dMain.C(dMain.instance.getConfig().getString("Back.cancel")));
            } else {
                sender.sendMessage(dMain.C(dMain.instance.getConfig().getString("Back.noPoint")));
            }
        }
        // This is a separate if, not an else, but only one branch runs per call: time() only
        // schedules a task, so no cooldown entry can appear during the block above.
        if (coolDown.containsKey(p)){
            // Cooldown entries are never removed when they run out, so an expired end time counts
            // the same as having none.
            if (System.currentTimeMillis()>=coolDown.get(p)&&map.containsKey(p)&& !onCommands.cancel.contains(p)){
                onCommands.move.add(p);
                onCommands.cancel.add(p);
                onCommands.time(p);
                sender.sendMessage(dMain.C(dMain.instance.getConfig().getString("Back.wait").replace("{s}", String.valueOf(time))));
            }else if (System.currentTimeMillis()<coolDown.get(p)){
                // toSeconds truncates, so an end time 12,500 ms away shows as 12.
                sender.sendMessage(dMain.C(dMain.instance.getConfig().getString("Back.coolDownMessage").replace("{s}", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(coolDown.get(p)-System.currentTimeMillis())))));
            }else if (onCommands.cancel.contains(p)){
                onCommands.cancel.remove(p);
                onCommands.move.remove(p);
                Bukkit.getScheduler().cancelTask(onCommands.id.remove(p));
                sender.sendMessage(dMain.C(dMain.instance.getConfig().getString("Back.cancel")));
            }else{
                sender.sendMessage(dMain.C(dMain.instance.getConfig().getString("Back.noPoint")));
            }
        }
    }
}
