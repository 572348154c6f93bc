// Stand-in for the game: a screen, holding its widgets and handing input on to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<Widget> children = new ArrayList<>();
    private final List<Widget> drawables = new ArrayList<>();
    private Widget focused;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    protected <T extends Widget> T method_37063(T widget) {
        drawables.add(widget);
        return method_25429(widget);
    }

    protected <T extends Widget> T method_25429(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_48265(Widget widget) {
        if (focused != null) focused.focused = false;
        focused = widget;
        widget.focused = true;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** The widget under the mouse takes the press, and the focus after it. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (Widget child : children) {
            if (button == 0 && child.click(mouseX, mouseY)) {
                method_48265(child);
                return true;
            }
        }
        return false;
    }

    /**
     * Release and drag reach no widget here; the game's screen passes them on to its child
     * elements.
     */
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    /** Escape (256) closes the screen; other keys go to the focused widget. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Closes on Escape without asking method_25421, unlike the game, which closes only when
        // that returns true.
        if (keyCode == 256) {
            class_310.method_1551().method_1507(null);
            return true;
        }
        return focused != null && focused.key(keyCode);
    }

    public void type(char chr) {
        if (focused != null) focused.type(chr);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Widget drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }
}
