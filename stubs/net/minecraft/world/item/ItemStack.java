// Stand-in of Minecraft 1.20.1's ItemStack, not the real class: its tag is a plain data map.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    public final Map<String, Object> data = new HashMap<>();
    private final Item item;
    private final int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() {
        return item;
    }

    /**
     * Minecraft also counts an air item as empty, but this stub checks only for a null item or a
     * count of zero or less.
     */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.data.putAll(data);
        return copy;
    }

    public Component m_41786_() {
        return item.m_7626_(this);
    }
}
