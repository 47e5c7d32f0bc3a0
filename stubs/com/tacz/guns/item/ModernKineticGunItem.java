// Stand-in of TaCZ's gun item, not the real class: the gun id and attachments are in the stack's
// data, and the name is the gun index's.
package com.tacz.guns.item;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ModernKineticGunItem extends Item implements IGun {
    public ModernKineticGunItem() {
        super("item.tacz.modern_kinetic_gun");
    }

    @Override
    public ResourceLocation getGunId(ItemStack gun) {
        return (ResourceLocation) gun.data.get("GunId");
    }

    @Override
    public ItemStack getAttachment(ItemStack gun, AttachmentType type) {
        return (ItemStack) gun.data.getOrDefault("Attachment" + type.name(), ItemStack.f_41583_);
    }

    @Override
    public boolean allowAttachmentType(ItemStack gun, AttachmentType type) {
        return type != AttachmentType.NONE;
    }

    @Override
    public Component m_7626_(ItemStack gun) {
        return TimelessAPI.getClientGunIndex(getGunId(gun)).map(index -> Component.m_237115_(index.getName()))
                .orElseGet(() -> super.m_7626_(gun));
    }
}
