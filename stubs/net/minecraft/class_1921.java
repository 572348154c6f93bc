// Stand-in for the game: a render layer, known by its name.
package net.minecraft;

public class class_1921 {
    final String name;

    class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_23592(class_2960 texture, boolean translucent) {
        return new class_1921("beacon_beam " + texture + (translucent ? " translucent" : ""));
    }
}
