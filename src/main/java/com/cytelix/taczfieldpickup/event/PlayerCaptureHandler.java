/*
 * On a server player's death, while capture is enabled, each gun stack in hotbar slots 0 to 8 is
 * taken out of the inventory. Each one is spawned as an item entity on a ring of radius 0.5 around
 * the body. The method then logs the name, the truncated position and the number of guns dropped.
 * Main-inventory slots and non-gun items are left alone.
 */
package com.cytelix.taczfieldpickup.event;

import com.cytelix.taczfieldpickup.TaczFieldPickup;
import com.cytelix.taczfieldpickup.config.ModConfig;
import com.tacz.guns.api.item.IGun;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 玩家捕获：玩家死亡时，将快捷栏中的枪械直接掉落在尸体周围。
 */
@Mod.EventBusSubscriber(modid = "taczfieldpickup")
public class PlayerCaptureHandler
{
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event)
    {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().f_46443_) return;

        // 总开关：显式控制是否启用死亡刷枪功能。
        if (!ModConfig.PLAYER_CAPTURE_ENABLED.get()) return;

        dropHotbarGunsInPlace(player);
    }

    private static void dropHotbarGunsInPlace(ServerPlayer player)
    {
        Inventory inv = player.m_150109_();
        Level level = player.m_9236_();

        double x = player.m_20185_();
        double y = player.m_20186_() + 0.5;
        double z = player.m_20189_();

        // Used only for the log line below.
        int dropped = 0;

        for (int i = 0; i < 9; i++)
        {
            ItemStack stack = inv.m_8020_(i);
            if (!(stack.m_41720_() instanceof IGun)) continue;

            // The slot is emptied before spawning and the entity gets a copy, so the gun exists
            // only as the dropped entity.
            inv.m_6836_(i, ItemStack.f_41583_);

            // 按槽位序号在尸体周围散布（半径 0.5 格）
            double angle  = i * (2 * Math.PI / 9) + Math.PI / 18;
            double spread = 0.5;
            // Each slot gets its own angle, i × 40° + 10°; for slot 0 that is 10°, giving ox ≈
            // 0.49 and oz ≈ 0.09.
            double ox = Math.cos(angle) * spread;
            double oz = Math.sin(angle) * spread;

            ItemEntity item = new ItemEntity(level, x + ox, y, z + oz, stack.m_41777_());
            // 给一点轻微的向外动量，让枪支不叠在一起
            item.m_20334_(ox * 0.15, 0.1, oz * 0.15);
            // 短暂的拾取延迟
            item.m_32010_(10);

            level.m_7967_(item);
            dropped++;
        }

        // The int casts truncate toward zero, so an x of -3.7 is logged as -3.
        TaczFieldPickup.LOGGER.info(
            "[PlayerCapture] {} died at ({}, {}, {}): dropped {} hotbar gun(s)",
            player.m_7755_().getString(),
            (int)x, (int)y, (int)z, dropped
        );
    }
}
