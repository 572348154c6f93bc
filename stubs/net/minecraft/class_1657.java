// Stand-in for the game: the player.
package net.minecraft;

public class class_1657 {
    public class_243 pos;

    public int method_31477() {
        return (int) Math.floor(pos.field_1352);
    }

    public int method_31478() {
        return (int) Math.floor(pos.field_1351);
    }

    public int method_31479() {
        return (int) Math.floor(pos.field_1350);
    }
}
