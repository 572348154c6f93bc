// Stand-in for the game: the keyboard, whose clipboard is printed when it is set.
package net.minecraft;

public class Keyboard {
    public void method_1455(String text) {
        System.out.println("clipboard: " + text);
    }
}
