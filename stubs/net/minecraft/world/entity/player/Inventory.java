// Stand-in of Minecraft 1.20.1's Inventory, not the real class: 36 slots, 0-8 the hotbar,
// then the four armor slots (36-39) and the offhand (40), which the container size counts and add leaves alone.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41];
    public int f_35977_;

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public int m_6643_() {
        return items.length;
    }

    /**
     * Never merges with like stacks, unlike Minecraft.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
