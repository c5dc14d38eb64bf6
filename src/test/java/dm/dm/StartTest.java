/*
 * Checks that enabling writes config.yml and message.yml into the data folder, and that dm alone
 * from the console prints the help list.
 */
package dm.dm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void enablesWritesItsFilesAndAnswersTheConsole(@TempDir Path dir) throws Exception {
        Server server = new Server(dir);
        assertTrue(server.has("config.yml") && server.has("message.yml"));
        String out = server.run("cmd console dm");
        assertTrue(out.contains("[CONSOLE] §a§l| dm back 返回死亡点"), out);
    }
}
