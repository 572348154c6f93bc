// Stand-in for the game: the client, with its player, world, open screen and what draws them.
package net.minecraft;

import java.io.File;

public class class_310 {
    /** The scaled screen size that every screen is opened at. */
    public static final int WIDTH = 427, HEIGHT = 240;
    private static class_310 instance;

    public final File field_1697;
    public class_1657 field_1724;
    public ClientWorld field_1687;
    public final class_327 field_1772 = new class_327();
    public final GameRenderer field_1773 = new GameRenderer();
    public final Keyboard field_1774 = new Keyboard();
    public class_437 currentScreen;
    private final BufferBuilders buffers = new BufferBuilders();

    public class_310(File gameDir) {
        field_1697 = gameDir;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public BufferBuilders method_22940() {
        return buffers;
    }

    /** Opens a screen, sized and built anew, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen == null) return;
        // Fixed size here. In the game, it follows the window's scaled size.
        screen.field_22789 = WIDTH;
        screen.field_22790 = HEIGHT;
        screen.field_22793 = field_1772;
        screen.method_41843();
    }
}
