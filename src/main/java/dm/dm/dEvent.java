/*
 * Handles player movement, join, quit and death events, keeping the pending "back" state that
 * other classes share up to date and shaping what players see. Movement and quit work on the
 * static collections in onCommands (move, cancel, id) and backCommand (coolDown, map), removing a
 * player's entries and cancelling their scheduled task when they cross into another block or
 * leave. On death, die stores the return location, sends a clickable back message through back,
 * applies per-world inventory and experience rules, and then may replace the vanilla death text
 * with a random configured line broadcast by o. On/off flags come from dMain.instance.getConfig(),
 * while death, join and quit texts come from Msg.getDataMessage().
 */
package dm.dm;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Holds no state of its own: every handler reads configuration when its event fires and changes
 * only the shared collections of onCommands and backCommand or the event itself.
 */
public class dEvent implements Listener {
    /**
     * HIGHEST priority runs after every lower-priority listener, with only MONITOR coming later,
     * so this handler sees the move as those listeners left it.
     */
    @EventHandler(priority= EventPriority.HIGHEST)
    public static void move(PlayerMoveEvent e){
        // The config is fetched on each call rather than cached, so a Back.moveCancel change read
        // into the plugin config applies to the next move.
        FileConfiguration config = dMain.instance.getConfig();
        Location To = e.getTo();
        Location From = e.getFrom();
        // Only a change of whole block counts, so turning the head or small steps are ignored.
        // Example: from (10.2, 64, 5.9) to (10.8, 64, 5.9) keeps block X at 10 and does nothing;
        // moving to (11.1, 64, 5.9) changes X to 11 and runs the check.
        if(To.getBlockX() != From.getBlockX() || To.getBlockY() != From.getBlockY() || To.getBlockZ() != From.getBlockZ())
        {
            // A pending back teleport that should be cancelled on movement is marked by this
            // player in onCommands.move; only their own task is cancelled.
            if (onCommands.move.contains(e.getPlayer()) && config.getBoolean("Back.moveCancel")) {
                // id.remove both returns the task id and drops the map entry in one step. This
                // relies on onCommands.id holding an entry for every player that is in
                // onCommands.move.
                Bukkit.getScheduler().cancelTask(onCommands.id.remove(e.getPlayer()));
                // The Back.moveMessage text goes through dMain.C before it is sent, and only to
                // the player who moved.
                e.getPlayer().sendMessage(dMain.C(config.getString("Back.moveMessage")));
                // All three per-player entries are cleared together, so a later move or quit finds
                // no trace of the cancelled teleport; quit in particular tests onCommands.cancel.
                onCommands.move.remove(e.getPlayer());
                onCommands.cancel.remove(e.getPlayer());
            }
        }
    }

