// Stand-in of Minecraft 1.20.1's ServerLevel, not the real class.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false, new LinkedHashMap<>());
    }

    public Map<Integer, Entity> entities() {
        return entities;
    }
}
