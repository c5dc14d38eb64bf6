// Stand-in server console (no Minecraft server can be had here): it loads the plug-in from plugin.yml as a
// server does, then reads one action a line (join, quit, op, deny, cmd, tab, exp, hold, die, kill, move,
// tick, papi; see README.md) and prints everything a player or the console receives, with the receiver's name.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server, PluginManager, BukkitScheduler {
    private final PrintStream out;
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> everyone = new HashSet<>();
    private final Set<String> ops = new HashSet<>();
    private final Set<String> denied = new HashSet<>();
    private final Map<String, Human> online = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int nextTaskId = 1;
    private long currentTick;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            print(getName(), message);
        }

        // Every permission check passes for the console here, even one whose default is false. In
        // Bukkit the console is an op, and an op fails such a check.
        public boolean hasPermission(String name) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    private record Handler(Method method, Listener listener, int priority) {
    }

    private static final class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    /** Loads the plug-in named by plugin.yml on the classpath, with its data folder in base/plugins/NAME, and enables it. */
    @SuppressWarnings("unchecked")
    public Console(File base, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(base, "plugins/" + name));
        plugins.put(name, plugin);
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((label, command) -> {
            PluginCommand pluginCommand = new PluginCommand(label);
            if (command != null && command.get("usage") != null) {
                pluginCommand.setUsage(command.get("usage").toString());
            }
            commands.put(label, pluginCommand);
        });
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((permission, p) -> {
            // Only a default of true reaches every player. A default of not op, which Bukkit
            // grants to each non-op, is dropped here. A default of op works only through the ops
            // set in hasPermission.
            if (p != null && "true".equals(String.valueOf(p.get("default")))) {
                everyone.add(permission);
            }
        });
        say("Enabling " + name);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Console server = new Console(new File(System.getProperty("user.dir")),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                server.run(line);
            }
        }
    }

    /** Runs one action line; a failure is printed and the console goes on, as a server does. */
    public void run(String line) {
        out.println("> " + line);
        String[] w = line.trim().split(" ");
        try {
            switch (w[0]) {
                case "join" -> join(w[1], w[2]);
                case "quit" -> quit(w[1]);
                case "op" -> {
                    ops.add(w[1]);
                    say(w[1] + " is op");
                }
                case "deny" -> {
                    denied.add(w[1] + " " + w[2]);
                    say(w[1] + " lacks " + w[2]);
                }
                case "cmd" -> command(w[1], rest(line, 2));
                case "tab" -> {
                    String[] words = rest(line, 2).split(" ", -1);
                    print(w[1], "tab: " + commands.get(words[0]).tabComplete(sender(w[1]), words[0],
                            Arrays.copyOfRange(words, 1, words.length)));
                }
                case "exp" -> {
                    player(w[1]).exp = Integer.parseInt(w[2]);
                    say(w[1] + " has " + w[2] + " experience");
                }
                case "hold" -> {
                    player(w[1]).hand = new ItemStack("DIAMOND_SWORD", rest(line, 2));
                    say(w[1] + " holds [" + rest(line, 2) + "]");
                }
                case "die" -> die(player(w[1]), null, rest(line, 2));
                case "kill" -> die(player(w[2]), player(w[1]), rest(line, 3));
                case "move" -> move(player(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                case "tick" -> tick(Integer.parseInt(w[1]));
                case "papi" -> {
                    plugins.put("PlaceholderAPI", new Plugin() {
                    });
                    say("PlaceholderAPI is present");
                }
                default -> say("unknown action: " + line);
            }
        } catch (Exception e) {
            say("error: " + e);
            e.printStackTrace();
        }
    }

    private static String rest(String line, int words) {
        return line.stripLeading().split(" ", words + 1)[words];
    }

    private void print(String receiver, String text) {
        out.println("[" + receiver + "] " + text);
    }

    private void say(String text) {
        print("server", text);
    }

    private Human player(String name) {
        Human player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player online named " + name);
        }
        return player;
    }

    private CommandSender sender(String name) {
        return name.equals("console") ? console : player(name);
    }

    private void broadcast(String message) {
        if (message != null) {
            online.values().forEach(p -> p.sendMessage(message));
            console.sendMessage(message);
        }
    }

    private void join(String name, String world) {
        Human player = new Human(name, new Location(worlds.computeIfAbsent(world, n -> () -> n), 0, 64, 0));
        online.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        call(event);
        broadcast(event.getJoinMessage());
    }

    private void quit(String name) {
        PlayerQuitEvent event = new PlayerQuitEvent(player(name), "§e" + name + " left the game");
        call(event);
        online.remove(name);
        broadcast(event.getQuitMessage());
    }

    private void command(String senderName, String commandLine) {
        CommandSender sender = sender(senderName);
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void die(Human player, Human killer, String deathMessage) {
        player.killer = killer;
        List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack("IRON_SWORD", ""), new ItemStack("BREAD", "")));
        PlayerDeathEvent event = new PlayerDeathEvent(player, drops, 0, deathMessage);
        call(event);
        say("death message: " + (event.getDeathMessage() == null ? "none" : event.getDeathMessage())
                + "; items " + (event.getKeepInventory() ? "kept" : "dropped: " + event.getDrops().size())
                + "; level " + (event.getKeepLevel() ? "kept" : "lost") + "; experience dropped: " + event.getDroppedExp());
        if (!event.getKeepLevel()) {
            player.exp = 0;
        }
        player.killer = null;
        // The player is placed back at 0 64 0 at once with no respawn event. Bukkit waits until
        // the player respawns and then calls PlayerRespawnEvent.
        player.location = new Location(player.getWorld(), 0, 64, 0);
    }

    private void move(Human player, double x, double y, double z) {
        Location to = new Location(player.getWorld(), x, y, z);
        // Handlers see the event, but the player always ends up at the parsed target. A cancelled
        // event or a changed destination has no effect here, unlike Bukkit, which honors both.
        call(new PlayerMoveEvent(player, player.location, to));
        player.location = to;
        say(player.getName() + " is at " + where(to));
    }

    private static String where(Location l) {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f", l.getWorld().getName(), l.getX(), l.getY(), l.getZ());
    }

    /** Calls every registered handler that takes this event, from LOWEST to MONITOR priority. */
    private void call(Object event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    say("Could not pass event " + event.getClass().getSimpleName() + ": " + cause);
                    cause.printStackTrace();
                }
            }
        }
    }

    /** Time goes on, 50 ms a tick, running the tasks that are due. */
    private void tick(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(50);
            currentTick++;
            for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
                Task task = entry.getValue();
                if (tasks.get(entry.getKey()) == task && task.next <= currentTick) {
                    task.next += task.period;
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        say("Task #" + entry.getKey() + " generated an exception: " + e);
                        e.printStackTrace();
                    }
                }
            }
        }
        say("tick " + currentTick);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, so a private or protected handler method is never
        // registered here. Bukkit also takes the class's own declared methods. The plug-in
        // argument and the annotation's ignoreCancelled flag are not used.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(method, listener, annotation.priority().ordinal()));
            }
        }
        handlers.sort(Comparator.comparingInt(Handler::priority));
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // The plug-in argument is ignored, and tasks come due only when a tick action advances the
        // counter. Bukkit treats a negative period as a single run, but here it keeps the task due
        // on every tick.
        tasks.put(nextTaskId, new Task(task, currentTick + delay, period));
        return nextTaskId++;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** An online player: what it receives is printed with its name. */
    private final class Human implements Player {
        private final String name;
        private Location location;
        private int exp;
        private ItemStack hand = new ItemStack("AIR", "");
        private Player killer;

        Human(String name, Location location) {
            this.name = name;
            this.location = location;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            print(name, message);
        }

        public boolean hasPermission(String permission) {
            // An op passes every check that is not denied, even one whose default is false, which
            // an op fails in Bukkit.
            return !denied.contains(name + " " + permission) && (ops.contains(name) || everyone.contains(permission));
        }

        public Player getPlayer() {
            return this;
        }

        public Player getKiller() {
            return killer;
        }

        public Location getLocation() {
            return location;
        }

        public World getWorld() {
            return location.getWorld();
        }

        /**
         * The move always succeeds and fires no event. Bukkit calls PlayerTeleportEvent first, and
         * that event can refuse the teleport.
         */
        public boolean teleport(Location to) {
            location = to;
            print(name, "teleport: " + where(to));
            return true;
        }

        public int getTotalExperience() {
            return exp;
        }

        public PlayerInventory getInventory() {
            return () -> hand;
        }

        public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
            print(name, "title: " + title + " / " + subtitle);
        }

        public void playSound(Location at, Sound sound, float volume, float pitch) {
            print(name, "sound: " + sound);
        }

        public Spigot spigot() {
            return new Spigot() {
                @Override
                public void sendMessage(BaseComponent component) {
                    String text = component.toPlainText();
                    if (component.getHoverEvent() != null) {
                        text += " (hover: " + ((Text) component.getHoverEvent().getContents().get(0)).getValue() + ")";
                    }
                    if (component.getClickEvent() != null) {
                        text += " (click: " + component.getClickEvent().getAction() + " " + component.getClickEvent().getValue() + ")";
                    }
                    print(name, text);
                }
            };
        }
    }
}
