// Stand-in of Minecraft 1.20.1's Level, not the real class: it keeps its entities by id.
package net.minecraft.world.level;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    protected final Map<Integer, Entity> entities;

    protected Level(boolean clientSide, Map<Integer, Entity> entities) {
        this.f_46443_ = clientSide;
        this.entities = entities;
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.values().stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20191_().m_82381_(box) && filter.test(e)).toList();
    }

    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_());
    }

    /** Host: one game tick of every entity in the level. */
    public void tick() {
        for (Entity entity : List.copyOf(entities.values())) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
    }
}
