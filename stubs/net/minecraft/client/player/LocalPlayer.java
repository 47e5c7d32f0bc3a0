// Stand-in of Minecraft 1.20.1's LocalPlayer, not the real class: in single player it shows the
// integrated server's player.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public boolean m_5833_() {
        return serverPlayer.m_5833_();
    }

    public Vec3 m_146892_() {
        return serverPlayer.m_146892_();
    }

    public Vec3 m_20252_(float partialTick) {
        return serverPlayer.m_20252_(partialTick);
    }

    public AABB m_20191_() {
        return serverPlayer.m_20191_();
    }
}
