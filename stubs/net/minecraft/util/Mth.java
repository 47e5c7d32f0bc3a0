// Stand-in of Minecraft 1.20.1's Mth, not the real class.
package net.minecraft.util;

public class Mth {
    /**
     * Exact here; Minecraft's sin and cos use a lookup table.
     */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }
}
