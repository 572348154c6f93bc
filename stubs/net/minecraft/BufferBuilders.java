// Stand-in for the game: holds the vertex consumers that the world is drawn into.
package net.minecraft;

public class BufferBuilders {
    private final class_4597.class_4598 immediate = new class_4597.class_4598();

    public class_4597.class_4598 method_23000() {
        return immediate;
    }
}
