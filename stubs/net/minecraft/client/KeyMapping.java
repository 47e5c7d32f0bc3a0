// Stand-in of Minecraft 1.20.1's KeyMapping, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    /** The key mappings registered with the game's options. */
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final InputConstants.Key key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.key = new InputConstants.Key(keyCode);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public boolean m_90857_() {
        return down;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Host: the player presses (true) or releases (false) the key; the game only sees registered mappings. */
    public void press(boolean pressed) {
        if (!ALL.contains(this)) return;
        if (pressed && !down) clickCount++;
        down = pressed;
    }
}
