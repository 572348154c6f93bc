// Stand-in for the game: overlay texture coordinates.
package net.minecraft;

public class class_4608 {
    /** No overlay. */
    public static final int field_21444 = 0;
}
