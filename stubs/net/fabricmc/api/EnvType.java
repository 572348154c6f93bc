// Stand-in for the loader: the side that code is meant for.
package net.fabricmc.api;

public enum EnvType {
    /**
     * Only CLIENT here. Fabric's EnvType also has SERVER.
     */
    CLIENT
}
