// Stand-in for the game's start: loads the mod as the loader would, then plays the commands read from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.ClientWorld;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class Main {
    public static void main(String[] args) throws Exception {
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) command(line);
    }

    /** Makes the client in its game folder, starts each client entrypoint of fabric.mod.json, and puts the player into a world at 0 64 0. */
    public static void start(String[] args) throws Exception {
        // --gameDir is read only as the first two arguments, where the game's option parser finds
        // it anywhere.
        class_310 client = new class_310(new File(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "."));
        try (Reader mod = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            for (JsonElement entrypoint : JsonParser.parseReader(mod).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
        client.field_1687 = new ClientWorld();
        client.field_1724 = new class_1657();
        command("move 0 64 0");
        System.out.println("screen " + class_310.WIDTH + "x" + class_310.HEIGHT);
    }

    /** Plays one command: key, type, click, drag, scroll, move or render (see the README). */
    public static void command(String line) {
        class_310 client = class_310.method_1551();
        class_437 screen = client.currentScreen;
        String[] word = line.split(" ");
        if (screen == null && Set.of("type", "click", "drag", "scroll").contains(word[0])) return;
        switch (word[0]) {
            case "key" -> {
                int code = Integer.parseInt(word[1]);
                if (screen != null) screen.method_25404(code, 0, 0);
                else KeyBindingHelper.KEYS.forEach(key -> key.press(code));
                // Listeners tick once per key command here, where the game ticks on a clock; no
                // other command advances a tick.
                ClientTickEvents.END_CLIENT_TICK.listeners.forEach(tick -> tick.onEndTick(client));
            }
            case "type" -> line.substring(5).chars().forEach(chr -> screen.type((char) chr));
            case "click" -> {
                screen.method_25402(number(word, 1), number(word, 2), 0);
                screen.method_25406(number(word, 1), number(word, 2), 0);
            }
            case "drag" -> {
                screen.method_25402(number(word, 1), number(word, 2), 0);
                screen.method_25403(number(word, 3), number(word, 4), 0, number(word, 3) - number(word, 1), number(word, 4) - number(word, 2));
                screen.method_25406(number(word, 3), number(word, 4), 0);
            }
            case "scroll" -> screen.method_25401(class_310.WIDTH / 2, class_310.HEIGHT / 2, 0, number(word, 1));
            // Player and camera share one point here, where the game puts the camera at the
            // player's eye height.
            case "move" -> client.field_1724.pos = client.field_1773.method_19418().pos = new class_243(number(word, 1), number(word, 2), number(word, 3));
            case "render" -> {
                WorldRenderEvents.LAST.listeners.forEach(render -> render.onLast(new WorldRenderContext(new class_4587(), client.field_1773.method_19418())));
                if (screen != null) screen.method_25394(new class_332(), 0, 0, 0);
            }
            default -> System.out.println("unknown command: " + line);
        }
    }

    private static double number(String[] word, int index) {
        return Double.parseDouble(word[index]);
    }
}
