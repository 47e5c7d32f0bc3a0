/*
 * Drives the pickup key through ModTest's tap and hold helpers against guns dropped near the
 * player, then checks which slot each gun lands in. It covers the selected or first empty hotbar
 * slot on a tap, the backpack on a hold, swaps at the hotbar gun limit of 2, walking-over pickup,
 * reach, and the full-backpack message.
 */
package com.cytelix.taczfieldpickup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytelix.taczfieldpickup.config.ModConfig;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class GunPickupTest extends ModTest
{
    @Test
    void tapPutsTheGunIntoTheSelectedHotbarSlot()
    {
        // Selecting slot 3 shows that a tap uses the selected slot rather than slot 0.
        inventory.f_35977_ = 3;
        ItemEntity gun = dropGun(0, 2);
        tapAt(gun);
        assertEquals("AK-47", name(3));
        assertTrue(gun.m_213877_());
    }

    @Test
    void holdPastHalfASecondPutsTheGunPastTheHotbar() throws Exception
    {
        // The 550 ms hold must put the gun in slot 9, the first slot past the hotbar, and leave
        // slot 0 empty.
        holdAt(dropGun(0, 2), 550);
        assertEquals("AK-47", name(9));
        assertEquals("", name(0));
    }

    @Test
    void walkingOverAGunTakesItOnlyWhileImmersivePickupIsOff()
    {
        // Immersive pickup is on after ModTest's setup, so one tick takes the stick at 0.5 blocks
        // but leaves the gun at the player's feet.
        ItemEntity gun = dropGun(0, 0);
        ItemEntity stick = drop(new ItemStack(STICK), 0, 0.5);
        tickWorld(1);
        assertFalse(gun.m_213877_());
        assertTrue(stick.m_213877_());

        // With immersive pickup off, the next tick takes the gun into slot 1, because the stick
        // already filled slot 0.
        ModConfig.IMMERSIVE_PICKUP_ENABLED.set(false);
        tickWorld(1);
        assertTrue(gun.m_213877_());
        assertEquals("AK-47", name(1));
    }

    @Test
    void tapFillsTheFirstEmptyHotbarSlotWhenTheSelectedOneIsTaken()
    {
        // Slot 0 is both the selected slot and taken, so the gun must go to slot 1, the first
        // empty hotbar slot.
        inventory.m_6836_(0, new ItemStack(STICK));
        tapAt(dropGun(0, 2));
        assertEquals(List.of("Stick", "AK-47"), List.of(name(0), name(1)));
    }

    @Test
    void atTheLimitTheHeldItemIsThrownTowardTheGunAndTheGunTakesItsPlace()
    {
        // Two M4A1s in slots 1 and 2 reach the limit of 2, while a stick sits in the selected slot
        // 0.
        inventory.m_6836_(0, new ItemStack(STICK));
        inventory.m_6836_(1, gun());
        inventory.m_6836_(2, gun());
        tapAt(dropGun(1.5, 2));
        assertEquals("AK-47", name(0));
        ItemEntity thrown = itemsOnGround().get(0);
        assertEquals("Stick", thrown.m_32055_().m_41786_().getString());
        // The gun lies at positive x and z, so the thrown stick must move positively on both axes
        // to head toward it.
        assertTrue(thrown.m_20184_().f_82479_ > 0 && thrown.m_20184_().f_82481_ > 0);
    }

    @Test
    void atTheLimitWithAnEmptyHandTheGunGoesIntoTheBackpack()
    {
        // Two guns reach the limit and the selected slot 5 is empty, so the gun skips slots 2 and
        // 5 for slot 9 and nothing is thrown.
        inventory.m_6836_(0, gun());
        inventory.m_6836_(1, gun());
        inventory.f_35977_ = 5;
        tapAt(dropGun(0, 2));
        assertEquals(List.of("", "", "AK-47"), List.of(name(2), name(5), name(9)));
        assertTrue(itemsOnGround().isEmpty());
    }

    @Test
    void nothingIsTakenBeyondSixBlocksOrForANonGun()
    {
        player.gameType = GameType.CREATIVE;
        ItemEntity far = dropGun(0, 2);
        // Moving the gun to (0, 6.3, 2) puts it about 6.6 blocks from the origin: the HUD still
        // names it, but the tap must not take it.
        far.m_6034_(0, 6.3, 2);
        pressAt(far);
        assertTrue(MC.renderFrame().strings.contains("AK-47"));
        release();
        assertFalse(far.m_213877_());

        ItemEntity stick = drop(new ItemStack(STICK), 0, 2);
        tapAt(stick);
        assertFalse(stick.m_213877_());
        assertEquals("", name(0));
    }

    @Test
    void holdWithAFullBackpackFallsBackToTheHotbarThenShowsTheMessage() throws Exception
    {
        // Filling slots 9-35 leaves no backpack room, so the hold falls back to hotbar slot 0, and
        // slot 36 stays empty.
        for (int slot = 9; slot < 36; slot++) inventory.m_6836_(slot, new ItemStack(STICK));
        holdAt(dropGun(0, 2), 550);
        assertEquals(List.of("AK-47", ""), List.of(name(0), name(36)));

        // Slots 0-35 are now all taken, and the hotbar holds only one gun, so the second hold
        // leaves the gun on the ground and sends the backpack-full message.
        for (int slot = 1; slot < 9; slot++) inventory.m_6836_(slot, new ItemStack(STICK));
        ItemEntity gun = dropGun(0, 2);
        holdAt(gun, 550);
        assertFalse(gun.m_213877_());
        assertEquals(text("message.taczfieldpickup.backpack_full"), player.messages.get(0).getString());
    }
}
