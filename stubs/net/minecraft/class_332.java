// Stand-in for the game: what a screen draws with; each fill and text is printed as a line.
package net.minecraft;

public class class_332 {
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        System.out.printf("gradient %d %d %d %d %08x %08x%n", x1, y1, x2, y2, colorStart, colorEnd);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d %08x%n", x1, y1, x2, y2, color);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        System.out.printf("text \"%s\" %d %d%n", text, centerX - textRenderer.method_1727(text) / 2, y);
    }
}
