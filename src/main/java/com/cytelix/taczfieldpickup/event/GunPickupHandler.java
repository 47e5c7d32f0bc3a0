/*
 * Handles gun items, meaning stacks whose item is an IGun, on the server. While immersive pickup
 * is on, the walk-over pickup is cancelled for guns, so a gun is collected only through
 * handlePickup. handlePickup checks the player, the entity, the item type and a squared distance
 * of at most 36, then sends the stack to the hotbar or the backpack. The hotbar path gets the gun
 * limit and the current gun count from HotbarWeaponLimitHandler. When the hotbar is full it throws
 * the held item through dropTowardTarget. Every placement stores a copy of the ground stack.
 */
package com.cytelix.taczfieldpickup.event;

import com.cytelix.taczfieldpickup.config.ModConfig;
import com.tacz.guns.api.item.IGun;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "taczfieldpickup")
public class GunPickupHandler
{
    /**
     * Compared as a square against the player's squared distance, so the limit is 6.0 × 6.0 = 36.
     */
    private static final double PICKUP_RANGE = 6.0;

    /**
     * Only gun stacks with the config flag on are cancelled; every other item keeps the normal
     * pickup.
     */
    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event)
    {
        ItemStack itemStack = event.getItem().m_32055_();

        if (ModConfig.IMMERSIVE_PICKUP_ENABLED.get() && itemStack.m_41720_() instanceof IGun)
        {
            event.setCanceled(true);
        }
    }

    /**
     * Handle pickup of a gun entity.
     *
     * @param toBackpack true → put into backpack (non-hotbar slots first, then hotbar)
     *                   false → put into hotbar slot (overflow: drop held item if not empty, else inventory)
     */
    public static void handlePickup(ServerPlayer player, ItemEntity itemEntity, boolean toBackpack)
    {
        // Any failed check returns early, so nothing changes in the inventory or the world.
        if (player == null || itemEntity == null || itemEntity.m_213877_())
        {
            return;
        }

        ItemStack gunStack = itemEntity.m_32055_();
        if (!(gunStack.m_41720_() instanceof IGun))
        {
            return;
        }

        double distanceSq = player.m_20280_(itemEntity);
        // Comparing squares avoids a square root; a squared distance of 40 is over 36 and is
        // rejected.
        if (distanceSq > PICKUP_RANGE * PICKUP_RANGE)
        {
            return;
        }

        if (toBackpack)
        {
            pickupToBackpack(player, itemEntity, gunStack);
        }
        else
        {
            pickupToHotbar(player, itemEntity, gunStack);
        }
    }

    /**
     * Normal pickup: while under the hotbar gun limit, put the gun into the selected slot,
     * or the first empty hotbar slot. Otherwise throw the held item toward the ground entity
     * and put the gun in its place.
     */
    private static void pickupToHotbar(ServerPlayer player, ItemEntity itemEntity, ItemStack gunStack)
    {
        Inventory inv = player.m_150109_();
        // While under the limit (for example, limit 2 and one gun in the hotbar), the gun goes
        // into an empty hotbar slot.
        int limit = HotbarWeaponLimitHandler.getEffectiveLimit(player);
        int gunCount = HotbarWeaponLimitHandler.countGunsInHotbar(player);

        if (gunCount < limit)
        {
            // The selected slot is tried first, then slots 0 to 8 in order.
            if (inv.m_8020_(inv.f_35977_).m_41619_())
            {
                inv.m_6836_(inv.f_35977_, gunStack.m_41777_());
                itemEntity.m_146870_();
                return;
            }
            // If no hotbar slot is empty, even while under the limit, control falls through to the
            // held-item branch below.
            for (int i = 0; i < 9; i++)
            {
                if (inv.m_8020_(i).m_41619_())
                {
                    inv.m_6836_(i, gunStack.m_41777_());
                    itemEntity.m_146870_();
                    return;
                }
            }
        }

        // 手持槽有物品则抛出该物品再放新枪；空则放入背包
        int heldSlot = inv.f_35977_;
        ItemStack held = inv.m_8020_(heldSlot);
        if (!held.m_41619_())
        {
            // The aim point is 0.2 above the ground entity, so the thrown item flies from the eyes
            // toward the spot where the gun was lying.
            Vec3 target = itemEntity.m_20182_().m_82520_(0, 0.2, 0);
            // The slot is emptied before the drop, but held still refers to the original stack,
            // which is thrown and then replaced by the gun copy.
            inv.m_6836_(heldSlot, ItemStack.f_41583_);
            dropTowardTarget(player, held, target);
            inv.m_6836_(heldSlot, gunStack.m_41777_());
            itemEntity.m_146870_();
        }
        else
        {
            // With an empty hand and no room in the hotbar, the gun goes to main slots 9 to 35
            // instead.
            for (int i = 9; i < 36; i++)
            {
                if (inv.m_8020_(i).m_41619_())
                {
                    inv.m_6836_(i, gunStack.m_41777_());
                    itemEntity.m_146870_();
                    return;
                }
            }
            // Nothing has been placed and the ground entity is left as it was.
            player.m_5661_(Component.m_237115_("message.taczfieldpickup.backpack_full"), true);
        }
    }

    /**
     * Backpack pickup: put gun into backpack.
     * Finds the first empty slot outside the 9-slot hotbar, then falls back to an empty
     * hotbar slot. If none exists, shows "backpack full" message.
     */
    private static void pickupToBackpack(ServerPlayer player, ItemEntity itemEntity, ItemStack gunStack)
    {
        Inventory inv = player.m_150109_();

        // The main slots are searched first; the hotbar is used only when all 27 of them are
        // occupied.
        for (int i = 9; i < 36; i++)
        {
            if (inv.m_8020_(i).m_41619_())
            {
                inv.m_6836_(i, gunStack.m_41777_());
                itemEntity.m_146870_();
                return;
            }
        }

        for (int i = 0; i < 9; i++)
        {
            if (inv.m_8020_(i).m_41619_())
            {
                inv.m_6836_(i, gunStack.m_41777_());
                itemEntity.m_146870_();
                return;
            }
        }

        // Reached only when all 36 slots are occupied; the gun stays on the ground.
        player.m_5661_(Component.m_237115_("message.taczfieldpickup.backpack_full"), true);
    }

    public static void dropItemInDirection(ServerPlayer player, ItemStack stack, Vec3 direction)
    {
        if (stack.m_41619_())
        {
            return;
        }

        // The yaw in degrees is converted to radians, and hx and hz are the horizontal facing
        // components derived from it.
        float yawRad = player.m_146908_() * ((float) Math.PI / 180.0F);
        double hx = -Mth.m_14031_(yawRad);
        double hz = Mth.m_14089_(yawRad);
        Vec3 eyePos = player.m_146892_();
        // The item spawns 0.7 ahead along the facing direction and 0.3 below eye height.
        Vec3 pos = new Vec3(eyePos.f_82479_ + hx * 0.7, eyePos.f_82480_ - 0.3, eyePos.f_82481_ + hz * 0.7);

        // 方向向量过短时改用水平朝向
        Vec3 vel = direction.m_82556_() < 1.0E-6 ? new Vec3(hx, 0.0, hz) : direction.m_82541_();

        // The stack passed in is given to the entity as it is, not copied.
        ItemEntity entity = new ItemEntity(player.m_9236_(), pos.f_82479_, pos.f_82480_, pos.f_82481_, stack);
        // The velocity is half of vel with 0.08 added upward; for vel (0, 0, 1) this gives (0,
        // 0.08, 0.5).
        entity.m_20334_(vel.f_82479_ * 0.5, vel.f_82480_ * 0.5 + 0.08, vel.f_82481_ * 0.5);
        entity.m_32010_(40);
        entity.m_20242_(false);
        player.m_9236_().m_7967_(entity);
    }

    /**
     * 沿玩家视线方向抛出物品
     */
    public static void dropInLookDirection(ServerPlayer player, ItemStack stack)
    {
        dropItemInDirection(player, stack, player.m_20154_());
    }

    /**
     * 朝 targetPos 方向抛出物品
     */
    public static void dropTowardTarget(ServerPlayer player, ItemStack stack, Vec3 targetPos)
    {
        // The direction runs from the eyes to the target; if the target is at the eyes, the
        // short-vector fallback in dropItemInDirection uses the facing direction instead.
        Vec3 dir = targetPos.m_82546_(player.m_146892_());
        dropItemInDirection(player, stack, dir);
    }
}
