// Stand-in of Minecraft 1.20.1's Window, not the real class: the default 854 x 480 window at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    public int m_85445_() {
        return 427;
    }

    public int m_85446_() {
        return 240;
    }
}
