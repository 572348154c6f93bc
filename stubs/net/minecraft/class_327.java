// Stand-in for the game: the text renderer, with every character 6 px wide.
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    /** Formatting codes, "§" and the character after it, take no width. */
    public int method_1727(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }

    /** Draws the text as one vertex at its start, in a layer named by the text. */
    public void method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        vertexConsumers.getBuffer(new class_1921("text \"" + text + "\"")).method_22918(matrix, x, y, 0).method_60803(light);
    }

    public enum class_6415 {
        field_33993
    }
}
