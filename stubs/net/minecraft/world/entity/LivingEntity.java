// Stand-in of Minecraft 1.20.1's LivingEntity, not the real class.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    protected LivingEntity(Level level, float width, float height, float eyeHeight) {
        super(level, width, height, eyeHeight);
    }

    /** Kills the entity: Forge's LivingDeathEvent is posted as it dies. */
    public void m_6074_() {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
    }
}
