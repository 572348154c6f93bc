/*
 * Registers a key binding that opens NotebookScreen, and a world-render callback that draws each
 * entry of the shared WORLD_WAYPOINTS list as a textured column with a floating label.
 * NotebookScreen adds, renames and removes entries in that list, and renderWorldWaypoints reads it
 * every frame. Each waypoint is placed relative to the camera. renderBeaconBeam then emits four
 * side quads through drawQuad, and a label with the name and the truncated distance is drawn 3.0
 * units above the waypoint's base.
 */
package com.example.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3675;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class NotebookClient implements ClientModInitializer {

    /**
     * A labelled block position. NotebookScreen matches name against the full note text, and
     * reassigns it when that note is edited.
     */
    @Environment(EnvType.CLIENT)
    public static class Waypoint {
        public String name;
        public int x, y, z;

        public Waypoint(String name, int x, int y, int z) {
            this.name = name;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /**
     * List order is draw order. Entries are added and removed only through NotebookScreen's
     * toggle, delete and rename paths.
     */
    public static final List<Waypoint> WORLD_WAYPOINTS = new ArrayList<>();
    private static final class_2960 BEAM_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/beacon_beam.png");

    @Override
    public void onInitializeClient() {

        // Registered at the LAST world-render stage, so the beams and labels are drawn after the
        // rest of the world.
        WorldRenderEvents.LAST.register(this::renderWorldWaypoints);

        // Key N opens the notebook, once for each press counted since the last tick.
        class_304 notebookKey = KeyBindingHelper.registerKeyBinding(new class_304("key.questblog.notebook", class_3675.class_307.field_1668, 78, "category.questblog"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (notebookKey.method_1436()) client.method_1507(new NotebookScreen());
        });
    }

    private void renderWorldWaypoints(WorldRenderContext context) {
        // Returns before any buffers are fetched when there is nothing to draw.
        if (WORLD_WAYPOINTS.isEmpty()) return;

        class_310 client = class_310.method_1551();
        // Drawing needs both to be present; otherwise this frame is skipped.
        if (client.field_1724 == null || client.field_1687 == null) return;

        class_4587 matrices = context.matrixStack();
        class_243 cameraPos = context.camera().method_19326();
        class_4597.class_4598 vertexConsumers = client.method_22940().method_23000();
        class_327 textRenderer = client.field_1772;

        for (Waypoint wp : WORLD_WAYPOINTS) {
            // Adding 0.5 to x and z centres the column on the block, while y stays at the block's
            // base. A waypoint at (10, 64, -3) targets (10.5, 64, -2.5).
            double targetX = wp.x + 0.5;
            double targetY = wp.y;
            double targetZ = wp.z + 0.5;

            // The offsets are relative to the camera. With the camera at (0.5, 70, 0.5) and the
            // target above, they are (10, -6, -3), and the distance is sqrt(145) ≈ 12.04, shown as
            // 12m.
            double renderX = targetX - cameraPos.field_1352;
            double renderY = targetY - cameraPos.field_1351;
            double renderZ = targetZ - cameraPos.field_1350;

            double distance = Math.sqrt(renderX * renderX + renderY * renderY + renderZ * renderZ);

            // This method_22903 and the one below are each balanced by a method_22909 at the end
            // of the loop body. Dropping one would let this waypoint's offset carry into the next.
            matrices.method_22903();
            matrices.method_22904(renderX, renderY, renderZ);


            // Drawn in the waypoint's own frame, before the label's lift, rotation and scale are
            // applied.
            renderBeaconBeam(matrices, vertexConsumers, wp.y);


            matrices.method_22903();
            // The label frame is raised 3.0 units and rotated by the camera's rotation so it turns
            // with the view. It is then scaled by 0.025 with x and y negated, which flips the text
            // axes.
            matrices.method_22904(0, 3.0, 0);
            matrices.method_22907(client.field_1773.method_19418().method_23767());
            matrices.method_22905(-0.025f, -0.025f, 0.025f);

            String labelText = String.format("§e%s §f(%dm)", wp.name, (int)distance);
            // Half the width, so the text is drawn from -halfTextWidth and ends up centred on
            // the beam.
            int halfTextWidth = textRenderer.method_1727(labelText) / 2;

            // Uses the same vertexConsumers as the beam, so the single flush after the loop
            // submits both.
            textRenderer.method_27521(labelText, -halfTextWidth, 0, -1, true, matrices.method_23760().method_23761(), vertexConsumers, class_327.class_6415.field_33993, 0x50000000, 15728880);
            matrices.method_22909();

            matrices.method_22909();
        }
        // Flushes the batched beam and label vertices for all waypoints in one call.
        vertexConsumers.method_22993();
    }


    /**
     * Builds a 0.6-wide open square column from the waypoint's base up to yMax as four quads, all
     * in the current waypoint-relative frame.
     */
    private void renderBeaconBeam(class_4587 matrices, class_4597 vertexConsumers, int waypointY) {
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23592(BEAM_TEXTURE, true));
        Matrix4f matrix = matrices.method_23760().method_23761();

        float radiusX = 0.3f;
        float radiusZ = 0.3f;
        float yMin = 0.0f;
        // The column reaches world y=320 when that is at least 50 above the base; otherwise it is
        // 50 tall. waypointY 64 gives 256, and waypointY 300 gives 50, with the top at 350.
        float yMax = Math.max(50.0f, 320.0f - waypointY);

        // Each call lists its corners bottom, bottom, top, top. The four calls make the -z, -x, +z
        // and +x faces.
        drawQuad(buffer, matrix, -radiusX, yMin, -radiusZ, radiusX, yMin, -radiusZ, radiusX, yMax, -radiusZ, -radiusX, yMax, -radiusZ);
        drawQuad(buffer, matrix, -radiusX, yMin, radiusZ, -radiusX, yMin, -radiusZ, -radiusX, yMax, -radiusZ, -radiusX, yMax, radiusZ);
        drawQuad(buffer, matrix, radiusX, yMin, radiusZ, -radiusX, yMin, radiusZ, -radiusX, yMax, radiusZ, radiusX, yMax, radiusZ);
        drawQuad(buffer, matrix, radiusX, yMin, -radiusZ, radiusX, yMin, radiusZ, radiusX, yMax, radiusZ, radiusX, yMax, -radiusZ);
    }

    /**
     * Emits one quad as four vertices in the given order. All four share one colour (0,255,255 at
     * alpha 220) and the same overlay, light and normal values. Texture corners (0,1), (1,1),
     * (1,0) and (0,0) stretch the whole texture over the full quad height.
     */
    private void drawQuad(class_4588 buffer, Matrix4f matrix, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4) {

        int r = 0, g = 255, b = 255, a = 220;


        buffer.method_22918(matrix, x1, y1, z1).method_1336(r, g, b, a).method_22913(0, 1).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
        buffer.method_22918(matrix, x2, y2, z2).method_1336(r, g, b, a).method_22913(1, 1).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
        buffer.method_22918(matrix, x3, y3, z3).method_1336(r, g, b, a).method_22913(1, 0).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
        buffer.method_22918(matrix, x4, y4, z4).method_1336(r, g, b, a).method_22913(0, 0).method_22922(class_4608.field_21444).method_60803(15728880).method_22914(0, 1, 0);
    }
}
