/*
 * Loads the mod once per class, then before each test opens a fresh world and puts every config
 * value and HUD element back to a fixed state, so a test may change them freely. Its helpers drop
 * guns, aim and press the pickup key with client ticks around each step, tick the server world,
 * and read slot names and nearby items.
 */
package com.cytelix.taczfieldpickup;

import com.cytelix.taczfieldpickup.client.ModKeyBindings;
import com.cytelix.taczfieldpickup.client.PickupElementType;
import com.cytelix.taczfieldpickup.config.ModConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import start.FieldPickupStart;

/** The mod loaded as the start loads it, in a 1920 x 1080 window, with a new world and default settings for each test. */
abstract class ModTest
{
    static final Minecraft MC = Minecraft.m_91087_();
    static final Item STICK = new Item("item.minecraft.stick");
    ServerPlayer player;
    Inventory inventory;

    @BeforeAll
    static void loadMod() throws Exception
    {
        FieldPickupStart.loadMod();
        // At the stub window's GUI scale of 2, this window gives the HUD a 960 x 540 area.
        MC.m_91268_().width = 1920;
        MC.m_91268_().height = 1080;
    }

    @BeforeEach
    void openWorld()
    {
        player = MC.openWorld();
        inventory = player.m_150109_();
        ModConfig.IMMERSIVE_PICKUP_ENABLED.set(true);
        ModConfig.ALLOW_BACKPACK_PICKUP.set(true);
        ModConfig.SHOW_ATTACHMENTS.set(false);
        ModConfig.HOTBAR_GUN_LIMIT.set(2);
        ModConfig.PLAYER_CAPTURE_ENABLED.set(true);
        for (PickupElementType type : PickupElementType.values()) type.resetToDefault();
        // The key mappings are static and outlive each world, so a key left down by an earlier
        // test is released here.
        release();
    }

    static ItemStack gun()
    {
        return FieldPickupStart.gun("tacz:m4a1", "M4A1");
    }

    ItemEntity dropGun(double x, double z)
    {
        return FieldPickupStart.dropGun(player, "tacz:ak47", "AK-47", x, z);
    }

    ItemEntity drop(ItemStack stack, double x, double z)
    {
        return FieldPickupStart.drop(player, stack, x, z);
    }

    void pressAt(Entity target)
    {
        FieldPickupStart.aimAt(player, target);
        // One tick runs before the press, so the new aim is seen with the key still up, and
        // another runs after it so the press is handled.
        MC.m_91398_();
        ModKeyBindings.PICKUP_GUN.press(true);
        MC.m_91398_();
    }

    void release()
    {
        ModKeyBindings.PICKUP_GUN.press(false);
        MC.m_91398_();
    }

    void tapAt(Entity target)
    {
        pressAt(target);
        release();
    }

    void holdAt(Entity target, long millis) throws InterruptedException
    {
        pressAt(target);
        // The hold is timed by real sleep, not by ticks, and the extra tick lets the mod see the
        // elapsed time before the release.
        Thread.sleep(millis);
        MC.m_91398_();
        release();
    }

    void tickWorld(int ticks)
    {
        for (int i = 0; i < ticks; i++) player.m_9236_().tick();
    }

    String name(int slot)
    {
        ItemStack stack = inventory.m_8020_(slot);
        // An empty slot reads as "", which the tests compare against.
        return stack.m_41619_() ? "" : stack.m_41786_().getString();
    }

    List<ItemEntity> itemsOnGround()
    {
        // Every item entity within 10 blocks of the player's box counts.
        return player.m_9236_().m_6443_(ItemEntity.class, player.m_20191_().m_82400_(10), e -> true);
    }

    static String text(String key)
    {
        return Component.m_237115_(key).getString();
    }
}
