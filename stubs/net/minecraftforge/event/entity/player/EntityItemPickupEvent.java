// Stand-in of Forge 47's EntityItemPickupEvent, not the real class.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Event;

public class EntityItemPickupEvent extends Event {
    private final ItemEntity item;

    public EntityItemPickupEvent(ItemEntity item) {
        this.item = item;
    }

    public ItemEntity getItem() {
        return item;
    }
}
