// Stand-in for the game: a one-line text field; typing adds at the end and Backspace (259) removes the last character.
package net.minecraft;

public class class_342 extends Widget {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    void type(char chr) {
        // Keeps §, which the game's text field drops when typed.
        method_1852(text + chr);
    }

    @Override
    boolean key(int keyCode) {
        if (keyCode != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        return true;
    }

    /** Drawn as "field", or "field*" while it has the focus. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        draw(focused ? "field*" : "field", text);
    }
}
