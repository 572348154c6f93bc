/*
 * Drives the notebook screen through clicks, typing, scrolls and drags, and checks the notes list
 * that Game.notes reads from the notes file as well as the widgets a render prints. The tests
 * cover saving with and without a category tag, adding the player's coordinates, editing,
 * deleting, copying, filtering and scrolling by category, and starting a new JVM over an existing
 * notes file.
 */
package com.example.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;

class NotebookScreenTest {
    @BeforeEach
    void open() throws Exception {
        Game.open();
    }

    @Test
    void savingAddsTheTypedNoteTaggedByItsCategory() throws Exception {
        Game.click("field", 0);
        // The formatting code typed first is dropped, so the saved note is ruda.
        Game.run("type §cruda");
        Game.click("button \"§aUložit", 0);
        // A blank note is not saved.
        Game.save(" ");
        Game.click("button \"§7Doly", 0);
        Game.click("field", 0);
        // Keypad Enter (335) saves as Enter does, and the note is tagged [Doly] while that
        // category is picked.
        Game.run("type důl", "key 335");
        Game.save("[Doly] jeskyně");
        assertEquals(List.of("ruda", "[Doly] důl", "[Doly] jeskyně"), Game.notes());
    }

    @Test
    void posPutsThePlayersBlockInFrontOnce() {
        Game.run("move 120 12 -40");
        Game.click("field", 0);
        Game.run("type železo");
        Game.click("button \"§e+ Pos", 0);
        // The second press adds no second set of coordinates.
        Game.click("button \"§e+ Pos", 0);
        assertTrue(Game.run("render").contains("field \"[120, 12, -40] železo\""));
    }

    @Test
    void editingKeepsTheCoordinatesAndTheWaypointFollows() throws Exception {
        Game.save("[1, 2, 3] stará");
        Game.click("button \"§7W", 0);
        // Clicking the row opens the note for editing, with its coordinates held out of the field.
        Game.click("button \"§e[1, 2, 3]", 0);
        assertTrue(Game.run("render").contains("field \"stará\""));
        // Saving appends to the field, the note is rewritten in place with its coordinates in
        // front, and the waypoint label shows the new text.
        Game.save(" cesta");
        assertEquals(List.of("[1, 2, 3] stará cesta"), Game.notes());
        assertTrue(Game.run("render").contains("text \"§e[1, 2, 3] stará cesta §f("));

        // A note under a category, edited with no category picked, stays under it.
        Game.click("button \"§7Doly", 0);
        Game.click("button \"§e+ Pos", 0);
        Game.save("věž");
        Game.click("button \"§7Vše", 0);
        Game.click("button \"§e[Doly]", 0);
        Game.save(" 2");
        // The edited note keeps its [Doly] tag and stays second in the list.
        assertEquals(List.of("[1, 2, 3] stará cesta", "[Doly] [0, 64, 0] věž 2"), Game.notes());
    }

    @Test
    void deleteRemovesTheNoteAndItsWaypoint() throws Exception {
        Game.save("[1, 2, 3] pryč");
        Game.click("button \"§7W", 0);
        Game.click("button \"§cX", 0);
        assertEquals(List.of(), Game.notes());
        assertFalse(Game.run("render").contains("pryč"));

        // The note being edited is still the one saved when a note above it goes, and none is once it goes.
        for (String note : new String[] {"a", "b", "c"}) Game.save(note);
        Game.click("button \"§fb\"", 0);
        Game.click("button \"§cX", 0);
        // The list is now B, c.
        Game.save("B");
        Game.click("button \"§fB\"", 0);
        Game.click("button \"§cX", 0);
        // With B deleted while it was being edited, d is added after c as a new note.
        Game.save("d");
        assertEquals(List.of("c", "d"), Game.notes());
    }

    @Test
    void copyPutsTheNoteOnTheClipboard() {
        Game.save("[1, 2, 3] kopie");
        // The click prints only the clipboard line, and the copied text keeps the coordinates.
        assertEquals("clipboard: [1, 2, 3] kopie\n", Game.click("button \"§eC", 0));
    }

