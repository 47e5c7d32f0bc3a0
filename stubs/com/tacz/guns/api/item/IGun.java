// Stand-in of TaCZ's IGun, not the real interface.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.attachment.AttachmentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGun {
    ResourceLocation getGunId(ItemStack gun);

    ItemStack getAttachment(ItemStack gun, AttachmentType type);

    boolean allowAttachmentType(ItemStack gun, AttachmentType type);
}
