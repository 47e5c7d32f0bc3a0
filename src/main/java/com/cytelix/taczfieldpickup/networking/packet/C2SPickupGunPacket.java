/*
 * Carries the entity id of the targeted item from client to server. On the server, the handler
 * looks the entity up in the sender's level and passes it to GunPickupHandler, and toBackpack,
 * overridden by subclasses, picks the destination.
 */
package com.cytelix.taczfieldpickup.networking.packet;

import com.cytelix.taczfieldpickup.event.GunPickupHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: pick up the targeted gun entity into the hotbar.
 */
public class C2SPickupGunPacket
{
    private final int entityId;

    public C2SPickupGunPacket(int entityId)
    {
        this.entityId = entityId;
    }

    public C2SPickupGunPacket(FriendlyByteBuf buf)
    {
        // Reads exactly what toBytes writes: a single int.
        this(buf.readInt());
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        buf.writeInt(entityId);
    }

    protected boolean toBackpack()
    {
        return false;
    }

    public void handle(Supplier<NetworkEvent.Context> supplier)
    {
        NetworkEvent.Context context = supplier.get();
        // The pickup work is queued to run on the main server thread, not on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // An id with no entity behind it, or one that is not an ItemEntity, is silently
            // ignored.
            if (player.m_9236_().m_6815_(entityId) instanceof ItemEntity itemEntity)
            {
                GunPickupHandler.handlePickup(player, itemEntity, toBackpack());
            }
        });
        context.setPacketHandled(true);
    }
}
