/*
 * Checks the hotbar gun limit that world ticks enforce on guns already in the inventory, with
 * ModTest setting the limit to 2.
 */
package com.cytelix.taczfieldpickup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytelix.taczfieldpickup.config.ModConfig;

import java.util.List;

import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class HotbarLimitTest extends ModTest
{
    @Test
    void gunsOverTheLimitAreThrownFromSlotEightDownWithAMessage()
    {
        // Four guns against a limit of 2: the guns in slots 8 and 5 are thrown, highest slot
        // first, and slots 0 and 3 keep theirs.
        for (int slot : new int[] {0, 3, 5, 8}) inventory.m_6836_(slot, gun());
        tickWorld(10);
        assertEquals(List.of("M4A1", "M4A1", "", ""), List.of(name(0), name(3), name(5), name(8)));
        assertEquals(2, itemsOnGround().size());
        assertEquals(text("message.taczfieldpickup.hotbar_limit_exceeded"), player.messages.get(0).getString());
    }

    @Test
    void theLimitIsOffInCreativeAndAtTen()
    {
        for (int slot = 0; slot < 4; slot++) inventory.m_6836_(slot, gun());
        player.gameType = GameType.CREATIVE;
        tickWorld(10);
        player.gameType = GameType.SURVIVAL;
        // Neither the creative ticks nor the survival ticks at a limit of 10 may throw any of the
        // four guns.
        ModConfig.HOTBAR_GUN_LIMIT.set(10);
        tickWorld(10);
        assertTrue(itemsOnGround().isEmpty());
        assertEquals("M4A1", name(3));
    }
}
