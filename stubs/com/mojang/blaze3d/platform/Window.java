// Stand-in of Minecraft 1.20.1's Window, not the real class: the default 854 x 480 window at GUI
// scale 2; the host may resize it.
package com.mojang.blaze3d.platform;

public class Window {
    public int width = 854, height = 480, guiScale = 2;

    public int m_85445_() {
        return width / guiScale;
    }

    public int m_85446_() {
        return height / guiScale;
    }
}
