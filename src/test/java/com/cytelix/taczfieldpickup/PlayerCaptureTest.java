/*
 * Checks how guns are handled on death: with capture on, guns in hotbar slots drop beside the body
 * and a gun in backpack slot 12 stays; with capture off, nothing drops.
 */
package com.cytelix.taczfieldpickup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytelix.taczfieldpickup.config.ModConfig;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.Test;

class PlayerCaptureTest extends ModTest
{
    @Test
    void onDeathHotbarGunsLieAroundTheBodyAndBackpackGunsStay()
    {
        inventory.m_6836_(0, gun());
        inventory.m_6836_(4, gun());
        inventory.m_6836_(12, gun());
        player.m_6074_();
        assertEquals(List.of("", "", "M4A1"), List.of(name(0), name(4), name(12)));
        List<ItemEntity> dropped = itemsOnGround();
        assertEquals(2, dropped.size());
        // Each dropped gun's distance measure to the player must be under 1.0.
        dropped.forEach(gun -> assertTrue(gun.m_20280_(player) < 1.0));
    }

    @Test
    void withCaptureOffNothingDrops()
    {
        ModConfig.PLAYER_CAPTURE_ENABLED.set(false);
        inventory.m_6836_(0, gun());
        player.m_6074_();
        assertEquals("M4A1", name(0));
        assertTrue(itemsOnGround().isEmpty());
    }
}
