/*
 * Checks that dm reload rereads the back settings: with the countdown and cooldown cut to one
 * second and the arrival text in config.yml replaced, a back finishes within 20 ticks and shows
 * the new text. It then ends a countdown by moving and by a second dm back, and checks that the
 * second way leaves no move cancel pending.
 */
package dm.dm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackReloadTest {
    @Test
    void reloadTakesBackSettingsAnewAndACountdownAfterTheCooldownCancelsOnMove(@TempDir Path dir) throws Exception {
        Server server = new Server(dir);
        server.edit("config.yml", "time: 3", "time: 1");
        server.edit("config.yml", "coolDown: 30", "coolDown: 1");
        server.edit("config.yml", "&a已返回死亡点", "&b到了");
        server.run("cmd console dm reload", "join Steve world", "move Steve 10 70 -5", "die Steve Steve drowned");
        assertTrue(server.run("cmd Steve dm back", "tick 20").contains("[Steve] teleport: world 10.00 70.00 -5.00\n[Steve] §b到了"));

        // At 20 ticks a second, 25 ticks carry the clock past the one-second cooldown before the
        // next death.
        String out = server.run("tick 25", "die Steve Steve drowned", "cmd Steve dm back", "move Steve 5 64 5", "tick 20");
        assertTrue(out.contains("[Steve] §a1秒后返回死亡点") && out.contains("[Steve] §c你移动了, 已取消返回死亡点"), out);
        assertFalse(out.contains("teleport"), out);
        out = server.run("cmd Steve dm back", "cmd Steve dm back", "move Steve 9 64 9");
        assertTrue(out.contains("[Steve] §c已取消返回死亡点") && !out.contains("你移动了"), out);
    }
}
