/*
 * Checks how the dm command routes senders, with Steve as an operator, Alex without and the
 * console. It covers help, the two reloads, toggle and back, the usage line that follows a failed
 * command, and tab completion.
 */
package dm.dm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    @TempDir
    Path dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir);
        server.run("join Steve world", "join Alex world", "op Steve");
    }

    @Test
    void helpIsForOpsOnly() {
        String help = "[Steve] §a§l| dm reloadMessage 重载语言文件";
        // No subcommand gives the same help as help.
        assertTrue(server.run("cmd Steve dm").contains(help));
        assertTrue(server.run("cmd Steve dm help").contains(help));
        assertTrue(server.run("cmd Alex dm help").contains("[Alex] §6[DM] §r§c你没有权限执行此命令"));
    }

    @Test
    void reloadsTakeEditedFilesIntoEffect() throws Exception {
        server.edit("message.yml", "&a语言文件已重载", "&a语言已更新");
        assertTrue(server.run("cmd Steve dm reloadMessage").contains("[Steve] §6[DM] §r§a语言已更新"));
        server.edit("config.yml", "JoinServer: true", "JoinServer: false");
        String out = server.run("cmd Steve dm reload");
        // reload rereads the messages first, then the config. Bob's join keeping the vanilla text
        // shows the config change took effect.
        assertTrue(out.contains("[Steve] §6[DM] §r§a语言已更新\n[Steve] §6[DM] §r§a配置文件已重载\n"), out);
        assertTrue(server.run("join Bob world").contains("[Steve] §eBob joined the game"));
        assertTrue(server.run("cmd Alex dm reload").contains("[Alex] §6[DM] §r§c你没有权限执行此命令"));
    }

    @Test
    void usageFollowsOnlyAnUnknownSubcommandOrArgumentCount() {
        // Known subcommands, toggle even run twice, print no usage.
        assertFalse(server.run("cmd Steve dm reload", "cmd Steve dm toggle", "cmd Steve dm toggle").contains("用法"));
        assertTrue(server.run("cmd Steve dm gui").contains("[Steve] 用法: /dm [help|reload|reloadMessage|toggle|back]"));
        // back with an extra argument gets the usage as well.
        assertTrue(server.run("cmd Steve dm back now").contains("[Steve] 用法: /dm"));
    }

    @Test
    void toggleAndBackAnswerPlayersOnly() {
        String out = server.run("cmd console dm toggle", "cmd console dm back", "cmd Alex dm toggle", "cmd Alex dm back");
        // The console gets no answer from toggle or back, while Alex as a player does.
        assertFalse(out.contains("[CONSOLE]"), out);
        assertTrue(out.contains("[Alex] §6[DM] §r§c关闭信息显示") && out.contains("[Alex] §c你没有可以返回的死亡点"), out);
    }

    @Test
    void tabCompletesTheSubcommands() {
        // The list comes back whole and in this order, not narrowed to names that start with r.
        assertTrue(server.run("tab Steve dm r").contains("[Steve] tab: [reload, back, help, toggle, reloadMessage, gui]"));
        // Past the first argument the completer gives null.
        assertTrue(server.run("tab Steve dm back x").contains("[Steve] tab: null"));
    }
}
