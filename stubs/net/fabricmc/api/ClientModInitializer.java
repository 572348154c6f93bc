// Stand-in for the loader: the entrypoint that a client mod names in fabric.mod.json.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
