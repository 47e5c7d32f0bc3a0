// Stand-in of Minecraft 1.20.1's ClientLevel, not the real class: in single player it shows
// the integrated server's entities.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(true, server.entities());
    }
}