    @Test
    void aCategoryShowsOnlyItsNotes() {
        Game.save("volná");
        Game.click("button \"§7Báze", 0);
        Game.save("doma");
        String base = Game.run("render");
        Game.click("button \"§7Vše", 0);
        String all = Game.run("render");
        assertTrue(base.contains("[Báze]§f doma") && !base.contains("volná"));
        assertTrue(all.contains("[Báze]§f doma") && all.contains("volná"));
    }

    @Test
    void scrollingShowsLaterRowsUpToTheLast() {
        for (int i = 1; i <= 7; i++) Game.save("poznámka " + i);
        // Groups 1, 2 and 3 are the track's left x, top y and bottom y.
        Matcher track = Pattern.compile("fill (\\d+) (\\d+) \\d+ (\\d+) ff111111").matcher(Game.run("render"));
        assertTrue(track.find());
        String next = Game.run("scroll -1", "render");
        assertTrue(next.contains("poznámka 2\"") && next.contains("poznámka 6\""));
        // Five more rows down stops at the last row, showing rows 3 to 7.
        String last = Game.run("scroll -5", "render");
        assertTrue(last.contains("poznámka 3\"") && last.contains("poznámka 7\"") && !last.contains("poznámka 2\""));
        // The track is grabbed down to its last drawn pixel, and dragging it up shows the first row.
        int x = Integer.parseInt(track.group(1)) + 4;
        Game.run("drag " + x + " " + (Integer.parseInt(track.group(3)) - 1) + " " + x + " " + track.group(2));
        assertTrue(Game.run("render").contains("poznámka 1\""));
    }

    @Test
    void scrollingUnderACategoryGoesByItsNotes() {
        for (int i = 1; i <= 6; i++) Game.save("volná " + i);
        Game.click("button \"§7Báze", 0);
        Game.save("první");
        Game.save("druhá");
        String frame = Game.run("scroll -1", "scroll -1", "render");
        // Only the two Báze notes count: they fit in the view, so two scrolls keep both in sight
        // and no track is drawn.
        assertTrue(frame.contains("první") && frame.contains("druhá") && !frame.contains("ff111111"));
    }

    @Test
    void wOnANoteUnderACategoryUsesItsCoordinates() {
        Game.click("button \"§7Doly", 0);
        Game.run("move 120 12 -40");
        Game.click("button \"§e+ Pos", 0);
        Game.save("železo");
        Game.click("button \"§7W", 0);
        // The camera stands on the noted block, so the label reads 0m, and W finds the coordinates
        // behind the [Doly] tag.
        assertTrue(Game.run("render").contains("text \"§e[Doly] [120, 12, -40] železo §f(0m)\""));
    }

    @Test
    void aNewGameOpensWithTheNotesFile() throws Exception {
        assertTrue(startWith("[\"[1, 2, 3] uložená\"]").contains("button \"§e[1, 2, 3]§f uložená\""));
        // An empty file, a JSON null and cut-off JSON each still open the notebook with no X
        // button, so with no notes.
        for (String file : new String[] {"", "null", "[\"neúplná"}) {
            String frame = startWith(file);
            assertTrue(frame.contains("ZÁPISNÍK") && !frame.contains("§cX"), frame);
        }
    }

    /** Starts the game in a new JVM with this notes file in its game folder, and opens the notebook. */
    private static String startWith(String notes) throws Exception {
        Path config = Files.createDirectories(Files.createTempDirectory("game").resolve("config"));
        Files.writeString(config.resolve("questblog_notes.json"), notes);
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8",
                "-cp", System.getProperty("java.class.path"), Main.class.getName(), "--gameDir", config.getParent().toString()).redirectErrorStream(true).start();
        // Closing standard input ends Main's command loop, so the child exits and readAllBytes
        // returns.
        try (OutputStream in = game.getOutputStream()) {
            in.write("key 78\nrender\n".getBytes(UTF_8));
        }
        return new String(game.getInputStream().readAllBytes(), UTF_8);
    }
}
