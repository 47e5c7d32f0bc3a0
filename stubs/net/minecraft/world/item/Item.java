// Stand-in of Minecraft 1.20.1's Item, not the real class.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    private final String descriptionId;

    public Item(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(descriptionId);
    }
}
