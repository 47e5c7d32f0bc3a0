/*
 * Ties each pickup HUD element to its own group of ModConfig entries: X and Y offset, anchor,
 * scale, background toggle and background color. Callers pick a constant and read or write its
 * layout through that constant, so they never name the config entries directly. The getters and
 * setters each switch on the constant to reach the matching entry. resetToDefault writes every
 * setting back through those same setters, using per-constant defaults from the private helpers
 * below.
 */
package com.cytelix.taczfieldpickup.client;

import com.cytelix.taczfieldpickup.config.ModConfig;

import net.minecraft.network.chat.Component;

public enum PickupElementType {
    NAME("name"),
    THUMBNAIL("thumbnail"),
    KEY_HINT("keyhint"),
    PROGRESS_BAR("progress");

    /**
     * Appended to "hud.taczfieldpickup.element." in getDisplayName, so changing a key changes
     * which display name is looked up.
     */
    private final String key;

    PickupElementType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * The getters use switch expressions that cover all four constants with no default branch, so
     * adding a constant fails to compile until every getter gets a case.
     */
    public int getOffsetX() {
        return switch (this) {
            case NAME -> ModConfig.NAME_X.get();
            case THUMBNAIL -> ModConfig.THUMB_X.get();
            case KEY_HINT -> ModConfig.KEYHINT_X.get();
            case PROGRESS_BAR -> ModConfig.PROGRESS_X.get();
        };
    }

    public int getOffsetY() {
        return switch (this) {
            case NAME -> ModConfig.NAME_Y.get();
            case THUMBNAIL -> ModConfig.THUMB_Y.get();
            case KEY_HINT -> ModConfig.KEYHINT_Y.get();
            case PROGRESS_BAR -> ModConfig.PROGRESS_Y.get();
        };
    }

    public int getAnchor() {
        return switch (this) {
            case NAME -> ModConfig.NAME_ANCHOR.get();
            case THUMBNAIL -> ModConfig.THUMB_ANCHOR.get();
            case KEY_HINT -> ModConfig.KEYHINT_ANCHOR.get();
            case PROGRESS_BAR -> ModConfig.PROGRESS_ANCHOR.get();
        };
    }

    public double getScale() {
        return switch (this) {
            case NAME -> ModConfig.NAME_SCALE.get();
            case THUMBNAIL -> ModConfig.THUMB_SCALE.get();
            case KEY_HINT -> ModConfig.KEYHINT_SCALE.get();
            case PROGRESS_BAR -> ModConfig.PROGRESS_SCALE.get();
        };
    }

    public boolean isBackgroundEnabled() {
        return switch (this) {
            case NAME -> ModConfig.NAME_BG_ENABLED.get();
            case THUMBNAIL -> ModConfig.THUMB_BG_ENABLED.get();
            case KEY_HINT -> ModConfig.KEYHINT_BG_ENABLED.get();
            case PROGRESS_BAR -> ModConfig.PROGRESS_BG_ENABLED.get();
        };
    }

    public int getBackgroundColor() {
        return switch (this) {
            case NAME -> ModConfig.NAME_BG_COLOR.get();
            case THUMBNAIL -> ModConfig.THUMB_BG_COLOR.get();
            case KEY_HINT -> ModConfig.KEYHINT_BG_COLOR.get();
            case PROGRESS_BAR -> ModConfig.PROGRESS_BG_COLOR.get();
        };
    }

    /**
     * The setters use switch statements, which the compiler does not require to be exhaustive, so
     * a new constant with no case here would silently write nothing.
     */
    public void setOffsetX(int value) {
        switch (this) {
            case NAME -> ModConfig.NAME_X.set(value);
            case THUMBNAIL -> ModConfig.THUMB_X.set(value);
            case KEY_HINT -> ModConfig.KEYHINT_X.set(value);
            case PROGRESS_BAR -> ModConfig.PROGRESS_X.set(value);
        }
    }

