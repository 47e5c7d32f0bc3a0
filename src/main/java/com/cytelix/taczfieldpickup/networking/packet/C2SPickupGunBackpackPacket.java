package com.cytelix.taczfieldpickup.networking.packet;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Client → server: pick up the targeted gun entity into the backpack (long press).
 */
public class C2SPickupGunBackpackPacket extends C2SPickupGunPacket
{
    public C2SPickupGunBackpackPacket(int entityId)
    {
        super(entityId);
    }

    public C2SPickupGunBackpackPacket(FriendlyByteBuf buf)
    {
        super(buf);
    }

    @Override
    protected boolean toBackpack()
    {
        return true;
    }
}
