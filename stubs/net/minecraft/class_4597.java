// Stand-in for the game: hands out a vertex consumer for each render layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Keeps what is drawn into it until method_22993 draws it, which prints it. */
    class class_4598 implements class_4597 {
        private final List<String> vertices = new ArrayList<>();

        public class_4588 getBuffer(class_1921 layer) {
            return new class_4588(layer.name, vertices);
        }

        public void method_22993() {
            vertices.forEach(System.out::println);
            vertices.clear();
        }
    }
}
