/*
 * Defines two client-side key mappings that share one controls category, and registers both with
 * Forge when the key-mapping registration event fires.
 */
package com.cytelix.taczfieldpickup.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this class from loading on dedicated servers, and the MOD bus is where the
 * registration event is posted.
 */
@Mod.EventBusSubscriber(modid = "taczfieldpickup", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModKeyBindings {

    /**
     * Translation key that groups both mappings under one heading.
     */
    public static final String CATEGORY = "key.categories.taczfieldpickup";

    // 70 is the GLFW key code for F
    public static final KeyMapping PICKUP_GUN = new KeyMapping(
        "key.taczfieldpickup.pickup_gun",
        InputConstants.Type.KEYSYM,
        70,
        CATEGORY
    );

    /**
     * The default key code is read from InputConstants.f_84822_ instead of being written as a
     * number.
     */
    public static final KeyMapping OPEN_CONFIG = new KeyMapping(
        "key.taczfieldpickup.open_config",
        InputConstants.Type.KEYSYM,
        InputConstants.f_84822_.m_84873_(),
        CATEGORY
    );

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Unregistered mappings never appear in controls or receive key input.
        event.register(PICKUP_GUN);
        event.register(OPEN_CONFIG);
    }
}
