// Stand-in for the game: a vertex consumer, writing each vertex of its layer as a line.
package net.minecraft;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    private final String layer;
    private final List<String> vertices;

    class_4588(String layer, List<String> vertices) {
        this.layer = layer;
        this.vertices = vertices;
    }

    /**
     * Any set of parts is accepted for a vertex, where the game's buffer throws when a vertex
     * lacks an element its format needs.
     */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f at = matrix.transformPosition(x, y, z, new Vector3f());
        vertices.add(String.format("%s vertex %.2f %.2f %.2f", layer, at.x, at.y, at.z));
        return this;
    }

    private class_4588 add(String part) {
        vertices.set(vertices.size() - 1, vertices.get(vertices.size() - 1) + part);
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return add(" color " + red + " " + green + " " + blue + " " + alpha);
    }

    public class_4588 method_22913(float u, float v) {
        return add(" uv " + u + " " + v);
    }

    public class_4588 method_22922(int overlay) {
        return add(" overlay " + overlay);
    }

    public class_4588 method_60803(int light) {
        return add(" light " + light);
    }

    public class_4588 method_22914(float x, float y, float z) {
        return add(" normal " + x + " " + y + " " + z);
    }
}
