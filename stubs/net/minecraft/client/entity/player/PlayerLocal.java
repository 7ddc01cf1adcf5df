/*
 * Stand-in of the game: the player on this client.
 */
package net.minecraft.client.entity.player;

import net.minecraft.core.entity.MobHumanoid;

public class PlayerLocal extends MobHumanoid {
}
