/*
 * Provides a screen for writing notes, filtering them by bracketed category tags, and pinning
 * notes that hold bracketed coordinates as world waypoints. All notes live in the static
 * SAVED_NOTES list. It is loaded from a JSON file on the first construction and written back after
 * each save and delete. method_25426 builds every widget from currentCategory, scrollOffset and
 * SAVED_NOTES, so each action changes that state and then calls method_41843 to build the layout
 * again. Notes and waypoints are linked only by exact text, so edits rename the matching waypoint
 * and deletes remove it.
 */
package com.example.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class NotebookScreen extends class_437 {
    /**
     * Shared by every screen instance. Tags like "[Doly]" and coordinates like "[1, 64, -3]" are
     * stored inside each note's text.
     */
    private static final List<String> SAVED_NOTES = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Set after the first load attempt, whether or not the file existed, so later screens keep the
     * in-memory list instead of reading the file again.
     */
    private static boolean isLoaded = false;

    private class_342 inputField;
    /**
     * An index into SAVED_NOTES, not filteredNotes, pointing at the note being edited. A value of
     * -1 makes saveNote append instead.
     */
    private int selectedIndex = -1;
    /**
     * A double, so dragging can set fractional values. Rows start at its whole part, and
     * clampScroll keeps it within 0..max(0, count-5).
     */
    private double scrollOffset = 0;
    private boolean isDraggingScrollbar = false;
    /** The notes that the active category shows, which the rows and the scroll go by. */
    private List<String> filteredNotes;

    /**
     * The first category turns filtering off and is never added to a note as a tag.
     */
    private String currentCategory = "Vše";
    private final String[] categories = {"Vše", "Báze", "Doly", "Dungeony"};

    public NotebookScreen() {
        super(class_2561.method_43470("ZÁPISNÍK LOKACÍ A POZNÁMEK"));
        if (!isLoaded) {
            loadNotesFromFile();
            isLoaded = true;
        }
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // Widgets are placed from a 230-pixel block centred vertically. The scrollbar code in the
        // mouse handlers and method_25394 repeats this expression, so all of them must change
        // together.
        int panelY = (this.field_22790 - 230) / 2;


        int catX = centerX - 140;
        for (String cat : categories) {
            boolean isActive = cat.equals(this.currentCategory);
            String btnText = isActive ? "§a[" + cat + "]§r" : "§7" + cat + "§r";
            class_4185 catBtn = class_4185.method_46430(class_2561.method_43470(btnText), button -> {
                // Each button captures its own cat. Switching resets the scroll because the
                // filtered list changes length.
                this.currentCategory = cat;
                this.scrollOffset = 0;
                this.method_41843();
            }).method_46434(catX, panelY + 30, 65, 18).method_46431();
            this.method_37063(catBtn);
            catX += 70;
        }


        this.inputField = new class_342(this.field_22793, centerX - 140, panelY + 55, 170, 20, class_2561.method_43470("Nová poznámka..."));
        this.inputField.method_1880(256);
        this.method_25429(this.inputField);
        this.method_48265(this.inputField);

        class_4185 posBtn = class_4185.method_46430(class_2561.method_43470("§e+ Pos§r"), button -> insertCoordinates()).method_46434(centerX + 35, panelY + 55, 50, 20).method_46431();
        this.method_37063(posBtn);

        class_4185 saveBtn = class_4185.method_46430(class_2561.method_43470("§aUložit§r"), button -> saveNote()).method_46434(centerX + 90, panelY + 55, 50, 20).method_46431();
        this.method_37063(saveBtn);


        // Matching is a substring test on the bracketed tag, so a note shows under every category
        // whose tag appears in it. For example, "[Báze] [Doly] x" shows under both.
        filteredNotes = SAVED_NOTES.stream()
                .filter(note -> this.currentCategory.equals("Vše") || note.contains("[" + this.currentCategory + "]"))
                .collect(Collectors.toList());

        int listY = panelY + 85;
        int maxVisible = 5;
        // With 8 matching notes and scrollOffset 2.7, rows show filtered indices 2 to 6.
        int startIdx = (int) scrollOffset;

        for (int i = 0; i < maxVisible; i++) {
            int noteIndex = startIdx + i;
            if (noteIndex >= filteredNotes.size()) break;

            String noteText = filteredNotes.get(noteIndex);
            // indexOf returns the first equal string, so duplicate notes all map to the first
            // copy's index for selecting and deleting.
            int originalIndex = SAVED_NOTES.indexOf(noteText);


            class_4185 noteBtn = class_4185.method_46430(class_2561.method_43470(getCleanDisplayText(noteText)), button -> {
                this.selectedIndex = originalIndex;
                // Only the text after the first ']' goes into the field. saveNote adds back the
                // old note's first bracket group and its category tags.
                this.inputField.method_1852(getOnlyDescription(noteText));
            }).method_46434(centerX - 140, listY + (i * 24), 160, 20).method_46431();
            this.method_37063(noteBtn);


            // The highlight depends on exact equality between the note and a waypoint name.
            boolean isWorldWp = isWorldWaypointActive(noteText);
            String wBtnText = isWorldWp ? "§dW§r" : "§7W§r";
            class_4185 worldBtn = class_4185.method_46430(class_2561.method_43470(wBtnText), button -> {
                toggleWorldWaypoint(noteText);
                this.method_41843();
            }).method_46434(centerX + 23, listY + (i * 24), 22, 20).method_46431();
            this.method_37063(worldBtn);


            class_4185 copyBtn = class_4185.method_46430(class_2561.method_43470("§eC§r"), button -> {
                class_310.method_1551().field_1774.method_1455(cleanColorCodes(noteText));
            }).method_46434(centerX + 48, listY + (i * 24), 22, 20).method_46431();
            this.method_37063(copyBtn);


            class_4185 delBtn = class_4185.method_46430(class_2561.method_43470("§cX§r"), button -> {
                // indexOf gives -1 only when the note text is no longer in SAVED_NOTES; the delete
                // is then skipped.
                if (originalIndex != -1) {
                    removeWorldWaypointIfExists(noteText);
                    SAVED_NOTES.remove(originalIndex);
                    // A note being edited loses its selection when it goes, and moves up when a note
                    // above it goes.
                    if (selectedIndex == originalIndex) selectedIndex = -1;
                    else if (selectedIndex > originalIndex) selectedIndex--;
                    // The filtered count minus the deleted note bounds the scroll.
                    clampScroll(filteredNotes.size() - 1);
                    // Saved before the layout is built again, so the file matches the rows that
                    // are then shown.
                    saveNotesToFile();
                    this.method_41843();
                }
            }).method_46434(centerX + 73, listY + (i * 24), 22, 20).method_46431();
            this.method_37063(delBtn);
        }
    }

    private boolean isWorldWaypointActive(String noteText) {
        for (NotebookClient.Waypoint wp : NotebookClient.WORLD_WAYPOINTS) {
            if (wp.name.equals(noteText)) return true;
        }
        return false;
    }

    /**
     * Removes the first waypoint named after the note and returns. Only when there is none does it
     * parse the note and add a waypoint, so repeated clicks alternate between the two.
     */
    private void toggleWorldWaypoint(String noteText) {
        for (int i = 0; i < NotebookClient.WORLD_WAYPOINTS.size(); i++) {
            if (NotebookClient.WORLD_WAYPOINTS.get(i).name.equals(noteText)) {
                NotebookClient.WORLD_WAYPOINTS.remove(i);
                return;
            }
        }

        String clean = cleanColorCodes(noteText);
        // Category tags are removed first so that a leading tag does not hide the coordinates.
        // "[Báze] [10, 64, -3] home" leaves " [10, 64, -3] home", which parses to x=10, y=64,
        // z=-3.
        for (String cat : categories) clean = clean.replace("[" + cat + "]", "");
        if (clean.contains("[") && clean.contains("]")) {
            // Fewer than three parts or non-numeric parts throw here. The exception is swallowed,
            // and the note gets no waypoint.
            try {
                // Uses the first "[" and first "]" once category tags are removed. In a note such as
                // "[Doly] text", nothing is left to parse and nothing is added.
                String coordsStr = clean.substring(clean.indexOf("[") + 1, clean.indexOf("]"));
                String[] parts = coordsStr.split(",");
                int x = Integer.parseInt(parts[0].trim());
                int y = Integer.parseInt(parts[1].trim());
                int z = Integer.parseInt(parts[2].trim());
                // The waypoint is named after the original note text, not the cleaned one, because
                // later lookups compare against the note text.
                NotebookClient.WORLD_WAYPOINTS.add(new NotebookClient.Waypoint(noteText, x, y, z));
            } catch (Exception ignored) {}
        }
    }

    private void removeWorldWaypointIfExists(String noteText) {
        // Removes every waypoint with this name, while toggleWorldWaypoint removes only the first.
        NotebookClient.WORLD_WAYPOINTS.removeIf(wp -> wp.name.equals(noteText));
    }

    private String cleanColorCodes(String text) {
        // Strips '§' together with one following character from the listed set; '§' followed by
        // any other character stays.
        return text.replaceAll("§[0-9a-fk-or]", "");
    }

    private void insertCoordinates() {
        class_1657 player = class_310.method_1551().field_1724;
        if (player != null) {
            int x = player.method_31477();
            int y = player.method_31478();
            int z = player.method_31479();
            String coords = String.format("[%d, %d, %d] ", x, y, z);
            String currentText = this.inputField.method_1882();
            // Coordinates such as "[12, 64, -7] " are prepended only when the field has no '[' at
            // all.
            if (!currentText.contains("[")) this.inputField.method_1852(coords + currentText);
        }
    }

    private void saveNote() {
        String text = this.inputField.method_1882().trim();
        if (text.isEmpty()) return;

        text = cleanColorCodes(text); // Automaticky odstraní barvy, pokud je hráč zkusil použít

        // In a category view, the note gets that category's tag prefixed unless it already
        // contains it.
        if (!this.currentCategory.equals("Vše") && !text.contains("[" + this.currentCategory + "]")) {
            text = "[" + this.currentCategory + "] " + text;
        }

        // Edits only when selectedIndex points inside the list; otherwise the text is appended as
        // a new note.
        if (selectedIndex >= 0 && selectedIndex < SAVED_NOTES.size()) {
            String oldNote = SAVED_NOTES.get(selectedIndex);
            String coordsPart = getOnlyCoords(oldNote);
            // The old first bracket group is restored only if the new text does not start with
            // '['. Editing "[1, 64, 2] mine" to "deep mine" gives "[1, 64, 2] deep mine".
            if (!coordsPart.isEmpty() && !text.startsWith("[")) {
                text = coordsPart + " " + text;
            }
            // The old note's category tags are kept too, so the note stays in its categories.
            for (String cat : categories) if (oldNote.contains("[" + cat + "]") && !text.contains("[" + cat + "]")) text = "[" + cat + "] " + text;
            // The waypoint is renamed using the old text as the key, so a pinned waypoint follows
            // its edited note.
            updateWorldWaypointIfExists(oldNote, text);
            SAVED_NOTES.set(selectedIndex, text);
            // Clearing the selection makes the next save append a new note.
            selectedIndex = -1;
        } else {
            SAVED_NOTES.add(text);
        }

        saveNotesToFile();
        this.inputField.method_1852("");
        this.method_41843();
    }

    /**
     * Only the first waypoint with the old name is renamed.
     */
    private void updateWorldWaypointIfExists(String oldText, String newText) {
        for (NotebookClient.Waypoint wp : NotebookClient.WORLD_WAYPOINTS) {
            if (wp.name.equals(oldText)) {
                wp.name = newText;
                break;
            }
        }
    }

    /**
     * Colours the text up to and including the first ']' differently from the rest. For "[1, 2, 3]
     * x", the coloured part is "[1, 2, 3]".
     */
    private String getCleanDisplayText(String rawText) {
        String clean = cleanColorCodes(rawText);
        if (clean.contains("[") && clean.contains("]")) {
            int endIdx = clean.indexOf("]") + 1;
            String coords = clean.substring(0, endIdx);
            String rest = clean.substring(endIdx);
            return "§e" + coords + "§f" + rest;
        } else {
            return "§f" + clean;
        }
    }

    private String getOnlyCoords(String text) {
        String clean = cleanColorCodes(text);
        // Returns the text from the first '[' to the first ']', inclusive.
        if (clean.contains("[") && clean.contains("]")) return clean.substring(clean.indexOf("["), clean.indexOf("]") + 1);
        return "";
    }

    private String getOnlyDescription(String text) {
        String clean = cleanColorCodes(text);
        // Returns everything after the first ']', trimmed; text without ']' is returned whole.
        if (clean.contains("]")) return clean.substring(clean.indexOf("]") + 1).trim();
        return clean;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Positive amounts lower the offset, moving toward the first note.
        scrollOffset -= verticalAmount;
        clampScroll(filteredNotes.size());
        this.method_41843();
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int centerX = this.field_22789 / 2;
        int trackX = centerX + 130;
        int trackY = ((this.field_22790 - 230) / 2) + 85;

        // Uses the same 8 by 115 track rectangle that method_25394 draws. A click inside it starts
        // a drag and is not passed on.
        if (mouseX >= trackX && mouseX <= trackX + 8 && mouseY >= trackY && mouseY <= trackY + 115) {
            isDraggingScrollbar = true;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        isDraggingScrollbar = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDraggingScrollbar) {
            int trackY = ((this.field_22790 - 230) / 2) + 85;
            double relativeY = mouseY - trackY;
            int maxScroll = Math.max(0, filteredNotes.size() - 5);
            // Maps the pointer's position on the 115-pixel track to an offset. With 15 notes,
            // maxScroll is 10, so a pointer 57.5 pixels down gives 5.0; positions outside the
            // track are clamped.
            scrollOffset = (relativeY / 115.0) * maxScroll;
            clampScroll(filteredNotes.size());
            this.method_41843();
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Clamps the offset to between 0 and totalItems-5, or to 0 when five or fewer items match.
     */
    private void clampScroll(int totalItems) {
        int maxScroll = Math.max(0, totalItems - 5);
        this.scrollOffset = class_3532.method_15350(this.scrollOffset, 0, maxScroll);
    }

    private static File getConfigFile() {
        // The config folder under field_1697 is created on first use.
        File configDir = new File(class_310.method_1551().field_1697, "config");
        if (!configDir.exists()) configDir.mkdirs();
        return new File(configDir, "questblog_notes.json");
    }

    private static void saveNotesToFile() {
        // Overwrites the whole file with the list as a pretty-printed JSON array. Write errors are
        // printed and otherwise ignored.
        try (FileWriter writer = new FileWriter(getConfigFile())) { GSON.toJson(SAVED_NOTES, writer); } catch (IOException e) { e.printStackTrace(); }
    }

    private static void loadNotesFromFile() {
        File file = getConfigFile();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                Type listType = new TypeToken<ArrayList<String>>(){}.getType();
                List<String> loaded = GSON.fromJson(reader, listType);
                // Gson returns null for an empty file, which leaves the list unchanged. Otherwise
                // the file's contents replace the list.
                if (loaded != null) { SAVED_NOTES.clear(); SAVED_NOTES.addAll(loaded); }
            } catch (IOException | JsonParseException e) { e.printStackTrace(); }
        }
    }

    @Override public boolean method_25421() { return false; }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While the input field has focus, key codes 257 and 335 save the note instead of reaching
        // the default handling.
        if ((keyCode == 257 || keyCode == 335) && this.inputField.method_25370()) { this.saveNote(); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xC0101010, 0xD0101010);
        int centerX = this.field_22789 / 2;
        // A 310 by 220 panel is centred on screen. Its frame is four nested filled rectangles,
        // outermost first, each covering the inside of the one before.
        int panelWidth = 310; int panelHeight = 220;
        int panelX = centerX - (panelWidth / 2);
        int panelY = (this.field_22790 - panelHeight) / 2;

        context.method_25294(panelX - 2, panelY - 2, panelX + panelWidth + 2, panelY + panelHeight + 2, 0xFF000000);
        context.method_25294(panelX - 1, panelY - 1, panelX + panelWidth + 1, panelY + panelHeight + 1, 0xFFA0A0A0);
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xFF373737);
        context.method_25294(panelX + 3, panelY + 3, panelX + panelWidth - 3, panelY + panelHeight - 3, 0xFF202020);

        context.method_25300(this.field_22793, "§b§l" + this.field_22785.getString(), centerX, panelY + 10, 0xFFFFFF);


        // The track is drawn only when more than five notes match, which is when scrolling can
        // happen.
        if (filteredNotes.size() > 5) {
            int trackX = centerX + 130;
            int trackY = ((this.field_22790 - 230) / 2) + 85;
            int trackHeight = 115;


            context.method_25294(trackX, trackY, trackX + 8, trackY + trackHeight, 0xFF111111);


            // For 10 notes, maxScroll is 5 and the thumb is max(15, 575/10) = 57 tall. At offset
            // 2.5, thumbY is trackY + (int)(58 * 0.5) = trackY + 29.
            int maxScroll = Math.max(1, filteredNotes.size() - 5);
            int thumbHeight = Math.max(15, (trackHeight * 5) / filteredNotes.size());
            int thumbY = trackY + (int)((trackHeight - thumbHeight) * (scrollOffset / maxScroll));

            context.method_25294(trackX, thumbY, trackX + 8, thumbY + thumbHeight, 0xFFA0A0A0);
        }

        // The widgets are drawn after the panel so they sit on top. The input field is drawn
        // explicitly because it was registered with method_25429, not with method_37063 like the
        // buttons.
        super.method_25394(context, mouseX, mouseY, delta);
        this.inputField.method_25394(context, mouseX, mouseY, delta);
    }
}