    /**
     * At HIGHEST priority the join message set here replaces whatever lower-priority listeners
     * set; a MONITOR listener could still read it.
     */
    @EventHandler(priority= EventPriority.HIGHEST)
    public static void join(PlayerJoinEvent e) {
        // The JoinServer flag gates both the join and the quit text. When it is false the event's
        // own join message is left as it is.
        if (dMain.instance.getConfig().getBoolean("JoinServer")) {
            String player = e.getPlayer().getName();
            // {p} is replaced before dMain.C runs. Example: with "&e{p} joined" and player P1,
            // dMain.C receives "&eP1 joined".
            e.setJoinMessage(dMain.C(Msg.getDataMessage().getString("JoinServer.Message").replace("{p}",player)));
        }
    }
    @EventHandler(priority= EventPriority.HIGHEST)
    public static void quit(PlayerQuitEvent e) {
        // The saved death location and cooldown are both dropped on quit, so a player who rejoins
        // has no return point and no cooldown left from before.
        backCommand.coolDown.remove(e.getPlayer());
        backCommand.map.remove(e.getPlayer());
        // A countdown still running for the player is stopped, as its return point is gone.
        if (onCommands.cancel.remove(e.getPlayer())) {
            // cancel.remove returns true only when the player was in the set, so this cleanup runs
            // just for players with a countdown in progress.
            onCommands.move.remove(e.getPlayer());
            // As in move, the task id is removed from onCommands.id as it is cancelled, which
            // assumes that every player in onCommands.cancel also has an id entry.
            Bukkit.getScheduler().cancelTask(onCommands.id.remove(e.getPlayer()));
        }
        // The quit text reuses the JoinServer flag; there is no separate switch for quit messages.
        if (dMain.instance.getConfig().getBoolean("JoinServer")) {
            String player = e.getPlayer().getName();
            // The text comes from the QuitServer.Message key of the message file, with {p}
            // replaced by the leaving player's name.
            e.setQuitMessage(dMain.C(Msg.getDataMessage().getString("QuitServer.Message").replace("{p}", player)));
        }
    }
    /**
     * Sends text with hover text to every online player. The console gets only the plain text,
     * because it cannot show hover events.
     */
    public static void o(String text,String hover) {
        TextComponent component = new TextComponent(text);
        // Both text and hover are used exactly as passed in; callers resolve {p}, {pk} and any
        // PlaceholderAPI placeholders before calling.
        component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(hover)));
        // The dead player is still online during the death event, so they get the broadcast as
        // well.
        for (Player player : Bukkit.getOnlinePlayers()) {
            // The spigot() view is needed because the plain sendMessage takes a String and would
            // drop the hover.
            player.spigot().sendMessage(component);
        }
        Bukkit.getConsoleSender().sendMessage(component.getText());
    }
    /**
     * Sends text to one player only, as a component that shows hover on mouse-over and runs the
     * command stored at Back.command when clicked.
     */
    public static void back(String text,String hover,Player player) {
        TextComponent component = new TextComponent(text);
        component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(hover)));
        // Back.command is read on every call, so the click runs whatever the config holds when the
        // message is sent, not when the player clicks.
        component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, dMain.instance.getConfig().getString("Back.command")));
        player.spigot().sendMessage(component);
    }
    /**
     * Picks one entry with equal chance: nextInt(size) returns 0 to size-1, so with three lines
     * each is chosen one time in three. An empty list makes nextInt(0) throw
     * IllegalArgumentException, so every message list whose flag is enabled needs at least one
     * line.
     */
    public static String getRandom(List<String> list) {
        // A new Random is made on each call; no seed or state carries over between deaths.
        return list.get(new Random().nextInt(list.size()));
    }
    /**
     * Runs its steps in a fixed order: store the back point, apply the item rule, apply the
     * experience rule, check the toggle, check the message world, then try the mob and environment
     * chain and finally the PvP chain. At HIGHEST priority the death text it compares against
     * already includes changes made by lower-priority listeners.
     */
    @EventHandler(priority= EventPriority.HIGHEST)
    public static void die(PlayerDeathEvent e){
        // Player is the dead player's name as a String, used to build the vanilla texts compared
        // below; it is separate from the Player object named player.
        String Player = e.getEntity().getName();
        // The death text is captured once, before any branch clears it with setDeathMessage(null),
        // so the PvP checks further down still compare against the vanilla text even after a mob
        // branch has run.
        String mobs = e.getDeathMessage();
        // The assert runs only when the JVM has assertions enabled. The comparisons below call
        // mobs.equals, so they need a non-null death text.
        assert mobs != null;
        // The dead player, the key used in backCommand.map.
        Player player = e.getEntity();
        // death holds the same name as Player; it is the value put in for {p} in every message and
        // hover.
        String death = e.getEntity().getName();
        // x, y and z are the coordinates of the death location, the same point stored in
        // backCommand.map below.
        double x = e.getEntity().getLocation().getX();
        double y = e.getEntity().getLocation().getY();
        double z = e.getEntity().getLocation().getZ();
        FileConfiguration Message = Msg.getDataMessage();
        FileConfiguration config = dMain.instance.getConfig();
        // The world name is the key looked up in the three world lists: worldDrop, expDrop and
        // worldMessage.
        String world = e.getEntity().getWorld().getName();
        // "#0.00" always shows two decimals and at least one digit before the point. Example:
        // 12.3456 becomes "12.35", 0.5 becomes "0.50" and -3 becomes "-3.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        // With Back.enable false, no return point is stored and no back message is sent, but the
        // drop and message rules below still run.
        if (config.getBoolean("Back.enable")){
            // Map put replaces any earlier entry, so only the latest death location is kept per
            // player; quit removes it.
            backCommand.map.put(player,e.getEntity().getLocation());
            // {x}, {y} and {z} are replaced before dMain.C runs. Example: a death at x = -12.3456
            // gives "-12.35" wherever {x} appears in Back.message.
            String msg = dMain.C(config.getString("Back.message").replace("{x}",df.format(x)).replace("{y}",df.format(y)).replace("{z}",df.format(z)));
            String hover = dMain.C(config.getString("Back.messageHover").replace("{x}",df.format(x)).replace("{y}",df.format(y)).replace("{z}",df.format(z)));
            // The clickable message goes only to the dying player; other players see nothing from
            // this step.
            back(msg,hover,player);
        }
        // each world list is a whitelist or a blacklist depending on its flag
        if (config.getStringList("worldSetting.worldDrop").contains(world) && !config.getBoolean("worldSetting.dropBlacklist") ||
                !config.getStringList("worldSetting.worldDrop").contains(world) && config.getBoolean("worldSetting.dropBlacklist")){
            // Example: worldDrop = [world_nether] with dropBlacklist false keeps the inventory in
            // world_nether and drops items everywhere else; with dropBlacklist true it drops items
            // in world_nether and keeps them everywhere else.
            e.setKeepInventory(true);
            // Clearing the drop list stops the kept items from also being spawned on the ground,
            // which would double them.
            e.getDrops().clear();
        }
        // The total experience is read before any change to it, so the percentage applies to what
        // the player had at death.
        float exp = player.getTotalExperience();
        // The float times the double gives a double, Math.round gives a long, and toIntExact turns
        // it into an int, throwing ArithmeticException if it does not fit. Example: 250 total at
        // 40 gives 250 * 0.40 = 100; 55 at 50 gives 27.5, which rounds up to 28. The value is
        // computed even when the branches below do not use it.
        int droppedExp = Math.toIntExact(Math.round(exp * (0.01 * dMain.instance.getConfig().getInt("worldSetting.expDropAmount"))));
        // Same list-and-flag rule as for items. Example: expDrop = [world] with expBlacklist false
        // keeps levels and drops no experience in world, while other worlds fall to the percentage
        // drop in the else branch.
        if (config.getStringList("worldSetting.expDrop").contains(world)&& !config.getBoolean("worldSetting.expBlacklist") ||
                !config.getStringList("worldSetting.expDrop").contains(world) && config.getBoolean("worldSetting.expBlacklist")) {
            // Keeping the level and setting the dropped experience to zero means nothing is lost
            // and nothing is spawned.
            e.setKeepLevel(true);
            e.setDroppedExp(0);
        }
        else{
            // The limit is strict: 100 takes the normal path and drops exactly the whole total;
            // 101 or more takes this branch.
            if (dMain.instance.getConfig().getInt("worldSetting.expDropAmount")>100){
                // The warning goes to the dying player on every such death for as long as the
                // config holds a value over 100.
                player.sendMessage(dMain.C("&c设置数大于100% 掉落不增加!"));
                // The drop stays at 100% of the total, so a larger percentage never adds experience.
                e.setDroppedExp(Math.round(exp));
                // This return ends the handler, so the toggle check and every custom death message
                // below are skipped and the vanilla death text stays.
                return;
            }
            // Example: 250 total at 40 drops 100; a setting of 0 or a total of 0 drops nothing.
            e.setDroppedExp(droppedExp);
            // The count is sent even when it is 0, and it is the number passed to setDroppedExp,
            // not what the player had.
            player.sendMessage(dMain.C("&a你掉落了经验&e"+droppedExp+"&a个"));
        }
        // A player whose name is in onCommands.toggled gets no custom death message. The vanilla
        // message is left untouched, but the back message and drop rules above still ran.
        if (onCommands.toggled.contains(e.getEntity().getName())) {
            return;
        }
        // Same list-and-flag rule once more. Example: worldMessage = [world] with MessageBlacklist
        // false allows custom texts only in world; in any other world nothing below runs and the
        // vanilla text stays.
        if (config.getStringList("worldSetting.worldMessage").contains(world) && !config.getBoolean("worldSetting.MessageBlacklist") ||
          !config.getStringList("worldSetting.worldMessage").contains(world) && config.getBoolean("worldSetting.MessageBlacklist"))
          {
                        // Each branch compares the vanilla text exactly against the player name
                        // plus a fixed English phrase, and also reads a boolean from the main
                        // config at the same path as the list in the message file. When the text
                        // matches but the flag is false or missing, later branches cannot match
                        // the same text, so the vanilla message is kept. Any text that differs,
                        // even by case or spacing, matches no branch.
                        if (mobs.equals(Player + " was slain by Piglin") && config.getBoolean("DeathMessage.hostile_mobs.Piglin")) {
                            // One line is picked at random from the list, then {p} is replaced,
                            // then the line goes through dMain.C. Both the list and its Hover key
                            // must be present in the message file for the branch to build its
                            // text.
                            String Piglin = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Piglin")).replace("{p}", death));
                            String PiglinHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.PiglinHover").replace("{p}", death));
                            // getPlugin returns null when PlaceholderAPI is not installed, so the
                            // placeholder calls are reached only when it is present; without it
                            // the texts carry only the {p} replacement.
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                // Placeholders are resolved for the dead player, after dMain.C has
                                // run, so their output does not pass through dMain.C.
                                Piglin = PlaceholderAPI.setPlaceholders(player, Piglin);
                                PiglinHover = PlaceholderAPI.setPlaceholders(player, PiglinHover);
                            }
                            // o sends the line with its hover to every online player and the plain
                            // line to the console.
                            o(Piglin, PiglinHover);
                            // Clearing the event's death message stops the vanilla text from being
                            // broadcast next to the custom one.
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Piglin Brute") && config.getBoolean("DeathMessage.hostile_mobs.Piglin_Brute")) {
                            // Exact matching keeps this apart from the Piglin branch: "was slain
                            // by Piglin Brute" never equals "was slain by Piglin", so the order of
                            // the two branches does not matter.
                            String Piglin_Brute = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Piglin_Brute")).replace("{p}", death));
                            String Piglin_BruteHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Piglin_BruteHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Piglin_Brute = PlaceholderAPI.setPlaceholders(player, Piglin_Brute);
                                Piglin_BruteHover = PlaceholderAPI.setPlaceholders(player, Piglin_BruteHover);
                            }
                            o(Piglin_Brute, Piglin_BruteHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was blown up by Creeper") && config.getBoolean("DeathMessage.hostile_mobs.Creeper")) {
                            // The Creeper phrase is "was blown up by Creeper"; the Ghast and
                            // Wither explosion texts name their own mob and reach their own
                            // branches.
                            String Creeper = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Creeper")).replace("{p}", death));
                            String CreeperHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.CreeperHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Creeper = PlaceholderAPI.setPlaceholders(player, Creeper);
                                CreeperHover = PlaceholderAPI.setPlaceholders(player, CreeperHover);
                            }
                            o(Creeper, CreeperHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Zombie") && config.getBoolean("DeathMessage.hostile_mobs.Zombie")) {
                            // Only a plain Zombie matches here; Zombie Villager and Zombified
                            // Piglin deaths produce longer texts and reach their own branches
                            // further down.
                            String Zombie = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Zombie")).replace("{p}", death));
                            String ZombieHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.ZombieHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Zombie = PlaceholderAPI.setPlaceholders(player, Zombie);
                                ZombieHover = PlaceholderAPI.setPlaceholders(player, ZombieHover);
                            }
                            o(Zombie, ZombieHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was shot by Skeleton") && config.getBoolean("DeathMessage.hostile_mobs.Skeleton")) {
                            // Ranged deaths use "was shot by", so Skeleton, Stray and Pillager
                            // each match on their own full phrase and key.
                            String Skeleton = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Skeleton")).replace("{p}", death));
                            String SkeletonHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.SkeletonHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Skeleton = PlaceholderAPI.setPlaceholders(player, Skeleton);
                                SkeletonHover = PlaceholderAPI.setPlaceholders(player, SkeletonHover);
                            }
                            o(Skeleton, SkeletonHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Llama") && config.getBoolean("DeathMessage.neutral_mobs.Llama")) {
                            // Llama is read from the neutral_mobs section of both files, not
                            // hostile_mobs; a key put in another section makes the flag read false
                            // and leaves the vanilla text.
                            String Llama = dMain.C(getRandom(Message.getStringList("DeathMessage.neutral_mobs.Llama")).replace("{p}", death));
                            String LlamaHover = dMain.C(Message.getString("DeathMessage.neutral_mobs.LlamaHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Llama = PlaceholderAPI.setPlaceholders(player, Llama);
                                LlamaHover = PlaceholderAPI.setPlaceholders(player, LlamaHover);
                            }
                            o(Llama, LlamaHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Blaze") && config.getBoolean("DeathMessage.hostile_mobs.Blaze")) {
                            // Only the "was slain by Blaze" text lands here; the burning text "was
                            // burnt to a crisp whilst fighting Blaze" uses Blaze_Burnt.
                            String Blaze = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Blaze")).replace("{p}", death));
                            String BlazeHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.BlazeHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Blaze = PlaceholderAPI.setPlaceholders(player, Blaze);
                                BlazeHover = PlaceholderAPI.setPlaceholders(player, BlazeHover);
                            }
                            o(Blaze, BlazeHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Drowned") && config.getBoolean("DeathMessage.hostile_mobs.Drowned")) {
                            // The Drowned key covers "was slain by Drowned"; the text "was impaled
                            // by Drowned" uses Drowned_impaled instead.
                            String Drowned = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Drowned")).replace("{p}", death));
                            String DrownedHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.DrownedHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Drowned = PlaceholderAPI.setPlaceholders(player, Drowned);
                                DrownedHover = PlaceholderAPI.setPlaceholders(player, DrownedHover);
                            }
                            o(Drowned, DrownedHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Enderman") && config.getBoolean("DeathMessage.hostile_mobs.Enderman")) {
                            // Hover text for every branch comes from a single string key named
                            // after the list key plus "Hover", here EndermanHover, so only the
                            // main line varies between deaths.
                            String Enderman = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Enderman")).replace("{p}", death));
                            String EndermanHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.EndermanHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Enderman = PlaceholderAPI.setPlaceholders(player, Enderman);
                                EndermanHover = PlaceholderAPI.setPlaceholders(player, EndermanHover);
                            }
                            o(Enderman, EndermanHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was stung to death") && config.getBoolean("DeathMessage.neutral_mobs.Bee")) {
                            // The Bee phrase "was stung to death" names no attacker, so the match
                            // is only the player name plus this fixed text; the key sits under
                            // neutral_mobs.
                            String Bee = dMain.C(getRandom(Message.getStringList("DeathMessage.neutral_mobs.Bee")).replace("{p}", death));
                            String BeeHover = dMain.C(Message.getString("DeathMessage.neutral_mobs.BeeHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Bee = PlaceholderAPI.setPlaceholders(player, Bee);
                                BeeHover = PlaceholderAPI.setPlaceholders(player, BeeHover);
                            }
                            o(Bee, BeeHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Spider") && config.getBoolean("DeathMessage.hostile_mobs.Spider")) {
                            // "Spider" and "Cave Spider" texts never equal each other, so each is
                            // controlled by its own flag even though the names overlap.
                            String Spider = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Spider")).replace("{p}", death));
                            String SpiderHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.SpiderHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Spider = PlaceholderAPI.setPlaceholders(player, Spider);
                                SpiderHover = PlaceholderAPI.setPlaceholders(player, SpiderHover);
                            }
                            o(Spider, SpiderHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Cave Spider") && config.getBoolean("DeathMessage.hostile_mobs.Cave_Spider")) {
                            // Keys use an underscore where the vanilla text has a space, as
                            // Cave_Spider for "Cave Spider"; each key is written out by hand, not
                            // built from the text.
                            String Cave_Spider = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Cave_Spider")).replace("{p}", death));
                            String Cave_SpiderHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Cave_SpiderHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Cave_Spider = PlaceholderAPI.setPlaceholders(player, Cave_Spider);
                                Cave_SpiderHover = PlaceholderAPI.setPlaceholders(player, Cave_SpiderHover);
                            }
                            o(Cave_Spider, Cave_SpiderHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Elder Guardian") && config.getBoolean("DeathMessage.hostile_mobs.Elder_Guardian")) {
                            // Elder Guardian has two branches: this one for "was slain by Elder
                            // Guardian" and Elder_Guardian_magic for the "using magic" text.
                            String Elder_Guardian = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Elder_Guardian")).replace("{p}", death));
                            String Elder_GuardianHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Elder_GuardianHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Elder_Guardian = PlaceholderAPI.setPlaceholders(player, Elder_Guardian);
                                Elder_GuardianHover = PlaceholderAPI.setPlaceholders(player, Elder_GuardianHover);
                            }
                            o(Elder_Guardian, Elder_GuardianHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was killed by Elder Guardian using magic") && config.getBoolean("DeathMessage.hostile_mobs.Elder_Guardian_magic")) {
                            // The "using magic" texts put the attacker in the middle of the
                            // phrase, so each magic-using mob needs its own full string: Elder
                            // Guardian, Evoker, Guardian, Witch and Ender Dragon each have one.
                            String Elder_Guardian_magic = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Elder_Guardian_magic")).replace("{p}", death));
                            String Elder_Guardian_magicHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Elder_Guardian_magicHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Elder_Guardian_magic = PlaceholderAPI.setPlaceholders(player, Elder_Guardian_magic);
                                Elder_Guardian_magicHover = PlaceholderAPI.setPlaceholders(player, Elder_Guardian_magicHover);
                            }
                            o(Elder_Guardian_magic, Elder_Guardian_magicHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was killed by Evoker using magic") && config.getBoolean("DeathMessage.hostile_mobs.Evoker")) {
                            // The key is just Evoker but it matches only the magic text; any other
                            // Evoker death text finds no branch in this chain.
                            String Evoker = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Evoker")).replace("{p}", death));
                            String EvokerHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.EvokerHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Evoker = PlaceholderAPI.setPlaceholders(player, Evoker);
                                EvokerHover = PlaceholderAPI.setPlaceholders(player, EvokerHover);
                            }
                            o(Evoker, EvokerHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was fireballed by Ghast") && config.getBoolean("DeathMessage.hostile_mobs.Ghast")) {
                            // A Ghast death reads either "was fireballed by Ghast", handled here,
                            // or "was blown up by Ghast", handled by Ghast_blown next.
                            String Ghast = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Ghast")).replace("{p}", death));
                            String GhastHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.GhastHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Ghast = PlaceholderAPI.setPlaceholders(player, Ghast);
                                GhastHover = PlaceholderAPI.setPlaceholders(player, GhastHover);
                            }
                            o(Ghast, GhastHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was blown up by Ghast") && config.getBoolean("DeathMessage.hostile_mobs.Ghast_blown")) {
                            // Ghast_blown has its own list, hover and flag, so turning off Ghast
                            // does not turn off this one.
                            String Ghast_blown = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Ghast_blown")).replace("{p}", death));
                            String Ghast_blownHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Ghast_blownHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Ghast_blown = PlaceholderAPI.setPlaceholders(player, Ghast_blown);
                                Ghast_blownHover = PlaceholderAPI.setPlaceholders(player, Ghast_blownHover);
                            }
                            o(Ghast_blown, Ghast_blownHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was killed by Guardian using magic") && config.getBoolean("DeathMessage.hostile_mobs.Guardian_magic")) {
                            // The two Guardian texts are split: "was killed by Guardian using
                            // magic" here, "was killed trying to hurt Guardian" in the next
                            // branch.
                            String Guardian_magic = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Guardian_magic")).replace("{p}", death));
                            String Guardian_magicHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Guardian_magicHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Guardian_magic = PlaceholderAPI.setPlaceholders(player, Guardian_magic);
                                Guardian_magicHover = PlaceholderAPI.setPlaceholders(player, Guardian_magicHover);
                            }
                            o(Guardian_magic, Guardian_magicHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was killed trying to hurt Guardian") && config.getBoolean("DeathMessage.hostile_mobs.Guardian")) {
                            // The key Guardian matches "was killed trying to hurt Guardian", not a
                            // "slain by" text, so the key name alone does not tell which death it
                            // covers.
                            String Guardian = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Guardian")).replace("{p}", death));
                            String GuardianHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.GuardianHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Guardian = PlaceholderAPI.setPlaceholders(player, Guardian);
                                GuardianHover = PlaceholderAPI.setPlaceholders(player, GuardianHover);
                            }
                            o(Guardian, GuardianHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was shot by Pillager") && config.getBoolean("DeathMessage.hostile_mobs.Pillager")) {
                            // Pillager sits under hostile_mobs and, like Skeleton and Stray,
                            // matches a "was shot by" text.
                            String Pillager = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Pillager")).replace("{p}", death));
                            String PillagerHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.PillagerHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Pillager = PlaceholderAPI.setPlaceholders(player, Pillager);
                                PillagerHover = PlaceholderAPI.setPlaceholders(player, PillagerHover);
                            }
                            o(Pillager, PillagerHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Polar Bear") && config.getBoolean("DeathMessage.neutral_mobs.Polar_Bear")) {
                            // The key Polar_Bear under neutral_mobs matches the spaced name "Polar
                            // Bear" in the vanilla text.
                            String Polar_Bear = dMain.C(getRandom(Message.getStringList("DeathMessage.neutral_mobs.Polar_Bear")).replace("{p}", death));
                            String Polar_BearHover = dMain.C(Message.getString("DeathMessage.neutral_mobs.Polar_BearHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Polar_Bear = PlaceholderAPI.setPlaceholders(player, Polar_Bear);
                                Polar_BearHover = PlaceholderAPI.setPlaceholders(player, Polar_BearHover);
                            }
                            o(Polar_Bear, Polar_BearHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Ravager") && config.getBoolean("DeathMessage.hostile_mobs.Ravager")) {
                            // Each branch reads its list from the message file at death time, so
                            // edits loaded into Msg.getDataMessage() apply from the next death on.
                            String Ravager = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Ravager")).replace("{p}", death));
                            String RavagerHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.RavagerHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Ravager = PlaceholderAPI.setPlaceholders(player, Ravager);
                                RavagerHover = PlaceholderAPI.setPlaceholders(player, RavagerHover);
                            }
                            o(Ravager, RavagerHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Shulker") && config.getBoolean("DeathMessage.hostile_mobs.Shulker")) {
                            // With Shulker disabled the chain falls through to its end without a
                            // match, and the vanilla text is kept.
                            String Shulker = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Shulker")).replace("{p}", death));
                            String ShulkerHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.ShulkerHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Shulker = PlaceholderAPI.setPlaceholders(player, Shulker);
                                ShulkerHover = PlaceholderAPI.setPlaceholders(player, ShulkerHover);
                            }
                            o(Shulker, ShulkerHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Husk") && config.getBoolean("DeathMessage.hostile_mobs.Husk")) {
                            // Husk has its own flag and list, separate from Zombie, because its
                            // text names "Husk".
                            String Husk = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Husk")).replace("{p}", death));
                            String HuskHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.HuskHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Husk = PlaceholderAPI.setPlaceholders(player, Husk);
                                HuskHover = PlaceholderAPI.setPlaceholders(player, HuskHover);
                            }
                            o(Husk, HuskHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Silverfish") && config.getBoolean("DeathMessage.hostile_mobs.Silver_Fish")) {
                            // The key is Silver_Fish while the vanilla text says "Silverfish" as
                            // one word; the comparison uses the text, not the key.
                            String Silver_Fish = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Silver_Fish")).replace("{p}", death));
                            String Silver_FishHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Silver_FishHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Silver_Fish = PlaceholderAPI.setPlaceholders(player, Silver_Fish);
                                Silver_FishHover = PlaceholderAPI.setPlaceholders(player, Silver_FishHover);
                            }
                            o(Silver_Fish, Silver_FishHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Slime") && config.getBoolean("DeathMessage.hostile_mobs.Slime")) {
                            // "was slain by Slime" does not match the "Magma Cube" text, which has
                            // its own branch further down.
                            String Slime = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Slime")).replace("{p}", death));
                            String SlimeHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.SlimeHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Slime = PlaceholderAPI.setPlaceholders(player, Slime);
                                SlimeHover = PlaceholderAPI.setPlaceholders(player, SlimeHover);
                            }
                            o(Slime, SlimeHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was shot by Stray") && config.getBoolean("DeathMessage.hostile_mobs.Stray")) {
                            // Stray is matched on "was shot by Stray", apart from the Skeleton
                            // branch's "was shot by Skeleton".
                            String Stray = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Stray")).replace("{p}", death));
                            String StrayHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.StrayHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Stray = PlaceholderAPI.setPlaceholders(player, Stray);
                                StrayHover = PlaceholderAPI.setPlaceholders(player, StrayHover);
                            }
                            o(Stray, StrayHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Vex") && config.getBoolean("DeathMessage.hostile_mobs.Vex")) {
                            // Vex uses hostile_mobs.Vex for its flag, its list and, with Hover
                            // added, its hover text.
                            String Vex = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Vex")).replace("{p}", death));
                            String VexHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.VexHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Vex = PlaceholderAPI.setPlaceholders(player, Vex);
                                VexHover = PlaceholderAPI.setPlaceholders(player, VexHover);
                            }
                            o(Vex, VexHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Vindicator") && config.getBoolean("DeathMessage.hostile_mobs.Vindicator")) {
                            // Vindicator is matched only on "was slain by Vindicator".
                            String Vindicator = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Vindicator")).replace("{p}", death));
                            String VindicatorHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.VindicatorHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Vindicator = PlaceholderAPI.setPlaceholders(player, Vindicator);
                                VindicatorHover = PlaceholderAPI.setPlaceholders(player, VindicatorHover);
                            }
                            o(Vindicator, VindicatorHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was killed by Witch using magic") && config.getBoolean("DeathMessage.hostile_mobs.Witch")) {
                            // The key Witch matches only "was killed by Witch using magic"; there
                            // is no "slain by Witch" branch.
                            String Witch = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Witch")).replace("{p}", death));
                            String WitchHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.WitchHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Witch = PlaceholderAPI.setPlaceholders(player, Witch);
                                WitchHover = PlaceholderAPI.setPlaceholders(player, WitchHover);
                            }
                            o(Witch, WitchHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Magma Cube") && config.getBoolean("DeathMessage.hostile_mobs.Magma_Cube")) {
                            // Magma_Cube under hostile_mobs is a different key from Magma under
                            // player, which matches "discovered the floor was lava".
                            String Magma_Cube = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Magma_Cube")).replace("{p}", death));
                            String Magma_CubeHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Magma_CubeHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Magma_Cube = PlaceholderAPI.setPlaceholders(player, Magma_Cube);
                                Magma_CubeHover = PlaceholderAPI.setPlaceholders(player, Magma_CubeHover);
                            }
                            o(Magma_Cube, Magma_CubeHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Phantom") && config.getBoolean("DeathMessage.hostile_mobs.Phantom")) {
                            // Phantom is matched only on "was slain by Phantom".
                            String Phantom = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Phantom")).replace("{p}", death));
                            String PhantomHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.PhantomHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Phantom = PlaceholderAPI.setPlaceholders(player, Phantom);
                                PhantomHover = PlaceholderAPI.setPlaceholders(player, PhantomHover);
                            }
                            o(Phantom, PhantomHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was burnt to a crisp whilst fighting Blaze") && config.getBoolean("DeathMessage.hostile_mobs.Blaze_Burnt")) {
                            // Blaze_Burnt matches the text where the player burnt while fighting a
                            // Blaze, apart from the plain Blaze branch.
                            String Blaze_Burnt = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Blaze_Burnt")).replace("{p}", death));
                            String Blaze_BurntHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Blaze_BurntHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Blaze_Burnt = PlaceholderAPI.setPlaceholders(player, Blaze_Burnt);
                                Blaze_BurntHover = PlaceholderAPI.setPlaceholders(player, Blaze_BurntHover);
                            }
                            o(Blaze_Burnt, Blaze_BurntHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Wither Skeleton") && config.getBoolean("DeathMessage.hostile_mobs.Wither_Skeleton")) {
                            // Three Wither Skeleton related texts are split: this "slain by" one,
                            // fighting_Wither_Skeleton for "withered away whilst fighting", and
                            // the plain effect text withered_away.
                            String Wither_Skeleton = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Wither_Skeleton")).replace("{p}", death));
                            String Wither_SkeletonHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Wither_SkeletonHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Wither_Skeleton = PlaceholderAPI.setPlaceholders(player, Wither_Skeleton);
                                Wither_SkeletonHover = PlaceholderAPI.setPlaceholders(player, Wither_SkeletonHover);
                            }
                            o(Wither_Skeleton, Wither_SkeletonHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Wolf") && config.getBoolean("DeathMessage.neutral_mobs.Wolf")) {
                            // Wolf is read from neutral_mobs in both files.
                            String Wolf = dMain.C(getRandom(Message.getStringList("DeathMessage.neutral_mobs.Wolf")).replace("{p}", death));
                            String WolfHover = dMain.C(Message.getString("DeathMessage.neutral_mobs.WolfHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Wolf = PlaceholderAPI.setPlaceholders(player, Wolf);
                                WolfHover = PlaceholderAPI.setPlaceholders(player, WolfHover);
                            }
                            o(Wolf, WolfHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Zoglin") && config.getBoolean("DeathMessage.hostile_mobs.Zoglin")) {
                            // Zoglin and Hoglin are separate keys with separate texts; Hoglin has
                            // its branch further down.
                            String Zoglin = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Zoglin")).replace("{p}", death));
                            String ZoglinHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.ZoglinHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Zoglin = PlaceholderAPI.setPlaceholders(player, Zoglin);
                                ZoglinHover = PlaceholderAPI.setPlaceholders(player, ZoglinHover);
                            }
                            o(Zoglin, ZoglinHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Zombified Piglin") && config.getBoolean("DeathMessage.hostile_mobs.Zombified_Piglin")) {
                            // The key Zombified_Piglin matches "was slain by Zombified Piglin",
                            // never the shorter Piglin text.
                            String Zombified_Piglin = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Zombified_Piglin")).replace("{p}", death));
                            String Zombified_PiglinHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Zombified_PiglinHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Zombified_Piglin = PlaceholderAPI.setPlaceholders(player, Zombified_Piglin);
                                Zombified_PiglinHover = PlaceholderAPI.setPlaceholders(player, Zombified_PiglinHover);
                            }
                            o(Zombified_Piglin, Zombified_PiglinHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Zombie Villager") && config.getBoolean("DeathMessage.hostile_mobs.Zombie_Villager")) {
                            // The key Zombie_Villager matches "was slain by Zombie Villager"; the
                            // plain Zombie branch cannot equal this text.
                            String Zombie_Villager = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Zombie_Villager")).replace("{p}", death));
                            String Zombie_VillagerHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.Zombie_VillagerHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Zombie_Villager = PlaceholderAPI.setPlaceholders(player, Zombie_Villager);
                                Zombie_VillagerHover = PlaceholderAPI.setPlaceholders(player, Zombie_VillagerHover);
                            }
                            o(Zombie_Villager, Zombie_VillagerHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " fell from a high place") && config.getBoolean("DeathMessage.player.Fell_High")) {
                            // Fell_High under the player section matches "fell from a high place";
                            // "hit the ground too hard" uses Fell_High_Pro.
                            String Fell_High = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Fell_High")).replace("{p}", death));
                            String Fell_HighHover = dMain.C(Message.getString("DeathMessage.player.Fell_HighHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Fell_High = PlaceholderAPI.setPlaceholders(player, Fell_High);
                                Fell_HighHover = PlaceholderAPI.setPlaceholders(player, Fell_HighHover);
                            }
                            o(Fell_High, Fell_HighHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " suffocated in a wall") && config.getBoolean("DeathMessage.player.Suffocated")) {
                            // Suffocated matches only "suffocated in a wall", a text with no
                            // attacker.
                            String suffocated = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Suffocated")).replace("{p}", death));
                            String suffocatedHover = dMain.C(Message.getString("DeathMessage.player.SuffocatedHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                suffocated = PlaceholderAPI.setPlaceholders(player, suffocated);
                                suffocatedHover = PlaceholderAPI.setPlaceholders(player, suffocatedHover);
                            }
                            o(suffocated, suffocatedHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " froze to death") && config.getBoolean("DeathMessage.player.Froze")) {
                            // Froze matches only "froze to death".
                            String froze = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Froze")).replace("{p}", death));
                            String frozeHover = dMain.C(Message.getString("DeathMessage.player.FrozeHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                froze = PlaceholderAPI.setPlaceholders(player, froze);
                                frozeHover = PlaceholderAPI.setPlaceholders(player, frozeHover);
                            }
                            o(froze, frozeHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " drowned") && config.getBoolean("DeathMessage.player.Drowneds")) {
                            // The key Drowneds, with the s, is in the player section and matches
                            // "<name> drowned"; it is separate from hostile_mobs.Drowned.
                            String Drowneds = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Drowneds")).replace("{p}", death));
                            String DrownedsHover = dMain.C(Message.getString("DeathMessage.player.DrownedsHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Drowneds = PlaceholderAPI.setPlaceholders(player, Drowneds);
                                DrownedsHover = PlaceholderAPI.setPlaceholders(player, DrownedsHover);
                            }
                            o(Drowneds, DrownedsHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was squashed by a falling anvil") && config.getBoolean("DeathMessage.player.Falling_Anvil")) {
                            // Falling_Anvil matches "was squashed by a falling anvil" in the
                            // player section.
                            String falling_anvil = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Falling_Anvil")).replace("{p}", death));
                            String falling_anvilHover = dMain.C(Message.getString("DeathMessage.player.Falling_AnvilHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                falling_anvil = PlaceholderAPI.setPlaceholders(player, falling_anvil);
                                falling_anvilHover = PlaceholderAPI.setPlaceholders(player, falling_anvilHover);
                            }
                            o(falling_anvil, falling_anvilHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " withered away whilst fighting Wither Skeleton") && config.getBoolean("DeathMessage.hostile_mobs.fighting_Wither_Skeleton")) {
                            // fighting_Wither_Skeleton sits under hostile_mobs although its text
                            // starts "withered away"; the plain "withered away" text goes to
                            // effect.withered_away.
                            String fighting_Wither_Skeleton = dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.fighting_Wither_Skeleton")).replace("{p}", death));
                            String fighting_Wither_SkeletonHover = dMain.C(Message.getString("DeathMessage.hostile_mobs.fighting_Wither_SkeletonHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                fighting_Wither_Skeleton = PlaceholderAPI.setPlaceholders(player, fighting_Wither_Skeleton);
                                fighting_Wither_SkeletonHover = PlaceholderAPI.setPlaceholders(player, fighting_Wither_SkeletonHover);
                            }
                            o(fighting_Wither_Skeleton, fighting_Wither_SkeletonHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was pricked to death") && config.getBoolean("DeathMessage.player.Pricked")) {
                            // Pricked matches "was pricked to death", a text with no attacker
                            // named.
                            String pricked = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Pricked")).replace("{p}", death));
                            String prickedHover = dMain.C(Message.getString("DeathMessage.player.PrickedHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                pricked = PlaceholderAPI.setPlaceholders(player, pricked);
                                prickedHover = PlaceholderAPI.setPlaceholders(player, prickedHover);
                            }
                            o(pricked, prickedHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " starved to death") && config.getBoolean("DeathMessage.player.Starvation")) {
                            // The key is Starvation while the text reads "starved to death".
                            String starvedDeath = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Starvation")).replace("{p}", death));
                            String starvedDeathHover = dMain.C(Message.getString("DeathMessage.player.StarvationHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                starvedDeath = PlaceholderAPI.setPlaceholders(player, starvedDeath);
                                starvedDeathHover = PlaceholderAPI.setPlaceholders(player, starvedDeathHover);
                            }
                            o(starvedDeath, starvedDeathHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " blew up") && config.getBoolean("DeathMessage.player.Blew_Up")) {
                            // Blew_Up matches the bare "blew up" text; explosions that name a mob,
                            // such as Creeper or Ghast, have their own branches.
                            String blew_up = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Blew_Up")).replace("{p}", death));
                            String blew_upHover = dMain.C(Message.getString("DeathMessage.player.Blew_UpHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                blew_up = PlaceholderAPI.setPlaceholders(player, blew_up);
                                blew_upHover = PlaceholderAPI.setPlaceholders(player, blew_upHover);
                            }
                            o(blew_up, blew_upHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " went up in flames") && config.getBoolean("DeathMessage.player.Fire")) {
                            // Three fire texts are split: Fire for "went up in flames", Lava_Swim
                            // for "tried to swim in lava" and Lava_Fire for "burned to death".
                            String flames = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Fire")).replace("{p}", death));
                            String flamesHover = dMain.C(Message.getString("DeathMessage.player.FireHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                flames = PlaceholderAPI.setPlaceholders(player, flames);
                                flamesHover = PlaceholderAPI.setPlaceholders(player, flamesHover);
                            }
                            o(flames, flamesHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Panda") && config.getBoolean("DeathMessage.neutral_mobs.Panda")) {
                            // Panda is read from neutral_mobs in both files.
                            String Panda = dMain.C(getRandom(Message.getStringList("DeathMessage.neutral_mobs.Panda")).replace("{p}", death));
                            String PandaHover = dMain.C(Message.getString("DeathMessage.neutral_mobs.PandaHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Panda = PlaceholderAPI.setPlaceholders(player, Panda);
                                PandaHover = PlaceholderAPI.setPlaceholders(player, PandaHover);
                            }
                            o(Panda, PandaHover);
                            e.setDeathMessage(null);
                        }else if (mobs.equals(Player + " tried to swim in lava") && config.getBoolean("DeathMessage.player.Lava_Swim")) {
                            // Lava_Swim matches only "tried to swim in lava".
                            String swim_lava = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Lava_Swim")).replace("{p}", death));
                            String swim_lavaHover = dMain.C(Message.getString("DeathMessage.player.Lava_SwimHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                swim_lava = PlaceholderAPI.setPlaceholders(player, swim_lava);
                                swim_lavaHover = PlaceholderAPI.setPlaceholders(player, swim_lavaHover);
                            }
                            o(swim_lava, swim_lavaHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " burned to death") && config.getBoolean("DeathMessage.player.Lava_Fire")) {
                            // The key is Lava_Fire but the text it matches, "burned to death",
                            // does not mention lava.
                            String lava_burned = dMain.C(getRandom(Message.getStringList("DeathMessage.player.Lava_Fire")).replace("{p}", death));
                            String lava_burnedHover = dMain.C(Message.getString("DeathMessage.player.Lava_FireHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                lava_burned = PlaceholderAPI.setPlaceholders(player, lava_burned);
                                lava_burnedHover = PlaceholderAPI.setPlaceholders(player, lava_burnedHover);
                            }
                            o(lava_burned, lava_burnedHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was shot by Piglin") && config.getBoolean("DeathMessage.hostile_mobs.piglin_shot")) {
                            // The key piglin_shot starts in lower case; config keys are
                            // case-sensitive, so the files must use exactly this spelling.
                            String piglin_shot= dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.piglin_shot")).replace("{p}", death));
                            String piglin_shotHover= dMain.C(Message.getString("DeathMessage.hostile_mobs.piglin_shotHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                piglin_shot= PlaceholderAPI.setPlaceholders(player, piglin_shot);
                                piglin_shotHover= PlaceholderAPI.setPlaceholders(player, piglin_shotHover);
                            }
                            o(piglin_shot, piglin_shotHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " fell out of the world") && config.getBoolean("DeathMessage.player.FellWorld")) {
                            // FellWorld matches "fell out of the world".
                            String fellWorld= dMain.C(getRandom(Message.getStringList("DeathMessage.player.FellWorld")).replace("{p}", death));
                            String fellWorldHover= dMain.C(Message.getString("DeathMessage.player.FellWorldHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                fellWorld= PlaceholderAPI.setPlaceholders(player, fellWorld);
                                fellWorldHover= PlaceholderAPI.setPlaceholders(player, fellWorldHover);
                            }
                            o(fellWorld, fellWorldHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " discovered the floor was lava") && config.getBoolean("DeathMessage.player.Magma")) {
                            // The key Magma in the player section matches "discovered the floor
                            // was lava".
                            String Magma= dMain.C(getRandom(Message.getStringList("DeathMessage.player.Magma")).replace("{p}", death));
                            String MagmaHover= dMain.C(Message.getString("DeathMessage.player.MagmaHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Magma= PlaceholderAPI.setPlaceholders(player, Magma);
                                MagmaHover= PlaceholderAPI.setPlaceholders(player, MagmaHover);
                            }
                            o(Magma, MagmaHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was impaled by Drowned") && config.getBoolean("DeathMessage.hostile_mobs.Drowned_impaled")) {
                            // Drowned_impaled matches "was impaled by Drowned", apart from the
                            // "slain by Drowned" branch.
                            String Drowned_impaled= dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Drowned_impaled")).replace("{p}", death));
                            String Drowned_impaledHover= dMain.C(Message.getString("DeathMessage.hostile_mobs.Drowned_impaledHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Drowned_impaled= PlaceholderAPI.setPlaceholders(player, Drowned_impaled);
                                Drowned_impaledHover= PlaceholderAPI.setPlaceholders(player, Drowned_impaledHover);
                            }
                            o(Drowned_impaled, Drowned_impaledHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " hit the ground too hard") && config.getBoolean("DeathMessage.player.Fell_High_Pro")) {
                            // Fell_High_Pro matches "hit the ground too hard", apart from
                            // Fell_High's "fell from a high place".
                            String Fell_High_Pro= dMain.C(getRandom(Message.getStringList("DeathMessage.player.Fell_High_Pro")).replace("{p}", death));
                            String Fell_High_ProHover= dMain.C(Message.getString("DeathMessage.player.Fell_High_ProHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Fell_High_Pro= PlaceholderAPI.setPlaceholders(player, Fell_High_Pro);
                                Fell_High_ProHover= PlaceholderAPI.setPlaceholders(player, Fell_High_ProHover);
                            }
                            o(Fell_High_Pro, Fell_High_ProHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Hoglin") && config.getBoolean("DeathMessage.hostile_mobs.Hoglin")) {
                            // Hoglin is matched only on "was slain by Hoglin".
                            String Hoglin= dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Hoglin")).replace("{p}", death));
                            String HoglinHover= dMain.C(Message.getString("DeathMessage.hostile_mobs.HoglinHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Hoglin= PlaceholderAPI.setPlaceholders(player, Hoglin);
                                HoglinHover= PlaceholderAPI.setPlaceholders(player, HoglinHover);
                            }
                            o(Hoglin, HoglinHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " withered away") && config.getBoolean("DeathMessage.effect.withered_away")) {
                            // withered_away comes from the effect section of both files and
                            // matches the bare "withered away" text.
                            String withered_away= dMain.C(getRandom(Message.getStringList("DeathMessage.effect.withered_away")).replace("{p}", death));
                            String withered_awayHover= dMain.C(Message.getString("DeathMessage.effect.withered_awayHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                withered_away= PlaceholderAPI.setPlaceholders(player, withered_away);
                                withered_awayHover= PlaceholderAPI.setPlaceholders(player, withered_awayHover);
                            }
                            o(withered_away, withered_awayHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was blown up by Wither") && config.getBoolean("DeathMessage.hostile_mobs.Wither")) {
                            // Wither has two texts: "was blown up by Wither" here and "was shot by
                            // a skull from Wither" as Wither_shot.
                            String Wither= dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Wither")).replace("{p}", death));
                            String WitherHover= dMain.C(Message.getString("DeathMessage.hostile_mobs.WitherHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Wither= PlaceholderAPI.setPlaceholders(player, Wither);
                                WitherHover= PlaceholderAPI.setPlaceholders(player, WitherHover);
                            }
                            o(Wither, WitherHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was shot by a skull from Wither") && config.getBoolean("DeathMessage.hostile_mobs.Wither_shot")) {
                            // Wither_shot has its own flag, so it can be enabled while the Wither
                            // explosion message is not.
                            String Wither_shot= dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Wither_shot")).replace("{p}", death));
                            String Wither_shotHover= dMain.C(Message.getString("DeathMessage.hostile_mobs.Wither_shotHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Wither_shot= PlaceholderAPI.setPlaceholders(player, Wither_shot);
                                Wither_shotHover= PlaceholderAPI.setPlaceholders(player, Wither_shotHover);
                            }
                            o(Wither_shot, Wither_shotHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was killed by Ender Dragon using magic") && config.getBoolean("DeathMessage.effect.Ender_Dragon_magic")) {
                            // The magic text is read from the effect section as
                            // Ender_Dragon_magic, while "was slain by Ender Dragon" uses
                            // hostile_mobs.Ender_Dragon.
                            String Ender_Dragon_magic= dMain.C(getRandom(Message.getStringList("DeathMessage.effect.Ender_Dragon_magic")).replace("{p}", death));
                            String Ender_Dragon_magicHover= dMain.C(Message.getString("DeathMessage.effect.Ender_Dragon_magicHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Ender_Dragon_magic= PlaceholderAPI.setPlaceholders(player, Ender_Dragon_magic);
                                Ender_Dragon_magicHover= PlaceholderAPI.setPlaceholders(player, Ender_Dragon_magicHover);
                            }
                            o(Ender_Dragon_magic, Ender_Dragon_magicHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Ender Dragon") && config.getBoolean("DeathMessage.hostile_mobs.Ender_Dragon")) {
                            // Ender_Dragon under hostile_mobs matches the "slain by" text only.
                            String Ender_Dragon= dMain.C(getRandom(Message.getStringList("DeathMessage.hostile_mobs.Ender_Dragon")).replace("{p}", death));
                            String Ender_DragonHover= dMain.C(Message.getString("DeathMessage.hostile_mobs.Ender_DragonHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Ender_Dragon= PlaceholderAPI.setPlaceholders(player, Ender_Dragon);
                                Ender_DragonHover= PlaceholderAPI.setPlaceholders(player, Ender_DragonHover);
                            }
                            o(Ender_Dragon, Ender_DragonHover);
                            e.setDeathMessage(null);
                        } else if (mobs.equals(Player + " was slain by Iron Golem") && config.getBoolean("DeathMessage.neutral_mobs.Iron_Golem")) {
                            // Iron_Golem is read from neutral_mobs; it is the last mob branch
                            // before the PvP checks.
                            String Iron_Golem= dMain.C(getRandom(Message.getStringList("DeathMessage.neutral_mobs.Iron_Golem")).replace("{p}", death));
                            String Iron_GolemHover= dMain.C(Message.getString("DeathMessage.neutral_mobs.Iron_GolemHover").replace("{p}", death));
                            if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                Iron_Golem= PlaceholderAPI.setPlaceholders(player, Iron_Golem);
                                Iron_GolemHover= PlaceholderAPI.setPlaceholders(player, Iron_GolemHover);
                            }
                            o(Iron_Golem, Iron_GolemHover);
                            e.setDeathMessage(null);
                        }
                      // This is a separate if, not part of the chain above, so it runs whether or
                      // not a mob branch matched. It still compares against the captured vanilla
                      // text, and only when a killing player is recorded for this death.
                      if (e.getEntity().getKiller() != null){
                          // A null name for the dead player ends the handler here, before any PvP
                          // text is built.
                          if (e.getEntity().getPlayer().getName()==null) return;
                          // PvP texts put the killer's name into the compared string. Example:
                          // player P1 killed by P2 matches "P1 was slain by P2".
                          if (mobs.equals(Player + " was slain by " + e.getEntity().getKiller().getName()) && config.getBoolean("DeathMessage.pvp.Player")) {
                                // The killer's name fills {pk} in both the message and the hover,
                                // next to {p} for the dead player.
                                String death_killer = e.getEntity().getKiller().getName();
                                // {p} and {pk} are both replaced before dMain.C, so a name
                                // containing the other marker is not replaced twice in a different
                                // order.
                                String Killer = dMain.C(getRandom(Message.getStringList("DeathMessage.pvp.Player")).replace("{p}", death).replace("{pk}", death_killer));
                                String KillerHover = dMain.C(Message.getString("DeathMessage.pvp.PlayerHover").replace("{p}", death).replace("{pk}", death_killer));
                                if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                    Killer = PlaceholderAPI.setPlaceholders(player, Killer);
                                    KillerHover = PlaceholderAPI.setPlaceholders(player, KillerHover);
                                }
                                o(Killer, KillerHover);
                                e.setDeathMessage(null);
                            } else if (mobs.equals(Player + " was shot by " + e.getEntity().getKiller().getName()) && config.getBoolean("DeathMessage.pvp.Player_shot")) {
                                String death_killer = e.getEntity().getKiller().getName();
                                String Player_shot= dMain.C(getRandom(Message.getStringList("DeathMessage.pvp.Player_shot")).replace("{p}", death).replace("{pk}", death_killer));
                                String Player_shotHover= dMain.C(Message.getString("DeathMessage.pvp.Player_shotHover").replace("{p}", death).replace("{pk}", death_killer));
                                if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                    Player_shot= PlaceholderAPI.setPlaceholders(player, Player_shot);
                                    Player_shotHover= PlaceholderAPI.setPlaceholders(player, Player_shotHover);
                                }
                                o(Player_shot, Player_shotHover);
                                e.setDeathMessage(null);
                            } else if (mobs.equals(Player + " was killed by " + e.getEntity().getKiller().getName() + " using magic") && config.getBoolean("DeathMessage.pvp.Player_magic")) {
                                String death_killer = e.getEntity().getKiller().getName();
                                String Player_magic= dMain.C(getRandom(Message.getStringList("DeathMessage.pvp.Player_magic")).replace("{p}", death).replace("{pk}", death_killer));
                                String Player_magicHover= dMain.C(Message.getString("DeathMessage.pvp.Player_magicHover").replace("{p}", death).replace("{pk}", death_killer));
                                if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                    Player_magic= PlaceholderAPI.setPlaceholders(player, Player_magic);
                                    Player_magicHover= PlaceholderAPI.setPlaceholders(player, Player_magicHover);
                                }
                                o(Player_magic, Player_magicHover);
                                e.setDeathMessage(null);
                            } else if (e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta() != null && mobs.equals(Player + " was slain by " + e.getEntity().getKiller().getName() + " using [" + e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta().getDisplayName() + "]") && config.getBoolean("DeathMessage.pvp.Player_weapon")) {
                                String death_killer = e.getEntity().getKiller().getName();
                                // The weapon name is read from the killer's main hand at death
                                // time, the same value used in the match above.
                                String weapon = e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta().getDisplayName();
                                String Player_weapon= dMain.C(getRandom(Message.getStringList("DeathMessage.pvp.Player_weapon")).replace("{p}", death).replace("{pk}", death_killer));
                                String Player_weaponHover= dMain.C(Message.getString("DeathMessage.pvp.Player_weaponHover").replace("{p}", death).replace("{pk}", death_killer));
                                if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                    Player_weapon= PlaceholderAPI.setPlaceholders(player, Player_weapon);
                                    Player_weaponHover= PlaceholderAPI.setPlaceholders(player, Player_weaponHover);
                                }
                                // {w} is replaced after dMain.C and after PlaceholderAPI, so the
                                // weapon name goes into the text unchanged by either.
                                Player_weapon= Player_weapon.replace("{w}",weapon);
                                Player_weaponHover= Player_weaponHover.replace("{w}",weapon);
                                o(Player_weapon, Player_weaponHover);
                                e.setDeathMessage(null);
                            } else if (e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta() != null && mobs.equals(Player + " was shot by " + e.getEntity().getKiller().getName() + " using [" + e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta().getDisplayName() + "]") && config.getBoolean("DeathMessage.pvp.Player_bow")) {
                                // The bow text is matched against the killer's current main-hand
                                // item, so it matches only while the named item is still in that
                                // hand. Example: "P1 was shot by P2 using [Longbow]".
                                String death_killer = e.getEntity().getKiller().getName();
                                String weapon = e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta().getDisplayName();
                                String Player_bow= dMain.C(getRandom(Message.getStringList("DeathMessage.pvp.Player_bow")).replace("{p}", death).replace("{pk}", death_killer));
                                String Player_bowHover= dMain.C(Message.getString("DeathMessage.pvp.Player_bowHover").replace("{p}", death).replace("{pk}", death_killer));
                                if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                    Player_bow= PlaceholderAPI.setPlaceholders(player, Player_bow);
                                    Player_bowHover= PlaceholderAPI.setPlaceholders(player, Player_bowHover);
                                }
                                // As for melee weapons, {w} is put in last, after dMain.C and
                                // placeholders.
                                Player_bow= Player_bow.replace("{w}",weapon);
                                Player_bowHover= Player_bowHover.replace("{w}",weapon);
                                o(Player_bow, Player_bowHover);
                                e.setDeathMessage(null);
                            } else if (e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta() != null && mobs.equals(Player+ " was impaled by " + e.getEntity().getKiller().getName()+ " with [" + e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta().getDisplayName() + "]") && config.getBoolean("DeathMessage.pvp.trident")) {
                                // Trident texts use "with [" rather than "using [". Example: "P1
                                // was impaled by P2 with [Spear]" uses DeathMessage.pvp.trident.
                                String death_killer = e.getEntity().getKiller().getName();
                                String weapon = e.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta().getDisplayName();
                                String trident= dMain.C(getRandom(Message.getStringList("DeathMessage.pvp.trident")).replace("{p}", death).replace("{pk}", death_killer));
                                String tridentHover= dMain.C(Message.getString("DeathMessage.pvp.tridentHover").replace("{p}", death).replace("{pk}", death_killer));
                                if ((Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)) {
                                    trident= PlaceholderAPI.setPlaceholders(player, trident);
                                    tridentHover= PlaceholderAPI.setPlaceholders(player, tridentHover);
                                }
                                // The trident name replaces {w} after all other processing, as in
                                // the other weapon branches.
                                trident= trident.replace("{w}",weapon);
                                tridentHover= tridentHover.replace("{w}",weapon);
                                o(trident, tridentHover);
                                // Clearing the vanilla text here ends the PvP handling; when no
                                // PvP branch matches and no mob branch matched either, the vanilla
                                // text is broadcast as usual.
                                e.setDeathMessage(null);
                            }
                    }
          }
    }
}
