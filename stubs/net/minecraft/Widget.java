// Stand-in for the game: a widget of a screen, with its bounds, label and focus.
package net.minecraft;

public abstract class Widget {
    final int x, y, width, height;
    final class_2561 message;
    boolean focused;

    Widget(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean method_25370() {
        return focused;
    }

    /** Mouse button 0 pressed at this point; true when it is inside the bounds. */
    boolean click(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    boolean key(int keyCode) {
        return false;
    }

    void type(char chr) {
    }

    /** Prints the widget as a line: its kind, its text in quotes, and x, y, width and height. */
    void draw(String kind, String text) {
        System.out.printf("%s \"%s\" %d %d %d %d%n", kind, text, x, y, width, height);
    }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
