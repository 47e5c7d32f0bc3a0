/*
 * Creates the mod's network channel and registers the two client-to-server pickup packets on it.
 * INSTANCE stays null until register runs, so nothing can be sent through it before then.
 */
package com.cytelix.taczfieldpickup.networking;

import com.cytelix.taczfieldpickup.networking.packet.C2SPickupGunBackpackPacket;
import com.cytelix.taczfieldpickup.networking.packet.C2SPickupGunPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages
{
    private static final String PROTOCOL_VERSION = "1";

    public static SimpleChannel INSTANCE;

    public static void register()
    {
        // Both the client check and the server check accept only protocol version "1", so a peer
        // reporting any other version fails the handshake check.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("taczfieldpickup", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Discriminators 0 and 1 identify the two packets on the wire, so both sides must register
        // them with the same numbers.
        INSTANCE.registerMessage(0, C2SPickupGunPacket.class, C2SPickupGunPacket::toBytes,
                C2SPickupGunPacket::new, C2SPickupGunPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(1, C2SPickupGunBackpackPacket.class, C2SPickupGunBackpackPacket::toBytes,
                C2SPickupGunBackpackPacket::new, C2SPickupGunBackpackPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }
}
