/*
 * Stand-in of the game: whether the world is lit through the lightmap (off here, so entities use their brightness).
 */
package net.minecraft.client.render;

public class LightmapHelper {
    public static boolean lightmapEnabled = false;

    public static boolean isLightmapEnabled() {
        return lightmapEnabled;
    }
}
