package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1657;
import net.minecraft.class_310;

class NotebookClientTest {
    @BeforeEach
    void open() throws Exception {
        Game.open();
    }

    @Test
    void keyNOpensTheNotebookAndEscapeClosesIt() {
        // With the screen closed and no waypoint on, a render prints nothing at all.
        assertEquals("", Game.run("key 256", "render"));
        assertTrue(Game.run("key 78", "render").contains("text \"§b§lZÁPISNÍK LOKACÍ A POZNÁMEK\""));
        assertEquals("", Game.run("key 256", "render"));
    }

    @Test
    void wTogglesAWaypointOnlyForANoteWithCoordinates() {
        Game.save("[10, 64, 0] cíl");
        Game.save("bez souřadnic");
        // The second row's W belongs to the note without coordinates, so it must leave that note
        // off.
        Game.click("button \"§7W", 1);
        Game.click("button \"§7W", 0);
        String frame = Game.run("render");
        assertTrue(frame.contains("button \"§dW§r\" 236 90 ") && frame.contains("button \"§7W§r\" 236 114 "));
        // Sixteen beam vertices plus the one vertex of the label.
        assertEquals(17, frame.split(" vertex ").length - 1);
        Game.click("button \"§dW", 0);
        assertFalse(Game.run("render").contains(" vertex "));
    }

    @Test
    void aWaypointIsDrawnAsABeamWithItsLabel() {
        Game.save("[10, 64, 0] věž");
        Game.click("button \"§7W", 0);
        String frame = Game.run("key 256", "move 0 70 0", "render");
        Set<String> corners = new TreeSet<>();
        Matcher beam = Pattern.compile("beacon_beam .* vertex (\\S+ \\S+ \\S+) ").matcher(frame);
        for (int quads = 0; quads < 16; quads++) {
            assertTrue(beam.find());
            corners.add(beam.group(1));
        }
        // From y 64 (6 below the camera) up to 320, 0.6 wide around the block's centre.
        assertEquals(Set.of("10.20 -6.00 0.20", "10.80 -6.00 0.20", "10.20 -6.00 0.80", "10.80 -6.00 0.80",
                "10.20 250.00 0.20", "10.80 250.00 0.20", "10.20 250.00 0.80", "10.80 250.00 0.80"), corners);
        assertFalse(beam.find());
        // The label's vertex is at y 67, 3 below the camera.
        assertTrue(frame.matches("(?s).*text \"§e\\[10, 64, 0\\] věž §f\\(12m\\)\" vertex \\S+ -3.00 0.50 .*"));

        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;
        client.field_1724 = null;
        // With no player nothing is drawn; the player is put back because later tests share this
        // client.
        assertEquals("", Game.run("render"));
        client.field_1724 = player;
    }
}
