/*
 * Stand-in of the game: the vertex batcher: collects textured vertices and draws them as GL quads.
 */
package net.minecraft.client.render.tessellator;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {
    public static final Tessellator instance = new Tessellator();

    private final List<double[]> vertices = new ArrayList<>();

    /**
     * Clears any pending vertices; the game's tessellator instead throws if a batch is already
     * open.
     */
    public void startDrawingQuads() {
        vertices.clear();
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        vertices.add(new double[]{x, y, z, u, v});
    }

    public void draw() {
        GL11.glBegin(GL11.GL_QUADS);
        for (double[] vertex : vertices) {
            GL11.glTexCoord2d(vertex[3], vertex[4]);
            GL11.glVertex3d(vertex[0], vertex[1], vertex[2]);
        }
        GL11.glEnd();
        vertices.clear();
    }
}
