// Stand-in of Minecraft 1.20.1's Player, not the real class: 0.6 x 1.8, eye height 1.62.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final String name;
    /** Host: the game mode, and the messages shown to the player (action bar or chat). */
    public GameType gameType = GameType.SURVIVAL;
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(level, 0.6F, 1.8F, 1.62F);
        this.name = name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public boolean m_7500_() {
        return gameType == GameType.CREATIVE;
    }

    public boolean m_5833_() {
        return gameType == GameType.SPECTATOR;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    /** A tick: Forge's player tick events around it, and the items the player touches. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_5833_()) {
            m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82400_(1.0), e -> true).forEach(e -> e.m_6123_(this));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
