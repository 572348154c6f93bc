// Stand-in for the game: the world the player is in.
package net.minecraft;

public class ClientWorld {
}
