package com.example.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;

import net.minecraft.client.main.Main;

/** Plays the mod in the stand-in game as a player would, and returns what each step printed. */
class Game {
    /**
     * The game folder of the one game this JVM runs; null until open() first starts it, and
     * notes() reads the notes file from it.
     */
    static Path dir;

    /** Starts the game once a JVM, then opens a new notebook and deletes every note with its X button. */
    static void open() throws Exception {
        // Starting a second time would register the mod's listeners and key bindings again, so
        // every test reuses the first game.
        if (dir == null) {
            dir = Files.createTempDirectory("game");
            Main.start(new String[] {"--gameDir", dir.toString()});
        }
        // Escape closes any screen a test left open, N (78) opens the notebook, and the player
        // returns to 0 64 0. Each X click renders anew, so the loop stops once no row is left.
        run("key 256", "key 78", "move 0 64 0");
        while (run("render").contains("button \"§cX")) click("button \"§cX", 0);
    }

    /**
     * Runs the commands and returns what they printed.
     */
    static String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // UTF-8 both ways so that § and Czech letters survive. The old stream comes back even when
        // a command throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) Main.command(command);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Clicks the middle of the nth drawn widget whose line starts so, such as `button "§cX`. */
    static String click(String start, int nth) {
        // (?m) makes ^ and $ match at each printed line. The last four numbers are x, y, width and
        // height, as Widget.draw prints them.
        Matcher widget = Pattern.compile("(?m)^" + Pattern.quote(start) + ".* (\\d+) (\\d+) (\\d+) (\\d+)$").matcher(run("render"));
        // Fails, with the start as message, when fewer than nth + 1 widgets match.
        for (int i = 0; i <= nth; i++) assertTrue(widget.find(), start);
        // A widget at 236 90 with size 21 20 is clicked at 246 100.
        int x = Integer.parseInt(widget.group(1)) + Integer.parseInt(widget.group(3)) / 2;
        return run("click " + x + " " + (Integer.parseInt(widget.group(2)) + Integer.parseInt(widget.group(4)) / 2));
    }

    /** Types into the text field, then saves with Enter. */
    static void save(String text) {
        click("field", 0);
        run("type " + text, "key 257");
    }

    static List<?> notes() throws IOException {
        // Reads the saved file rather than the screen, so tests see what a new game would load.
        return new Gson().fromJson(Files.readString(dir.resolve("config/questblog_notes.json")), List.class);
    }
}
