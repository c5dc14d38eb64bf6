package dm.dm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Console;

/** Drives the plug-in through the stand-in console, as the README's start command does. */
class Server {
    private final Path folder;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final Console console;

    Server(Path dir) throws ReflectiveOperationException {
        folder = dir.resolve("plugins/dm");
        // Constructing the console starts the plug-in in dir, so its files appear under
        // plugins/dm.
        console = new Console(dir.toFile(), new PrintStream(buffer, true, StandardCharsets.UTF_8));
    }

    /** Runs the console lines and returns what they printed; an exception fails the test. */
    String run(String... lines) {
        // Cleared first, so each run returns only the output of its own lines.
        buffer.reset();
        for (String line : lines) {
            console.run(line);
        }
        String out = buffer.toString(StandardCharsets.UTF_8);
        // Output holding any of these words fails the test, so expected text must avoid them.
        assertFalse(out.contains("[server] error") || out.contains("Could not pass") || out.contains("exception"), out);
        return out;
    }

    /** Edits a file in the plug-in's data folder. */
    void edit(String file, String from, String to) throws IOException {
        Path path = folder.resolve(file);
        String text = Files.readString(path);
        // A from text that is not found fails here, so edit never silently leaves the file
        // unchanged.
        assertTrue(text.contains(from), from);
        Files.writeString(path, text.replace(from, to));
    }

    boolean has(String file) {
        return Files.exists(folder.resolve(file));
    }
}
