/*
 * Stand-in of the game: one box of a model, posed about its pivot in model pixels (y pointing down).
 */
package net.minecraft.client.render.model;

import org.lwjgl.opengl.GL11;

public class ModelPart {
    private static final int[][] FACES = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
    private static final float[][] NORMALS = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
    private static final float DEGREES = 57.29578f;

    public boolean visible = true;
    public float x, y, z;
    public float xRot, yRot, zRot;
    private final float[] min;
    private final float[] max;

    public ModelPart(float x, float y, float z, float boxX, float boxY, float boxZ, int width, int height, int depth, float inflate) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.min = new float[]{boxX - inflate, boxY - inflate, boxZ - inflate};
        this.max = new float[]{boxX + width + inflate, boxY + height + inflate, boxZ + depth + inflate};
    }

    public void render(float scale) {
        if (!visible) return;
        GL11.glPushMatrix();
        translateTo(scale);
        GL11.glBegin(GL11.GL_QUADS);
        for (int face = 0; face < FACES.length; face++) {
            GL11.glNormal3f(NORMALS[face][0], NORMALS[face][1], NORMALS[face][2]);
            for (int i = 0; i < 4; i++) {
                int corner = FACES[face][i];
                // Each face here samples the whole bound texture from 0 to 1, while the game's
                // model parts map each face onto its own region of the skin, starting at a texture
                // offset.
                GL11.glTexCoord2f(i == 1 || i == 2 ? 1 : 0, i >= 2 ? 1 : 0);
                GL11.glVertex3f(((corner & 4) == 0 ? min : max)[0] * scale, ((corner & 2) == 0 ? min : max)[1] * scale, ((corner & 1) == 0 ? min : max)[2] * scale);
            }
        }
        GL11.glEnd();
        GL11.glPopMatrix();
    }

    public void translateTo(float scale) {
        GL11.glTranslatef(x * scale, y * scale, z * scale);
        GL11.glRotatef(zRot * DEGREES, 0, 0, 1);
        GL11.glRotatef(yRot * DEGREES, 0, 1, 0);
        GL11.glRotatef(xRot * DEGREES, 1, 0, 0);
    }
}
