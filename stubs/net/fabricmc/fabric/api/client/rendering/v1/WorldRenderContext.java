// Stand-in for the loader API: what a world render listener draws with.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.Camera;
import net.minecraft.class_4587;

public record WorldRenderContext(class_4587 matrixStack, Camera camera) {
}
