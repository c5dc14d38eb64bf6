/*
 * Checks how vanilla death messages are replaced: mob kills, player kills with or without a named
 * weapon, PlaceholderAPI filling, a player's toggle, causes switched off in config.yml, and the
 * world list. A replaced death sets the vanilla message to none and sends a line with a hover to
 * each player, and the same line without the hover to the console. Deaths that are left alone keep
 * the vanilla text.
 */
package dm.dm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeathMessageTest {
    @TempDir
    Path dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir);
        server.run("join Steve world", "join Alex world");
    }

    @Test
    void mobDeathIsReplacedForEveryPlayerAndTheConsole() {
        String out = server.run("die Steve Steve was slain by Zombie");
        // Either of two wordings may appear, so the pattern accepts both.
        String line = "§cSteve §7(被§e僵尸§7杀死了|没能逃过§e僵尸§7的追杀)";
        for (String player : new String[] {"Steve", "Alex"}) {
            assertTrue(out.matches("(?s).*\\[" + player + "\\] " + line + " \\(hover: §e死因: §f僵尸\\)\n.*"), out);
        }
        // The console line carries only the text, without the hover part.
        assertTrue(out.matches("(?s).*\\[CONSOLE\\] " + line + "\n.*"), out);
        assertTrue(out.contains("death message: none;"), out);
    }

    @Test
    void pvpDeathNamesTheKillerAndTheWeapon() {
        // kill names the killer, then the victim, then the vanilla text. With an empty hand the
        // hover names only the killer.
        String bare = server.run("kill Alex Steve Steve was slain by Alex");
        assertTrue(bare.contains("[Steve] §cSteve §7") && bare.contains("§eAlex") && bare.contains("(hover: §e凶手: §fAlex)"), bare);
        // An empty hand has no item meta; a PvP death of another form keeps the vanilla message
        assertTrue(server.run("kill Alex Steve Steve was blown up by Alex").contains("death message: Steve was blown up by Alex;"));
        // A held item with a display name adds the weapon, in aqua, to the line and to the hover.
        String armed = server.run("hold Alex Excalibur", "kill Alex Steve Steve was slain by Alex using [Excalibur]");
        assertTrue(armed.contains("§eAlex§7") && armed.contains("§bExcalibur§7"), armed);
        assertTrue(armed.contains("(hover: §e凶手: §fAlex §e武器: §fExcalibur)") && armed.contains("death message: none;"), armed);
    }

    @Test
    void placeholderApiFillsPlaceholdersOnlyWhenPresent() throws Exception {
        server.edit("message.yml", "ZombieHover: '&e死因: &f僵尸'", "ZombieHover: '&e死因: &f僵尸 %player_name%'");
        server.run("cmd console dm reloadMessage");
        // Without PlaceholderAPI the placeholder stays as written. After papi makes it present,
        // %player_name% becomes the dead player's name.
        assertTrue(server.run("die Steve Steve was slain by Zombie").contains("(hover: §e死因: §f僵尸 %player_name%)"));
        assertTrue(server.run("papi", "die Steve Steve was slain by Zombie").contains("(hover: §e死因: §f僵尸 Steve)"));
    }

    @Test
    void toggledPlayerKeepsTheVanillaMessageUntilToggledBack() {
        // A toggled player's own deaths keep the vanilla text, while other players' deaths are
        // still replaced.
        assertTrue(server.run("cmd Steve dm toggle", "die Steve Steve drowned").contains("death message: Steve drowned;"));
        assertTrue(server.run("die Alex Alex drowned").contains("death message: none;"));
        assertTrue(server.run("cmd Steve dm toggle", "die Steve Steve drowned").contains("death message: none;"));
    }

    @Test
    void causeSwitchedOffKeepsTheVanillaMessage() throws Exception {
        server.edit("config.yml", "    Spider: true", "    Spider: false");
        server.run("cmd console dm reload");
        assertTrue(server.run("die Steve Steve was slain by Spider").contains("death message: Steve was slain by Spider;"));
        // Switching off Spider leaves Cave Spider replaced, so the switch matches that cause
        // alone.
        assertTrue(server.run("die Steve Steve was slain by Cave Spider").contains("death message: none;"));
    }

    @Test
    void worldMessageIsAListOrABlacklist() throws Exception {
        // With MessageBlacklist true, worlds in worldMessage keep the vanilla text and the rest
        // are replaced. Setting it to false turns this around.
        server.edit("config.yml", "worldMessage: []", "worldMessage: [nether]");
        server.run("cmd console dm reload", "join Nora nether");
        assertTrue(server.run("die Nora Nora drowned").contains("death message: Nora drowned;"));
        assertTrue(server.run("die Steve Steve drowned").contains("death message: none;"));
        server.edit("config.yml", "MessageBlacklist: true", "MessageBlacklist: false");
        server.run("cmd console dm reload");
        assertTrue(server.run("die Nora Nora drowned").contains("death message: none;"));
        assertTrue(server.run("die Steve Steve drowned").contains("death message: Steve drowned;"));
    }

    @Test
    void drownedTridentAndSilverfishDeathsAreReplaced() {
        // Deaths to a Drowned's trident and to a Silverfish are replaced too.
        assertTrue(server.run("die Steve Steve was impaled by Drowned").contains("death message: none;"));
        assertTrue(server.run("die Steve Steve was slain by Silverfish").contains("death message: none;"));
    }
}
