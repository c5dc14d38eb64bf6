/*
 * Checks config.yml settings other than death messages: which worlds keep items, which keep
 * levels, how much experience drops elsewhere, and the custom join and quit messages. Steve plays
 * in world and Nora in nether. Each case edits config.yml, runs dm reload and then kills both
 * players to compare.
 */
package dm.dm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
    @TempDir
    Path dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir);
        server.run("join Steve world", "join Nora nether");
    }

    @Test
    void itemsAreKeptInListedWorldsOrOutsideTheBlacklist() throws Exception {
        server.edit("config.yml", "worldDrop: []", "worldDrop: [nether]");
        server.run("cmd console dm reload");
        // With dropBlacklist false, listed worlds keep items and the rest drop them, here two
        // stacks. Setting it to true turns this around.
        assertTrue(server.run("die Nora Nora drowned").contains("items kept;"));
        assertTrue(server.run("die Steve Steve drowned").contains("items dropped: 2;"));
        server.edit("config.yml", "dropBlacklist: false", "dropBlacklist: true");
        server.run("cmd console dm reload");
        assertTrue(server.run("die Nora Nora drowned").contains("items dropped: 2;"));
        assertTrue(server.run("die Steve Steve drowned").contains("items kept;"));
    }

    @Test
    void experienceIsKeptInListedWorldsAndPartlyDroppedElsewhere() throws Exception {
        server.edit("config.yml", "expDrop: []", "expDrop: [nether]");
        server.edit("config.yml", "expDropAmount: 50", "expDropAmount: 40");
        server.run("cmd console dm reload");
        // nether is listed, so Nora keeps the level and drops no experience.
        assertTrue(server.run("exp Nora 250", "die Nora Nora drowned").contains("level kept; experience dropped: 0"));
        String out = server.run("exp Steve 250", "die Steve Steve drowned");
        // Elsewhere 40% of 250 drops, 250 × 40 / 100 = 100, and the player is told the amount.
        assertTrue(out.contains("[Steve] §a你掉落了经验§e100§a个") && out.contains("level lost; experience dropped: 100"), out);
        server.edit("config.yml", "expDropAmount: 40", "expDropAmount: 150");
        server.run("cmd console dm reload");
        out = server.run("exp Steve 250", "die Steve Steve drowned");
        // A share over 100 drops only the experience held, 250 rather than 375, and warns the
        // player.
        assertTrue(out.contains("[Steve] §c设置数大于100% 掉落不增加!") && out.contains("experience dropped: 250"), out);
    }

    @Test
    void joinAndQuitMessagesNameThePlayerUnlessSwitchedOff() throws Exception {
        String out = server.run("join Alex world", "quit Alex");
        assertTrue(out.contains("[CONSOLE] §eAlex §a加入了服务器") && out.contains("[Steve] §eAlex §c离开了服务器"), out);
        server.edit("config.yml", "JoinServer: true", "JoinServer: false");
        server.run("cmd console dm reload");
        out = server.run("join Alex world", "quit Alex");
        // With JoinServer false the vanilla join and quit texts go through unchanged.
        assertTrue(out.contains("[CONSOLE] §eAlex joined the game") && out.contains("[Steve] §eAlex left the game"), out);
    }
}
