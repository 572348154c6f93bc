// Stand-in for the game: the renderer, holding the camera.
package net.minecraft;

public class GameRenderer {
    private final Camera camera = new Camera();

    public Camera method_19418() {
        return camera;
    }
}
