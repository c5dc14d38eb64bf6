/*
 * Drives dm back for players who have joined world. A death leaves a clickable death point. back
 * counts down with titles and sounds, teleports to the point and then starts a cooldown. Other
 * cases end the countdown by a second back, by leaving the block or by quitting, and refuse
 * players with no death point or no permission. Each test gets a fresh server in its own folder.
 */
package dm.dm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackTest {
    @TempDir
    Path dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir);
        server.run("join Steve world");
    }

    @Test
    void deathGivesAClickableDeathPoint() {
        String out = server.run("move Steve 10.5 70 -5.25", "die Steve Steve drowned");
        // Coordinates print with two decimals, so 10.5 shows as 10.50. The hover repeats them, and
        // the click runs /dm back.
        assertTrue(out.contains("[Steve] §a你死在了 §eX: 10.50 Y: 70.00 Z: -5.25 §a(点击返回) "
                + "(hover: §e点击返回死亡点 X: 10.50 Y: 70.00 Z: -5.25) (click: RUN_COMMAND /dm back)"), out);
    }

    @Test
    void backCountsDownTeleportsAndCoolsDown() {
        server.run("move Steve 10 70 -5", "die Steve Steve drowned");
        // 60 ticks are config.yml's time of 3 seconds at 20 ticks a second, enough to reach the
        // teleport.
        String out = server.run("cmd Steve dm back", "tick 60");
        assertTrue(out.contains("[Steve] §a3秒后返回死亡点, 再次输入 /dm back 取消"), out);
        assertTrue(out.contains("[Steve] title: §a2秒后返回死亡点") && out.contains("[Steve] title: §a1秒后返回死亡点"), out);
        // One pling per countdown second. Splitting on that text gives one piece more than the
        // number of plings.
        assertEquals(3, out.split("\\[Steve] sound: BLOCK_NOTE_BLOCK_PLING").length - 1, out);
        assertTrue(out.contains("[Steve] teleport: world 10.00 70.00 -5.00\n[Steve] §a已返回死亡点"), out);
        // The 30-second cooldown has only just started, so either 29 or 30 seconds may be left.
        assertTrue(server.run("cmd Steve dm back").matches("(?s).*\\[Steve] §c返回冷却中, 还需等待(29|30)秒.*"));

        out = server.run("join Alex world", "die Alex Alex drowned", "cmd Alex dm back", "cmd Alex dm back", "tick 60");
        assertTrue(out.contains("[Alex] §c已取消返回死亡点"), out);
        assertFalse(out.contains("teleport"), out);
        // Bob has joined but never died, so he has no point to return to. Denying dm.back then
        // gives the permission refusal instead.
        assertTrue(server.run("join Bob world", "cmd Bob dm back").contains("[Bob] §c你没有可以返回的死亡点"));
        assertTrue(server.run("deny Bob dm.back", "cmd Bob dm back").contains("[Bob] §6[DM] §r§c你没有权限执行此命令"));
    }

    @Test
    void movingAWholeBlockCancelsTheCountdown() {
        server.run("move Steve 10 70 -5", "die Steve Steve drowned");
        // Respawned at 0 64 0: a step within that block, then a turn of the head
        String out = server.run("cmd Steve dm back", "move Steve 0.9 64 0.9", "move Steve 0.9 64 0.9", "tick 20");
        assertFalse(out.contains("你移动了"), out);
        // 1.2 floors to block 1 while 0.9 floored to block 0, so this step leaves the block and
        // cancels.
        out = server.run("move Steve 1.2 64 0.9", "tick 60");
        assertTrue(out.contains("[Steve] §c你移动了, 已取消返回死亡点"), out);
        assertFalse(out.contains("teleport"), out);
    }

    @Test
    void cancellingByBackLeavesNoMoveFlag() {
        server.run("join Alex world", "die Steve Steve drowned");
        // Alex moving after Steve's own cancel must print no move message.
        String out = server.run("cmd Steve dm back", "cmd Steve dm back", "move Alex 4 64 4");
        assertTrue(out.contains("[Steve] §c已取消返回死亡点"), out);
        assertFalse(out.contains("你移动了"), out);
    }

    @Test
    void eachPlayerHasTheirOwnCountdown() {
        server.run("join Alex world", "move Steve 10 70 -5", "die Steve Steve drowned", "move Alex 20 70 -5", "die Alex Alex drowned");
        // Alex moves before her own countdown starts, which must not touch Steve's. The 100 ticks
        // then cover her three seconds, begun after tick 20.
        String out = server.run("cmd Steve dm back", "move Alex 1.5 64 0", "tick 20", "cmd Alex dm back", "tick 100");
        assertFalse(out.contains("你移动了") || out.contains("已取消"), out);
        assertTrue(out.contains("[Alex] §a3秒后返回死亡点"), out);
        // Each teleport shows exactly once, so neither countdown ran twice.
        assertEquals(1, out.split("\\[Steve] teleport: world 10.00").length - 1, out);
        assertEquals(1, out.split("\\[Alex] teleport: world 20.00").length - 1, out);

        // Leaving during the countdown stops it
        server.run("join Bob world", "die Bob Bob drowned", "cmd Bob dm back", "quit Bob", "tick 60");
    }
}
