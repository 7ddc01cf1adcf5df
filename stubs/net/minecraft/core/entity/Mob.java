/*
 * Stand-in of the game: a living entity: rotations and their last-tick values, walk animation, hurt and
 * death timers, and its texture.
 */
package net.minecraft.core.entity;

public abstract class Mob extends Entity {
    public float yRot, yRotO, xRot, xRotO, yBodyRot, yBodyRotO;
    public float walkAnimSpeed, walkAnimSpeedO, walkAnimPos;
    public float heightOffset;
    public float swingProgress;
    public float brightness = 1.0f;
    public int hurtTime;
    public int deathTime;
    public boolean sneaking;
    public boolean passenger;
    private final String texture;

    protected Mob(String texture) {
        this.texture = texture;
    }

    @Override
    public void tick() {
        super.tick();
        yRotO = yRot;
        xRotO = xRot;
        yBodyRotO = yBodyRot;
        walkAnimSpeedO = walkAnimSpeed;
        walkAnimPos += walkAnimSpeed;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public boolean isPassenger() {
        return passenger;
    }

    /**
     * Returns the fixed brightness field and ignores partialTick, whereas the game reads the world
     * light at the mob's position.
     */
    public float getBrightness(float partialTick) {
        return brightness;
    }

    public String getEntityTexture() {
        return getDefaultEntityTexture();
    }

    public String getDefaultEntityTexture() {
        return texture;
    }
}
