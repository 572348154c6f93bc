// Stand-in for the game: the camera, at a position and with no rotation of its own.
package net.minecraft;

import org.joml.Quaternionf;

public class Camera {
    public class_243 pos;
    private final Quaternionf rotation = new Quaternionf();

    public class_243 method_19326() {
        return pos;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