    public void setOffsetY(int value) {
        switch (this) {
            case NAME -> ModConfig.NAME_Y.set(value);
            case THUMBNAIL -> ModConfig.THUMB_Y.set(value);
            case KEY_HINT -> ModConfig.KEYHINT_Y.set(value);
            case PROGRESS_BAR -> ModConfig.PROGRESS_Y.set(value);
        }
    }

    public void setAnchor(int value) {
        switch (this) {
            case NAME -> ModConfig.NAME_ANCHOR.set(value);
            case THUMBNAIL -> ModConfig.THUMB_ANCHOR.set(value);
            case KEY_HINT -> ModConfig.KEYHINT_ANCHOR.set(value);
            case PROGRESS_BAR -> ModConfig.PROGRESS_ANCHOR.set(value);
        }
    }

    public void setScale(double value) {
        switch (this) {
            case NAME -> ModConfig.NAME_SCALE.set(value);
            case THUMBNAIL -> ModConfig.THUMB_SCALE.set(value);
            case KEY_HINT -> ModConfig.KEYHINT_SCALE.set(value);
            case PROGRESS_BAR -> ModConfig.PROGRESS_SCALE.set(value);
        }
    }

    public void setBackgroundEnabled(boolean value) {
        switch (this) {
            case NAME -> ModConfig.NAME_BG_ENABLED.set(value);
            case THUMBNAIL -> ModConfig.THUMB_BG_ENABLED.set(value);
            case KEY_HINT -> ModConfig.KEYHINT_BG_ENABLED.set(value);
            case PROGRESS_BAR -> ModConfig.PROGRESS_BG_ENABLED.set(value);
        }
    }

    public void setBackgroundColor(int value) {
        switch (this) {
            case NAME -> ModConfig.NAME_BG_COLOR.set(value);
            case THUMBNAIL -> ModConfig.THUMB_BG_COLOR.set(value);
            case KEY_HINT -> ModConfig.KEYHINT_BG_COLOR.set(value);
            case PROGRESS_BAR -> ModConfig.PROGRESS_BG_COLOR.set(value);
        }
    }

    /**
     * The result depends only on the key, not on any config value.
     */
    public Component getDisplayName() {
        return Component.m_237115_("hud.taczfieldpickup.element." + key);
    }

    /**
     * Sets every field of the element, beginning with anchor 4 for all constants, and takes the
     * other values from the helpers below. For example, THUMBNAIL resets to x 0, y 68, scale 3.5
     * and background off, while PROGRESS_BAR resets to x 0, y 126, scale 1.0 and background on.
     */
    public void resetToDefault() {
        setAnchor(4);
        setOffsetX(defaultX());
        setOffsetY(defaultY());
        setScale(defaultScale());
        setBackgroundEnabled(defaultBackgroundEnabled());
        setBackgroundColor(defaultBackgroundColor());
    }

    private int defaultX() {
        // NAME gets 1 here, and every other element gets 0.
        return this == PickupElementType.NAME ? 1 : 0;
    }

    private int defaultY() {
        // The defaults grow in declaration order (34, 68, 110, 126), which stacks the elements
        // downward when they share the same anchor.
        return switch (this) {
            case NAME -> 34;
            case THUMBNAIL -> 68;
            case KEY_HINT -> 110;
            case PROGRESS_BAR -> 126;
        };
    }

    private double defaultScale() {
        return switch (this) {
            // THUMBNAIL's 3.5 is much larger than the others, and KEY_HINT and PROGRESS_BAR both
            // stay at 1.0.
            case NAME -> 1.1;
            case THUMBNAIL -> 3.5;
            case KEY_HINT -> 1.0;
            case PROGRESS_BAR -> 1.0;
        };
    }

    private int defaultBackgroundColor() {
        // Every element shares the same default color, so the four elements differ by default only
        // in whether the background is enabled.
        return ModConfig.DEFAULT_BG_COLOR;
    }

    /**
     * Public, unlike the other default helpers. It returns true only for PROGRESS_BAR, so that is
     * the only element reset with a background.
     */
    public boolean defaultBackgroundEnabled() {
        return this == PROGRESS_BAR;
    }
}
