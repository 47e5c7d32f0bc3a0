// Stand-in of Minecraft 1.20.1's InputConstants, not the real class.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public static final Key f_84822_ = new Key(-1);

    /**
     * Only KEYSYM exists in this stub; Minecraft's InputConstants.Type also has SCANCODE and
     * MOUSE.
     */
    public enum Type {
        KEYSYM
    }

    public record Key(int m_84873_) {
        public Component m_84875_() {
            return m_84873_ >= 32 && m_84873_ < 127 ? Component.m_237113_(String.valueOf((char) m_84873_))
                    : Component.m_237115_("key.keyboard.unknown");
        }
    }
}
