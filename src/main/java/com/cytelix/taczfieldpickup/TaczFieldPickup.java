/*
 * Mod entry point: the constructor registers the common config spec as
 * taczfieldpickup-common.toml, then creates the network channel together with its pickup packets.
 */
package com.cytelix.taczfieldpickup;

import com.cytelix.taczfieldpickup.config.ModConfig;
import com.cytelix.taczfieldpickup.networking.ModMessages;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("taczfieldpickup")
public class TaczFieldPickup
{
    public static final Logger LOGGER = LoggerFactory.getLogger("taczfieldpickup");

    public TaczFieldPickup()
    {
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC,
                "taczfieldpickup-common.toml");
        ModMessages.register();
    }
}
