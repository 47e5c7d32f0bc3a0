/*
 * Limits how many guns a player may keep in hotbar slots 0 to 8, checked on the server from the
 * player tick handler every tenth tick. onPlayerTick calls enforceHotbarLimit, which gets a limit
 * from getEffectiveLimit and a count from countGunsInHotbar. It then removes the excess guns from
 * the highest slots downward, passes each to GunPickupHandler.dropInLookDirection, and sends the
 * player a message.
 */
package com.cytelix.taczfieldpickup.event;

import com.cytelix.taczfieldpickup.config.ModConfig;
import com.tacz.guns.api.item.IGun;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 快捷栏武器数量限制处理器
 *
 * 功能：
 * 1. 限制快捷栏（9格）中枪械的最大数量
 * 2. 超过限制时，将多余枪械沿玩家朝向抛出
 * 3. 限制仅对生存/冒险模式生效，创造/旁观模式不受限制
 *
 * 配置值 10 表示不限制
 */
@Mod.EventBusSubscriber(modid = "taczfieldpickup")
public class HotbarWeaponLimitHandler
{
    /**
     * 配置值表示不限制的阈值
     */
    public static final int UNLIMITED = 10;

    /**
     * 获取当前有效的限制数量
     *
     * @param player 玩家
     * @return 最大允许携带武器数，Integer.MAX_VALUE 表示不限制
     */
    public static int getEffectiveLimit(Player player)
    {
        // 创造/旁观模式不限制
        if (player.m_7500_() || player.m_5833_())
        {
            // Integer.MAX_VALUE is the "no limit" sentinel; enforceHotbarLimit tests for it by
            // equality and skips all work.
            return Integer.MAX_VALUE;
        }

        int configValue = ModConfig.HOTBAR_GUN_LIMIT.get();
        // 10 表示不限制
        if (configValue >= UNLIMITED)
        {
            // Any config value at or above 10, such as 12, counts as unlimited, not only 10
            // itself.
            return Integer.MAX_VALUE;
        }
        return configValue;
    }

    /**
     * 统计快捷栏中的枪械数量
     *
     * @param player 玩家
     * @return 快捷栏中枪械数量
     */
    public static int countGunsInHotbar(Player player)
    {
        int count = 0;
        Inventory inv = player.m_150109_();
        // Only the nine hotbar slots are counted, and each gun stack counts once whatever its
        // size.
        for (int i = 0; i < 9; i++)
        {
            if (inv.m_8020_(i).m_41720_() instanceof IGun)
            {
                count++;
            }
        }
        return count;
    }

    /**
     * 检查并执行快捷栏限制
     * 如果超过限制，将多余的枪械沿玩家朝向抛出
     *
     * @param player 玩家
     */
    public static void enforceHotbarLimit(ServerPlayer player)
    {
        int limit = getEffectiveLimit(player);
        if (limit == Integer.MAX_VALUE)
        {
            return;
        }

        Inventory inv = player.m_150109_();
        int gunCount = countGunsInHotbar(player);
        // With a limit of 2 and three hotbar guns, excess is 1, so only the gun in the
        // highest-numbered slot is dropped.
        int excess = gunCount - limit;

        if (excess <= 0)
        {
            return;
        }

        // 从快捷栏末尾开始抛出多余的枪
        for (int i = 8; i >= 0 && excess > 0; i--)
        {
            // Scanning from slot 8 down keeps the guns in lower slots, and the loop stops as soon
            // as excess reaches zero.
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41720_() instanceof IGun)
            {
                ItemStack dropped = stack.m_41777_();
                inv.m_6836_(i, ItemStack.f_41583_);
                GunPickupHandler.dropInLookDirection(player, dropped);
                excess--;
            }
        }

        // 通知玩家
        player.m_5661_(
            Component.m_237115_("message.taczfieldpickup.hotbar_limit_exceeded"),
            true
        );
    }

    /**
     * 玩家 Tick 事件：定期检查快捷栏限制
     * 每 10 tick 检查一次
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Only the END phase is handled, so the check runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END)
        {
            return;
        }

        Player player = event.player;
        // Enforcement happens only on the server side, for ServerPlayer instances.
        if (player.m_9236_().f_46443_ || !(player instanceof ServerPlayer serverPlayer))
        {
            return;
        }

        // 每 10 tick 检查一次
        if (player.f_19797_ % 10 != 0)
        {
            return;
        }

        // Because of the modulo on f_19797_, an over-limit hotbar can last up to nine ticks before
        // being corrected.
        enforceHotbarLimit(serverPlayer);
    }
}
