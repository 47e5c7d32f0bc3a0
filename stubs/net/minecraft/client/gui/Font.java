// Stand-in of Minecraft 1.20.1's Font, not the real class: 6 px a character, line height 9.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
