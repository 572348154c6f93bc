// Stand-in for the loader: marks code that belongs to one side only.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
