// Stand-in of Minecraft 1.20.1's MultiPlayerGameMode, not the real class.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    private final Player player;

    public MultiPlayerGameMode(Player player) {
        this.player = player;
    }

    public float m_105286_() {
        return player.m_7500_() ? 5.0F : 4.5F;
    }
}
