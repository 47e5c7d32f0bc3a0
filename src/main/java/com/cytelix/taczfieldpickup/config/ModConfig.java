/*
 * Declares every setting of the mod in one ForgeConfigSpec, built once in the static initializer.
 * Settings are grouped into four sections: Pickup, HotbarGunLimit, PlayerCapture and UILayout.
 * Each public field is a value handle that other code reads with get(). The spec itself is kept in
 * SPEC, which Forge must register and load before those handles return values from the file.
 * Builder calls must keep their order: each push is closed by a pop before the next section opens,
 * and build runs only after every define.
 */
package com.cytelix.taczfieldpickup.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * 模组配置类
 * 使用 Forge Config API 定义拾取、快捷栏限制、玩家捕获及界面布局相关配置
 */
public class ModConfig
{
    /**
     * Assigned last in the static block, so it contains every entry defined before build() and
     * nothing defined after it.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Each handle is static final and is assigned exactly once in the static block; Java rejects
     * the class if any handle is left unassigned there.
     */
    public static final ForgeConfigSpec.BooleanValue IMMERSIVE_PICKUP_ENABLED;
    public static final ForgeConfigSpec.BooleanValue ALLOW_BACKPACK_PICKUP;
    public static final ForgeConfigSpec.BooleanValue SHOW_ATTACHMENTS;
    /**
     * The range check on the spec keeps the stored value between 1 and 10 inclusive.
     */
    public static final ForgeConfigSpec.IntValue HOTBAR_GUN_LIMIT;
    public static final ForgeConfigSpec.BooleanValue PLAYER_CAPTURE_ENABLED;

    /**
     * The four layout groups (name, thumb, keyhint, progress) share one shape: x and y offsets
     * from -1000 to 1000, a scale from 0.5 to 8.0, and an anchor from 0 to 8. The anchor names in
     * the option text run row by row, so anchor / 3 gives the row and anchor % 3 the column; for
     * example, 5 gives row 1, column 2, which is right center.
     */
    public static final ForgeConfigSpec.IntValue  NAME_X;
    public static final ForgeConfigSpec.IntValue  NAME_Y;
    public static final ForgeConfigSpec.DoubleValue NAME_SCALE;
    public static final ForgeConfigSpec.IntValue  NAME_ANCHOR;

    public static final ForgeConfigSpec.IntValue  THUMB_X;
    public static final ForgeConfigSpec.IntValue  THUMB_Y;
    public static final ForgeConfigSpec.DoubleValue THUMB_SCALE;
    public static final ForgeConfigSpec.IntValue  THUMB_ANCHOR;

    public static final ForgeConfigSpec.IntValue  KEYHINT_X;
    public static final ForgeConfigSpec.IntValue  KEYHINT_Y;
    public static final ForgeConfigSpec.DoubleValue KEYHINT_SCALE;
    public static final ForgeConfigSpec.IntValue  KEYHINT_ANCHOR;

    public static final ForgeConfigSpec.IntValue  PROGRESS_X;
    public static final ForgeConfigSpec.IntValue  PROGRESS_Y;
    public static final ForgeConfigSpec.DoubleValue PROGRESS_SCALE;
    public static final ForgeConfigSpec.IntValue  PROGRESS_ANCHOR;

    /**
     * Each element has one enable flag and one ARGB colour. The colour ranges cover the whole int
     * range so that any 32-bit value is accepted, including negative ones.
     */
    public static final ForgeConfigSpec.BooleanValue NAME_BG_ENABLED;
    public static final ForgeConfigSpec.IntValue     NAME_BG_COLOR;
    public static final ForgeConfigSpec.BooleanValue THUMB_BG_ENABLED;
    public static final ForgeConfigSpec.IntValue     THUMB_BG_COLOR;
    public static final ForgeConfigSpec.BooleanValue KEYHINT_BG_ENABLED;
    public static final ForgeConfigSpec.IntValue     KEYHINT_BG_COLOR;
    public static final ForgeConfigSpec.BooleanValue PROGRESS_BG_ENABLED;
    public static final ForgeConfigSpec.IntValue     PROGRESS_BG_COLOR;

    /**
     * These are plain int constants, not file entries; they serve as defaults for the colour
     * entries below. The literal has its top bit set, so in Java it is a negative int, which is
     * why the colour ranges start at Integer.MIN_VALUE.
     */
    public static final int DEFAULT_BG_COLOR = 0xB0101010;
    public static final int DEFAULT_PROGRESS_TRACK_COLOR = 0xB0101010;

    /**
     * Runs once, when the class is first loaded. Every handle above, and SPEC, is fixed from that
     * point on.
     */
    static
    {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Every define made between this push and the matching pop is stored under the "Pickup"
        // table in the config file.
        b.push("Pickup");
        IMMERSIVE_PICKUP_ENABLED = b
                .comment("Enable immersive gun pickup UI and manual pickup.",
                        "When disabled, guns are picked up like vanilla items (walk over to collect).")
                .define("immersivePickupEnabled", true);
        ALLOW_BACKPACK_PICKUP = b
                .comment("Allow holding the pickup key to put the gun directly into the backpack",
                        "instead of the hotbar.")
                .define("allowBackpackPickup", true);
        SHOW_ATTACHMENTS = b
                .comment("Show installed attachments on the right side of the pickup UI.",
                        "Displays attachment item thumbnails.")
                .define("showAttachments", false);
        // Each pop must match a push. A missing pop would nest every later section inside this one
        // and change its path in the file.
        b.pop();

        b.push("HotbarGunLimit");
        // The default of 2 lets two guns sit in the hotbar before the limit applies.
        HOTBAR_GUN_LIMIT = b
                .comment("Maximum number of guns allowed in the hotbar (1-9).",
                        "Value 10 means unlimited.",
                        "When the count exceeds the limit, the extra guns are automatically",
                        "thrown out in the direction the player is facing.",
                        "Only applies in survival/adventure mode.")
                .defineInRange("hotbarGunLimit", 2, 1, 10);
        b.pop();

        b.push("PlayerCapture");
        // On by default; this is the switch read at the start of the death handler.
        PLAYER_CAPTURE_ENABLED = b
                .comment("Player capture: when a player dies, guns in their hotbar spawn as",
                        "item drops directly on the corpse (no random motion).",
                        "Works independently of the keepInventory game rule — guns still drop",
                        "even when 'keep inventory' is enabled.",
                        "Non-gun items and backpack (main inventory) items are not affected.")
                .define("playerCaptureEnabled", true);
        b.pop();

        // Holds all 24 layout entries: four elements with four settings each, plus eight
        // background entries.
        b.push("UILayout");
        NAME_X      = b.comment("Gun name element: horizontal offset from anchor point (px).")
                .defineInRange("name_x", 1, -1000, 1000);
        NAME_Y      = b.comment("Gun name element: vertical offset from anchor point (px).")
                .defineInRange("name_y", 34, -1000, 1000);
        NAME_SCALE  = b.comment("Gun name element: scale.")
                .defineInRange("name_scale", 1.1, 0.5, 8.0);
        NAME_ANCHOR = b.comment("Gun name element: anchor point. 0=topleft 1=topcenter 2=topright 3=leftcenter 4=center 5=rightcenter 6=bottomleft 7=bottomcenter 8=bottomright.")
                .defineInRange("name_anchor", 4, 0, 8);

        THUMB_X      = b.comment("Thumbnail element: horizontal offset from anchor point (px).")
                .defineInRange("thumb_x", 0, -1000, 1000);
        THUMB_Y      = b.comment("Thumbnail element: vertical offset from anchor point (px).")
                .defineInRange("thumb_y", 68, -1000, 1000);
        // The scale multiplies the 39x13 base size, so the default of 3.5 draws the thumbnail at
        // 136.5 by 45.5 px.
        THUMB_SCALE  = b.comment("Thumbnail element: scale (39x13 HUD texture base).")
                .defineInRange("thumb_scale", 3.5, 0.5, 8.0);
        THUMB_ANCHOR = b.comment("Thumbnail element: anchor point (see name_anchor).")
                .defineInRange("thumb_anchor", 4, 0, 8);

        KEYHINT_X      = b.comment("Key hint element: horizontal offset from anchor point (px).")
                .defineInRange("keyhint_x", 0, -1000, 1000);
        KEYHINT_Y      = b.comment("Key hint element: vertical offset from anchor point (px).")
                .defineInRange("keyhint_y", 110, -1000, 1000);
        KEYHINT_SCALE  = b.comment("Key hint element: scale.")
                .defineInRange("keyhint_scale", 1.0, 0.5, 8.0);
        KEYHINT_ANCHOR = b.comment("Key hint element: anchor point (see name_anchor).")
                .defineInRange("keyhint_anchor", 4, 0, 8);

        PROGRESS_X      = b.comment("Progress bar element: horizontal offset from anchor point (px).")
                .defineInRange("progress_x", 0, -1000, 1000);
        PROGRESS_Y      = b.comment("Progress bar element: vertical offset from anchor point (px).")
                .defineInRange("progress_y", 126, -1000, 1000);
        PROGRESS_SCALE  = b.comment("Progress bar element: scale.")
                .defineInRange("progress_scale", 1.0, 0.5, 8.0);
        PROGRESS_ANCHOR = b.comment("Progress bar element: anchor point (see name_anchor).")
                .defineInRange("progress_anchor", 4, 0, 8);

        // The background flags default to off, except the progress track, which defaults to on.
        NAME_BG_ENABLED     = b.comment("Gun name element: draw dark background panel.")
                .define("name_bg_enabled", false);
        NAME_BG_COLOR       = b.comment("Gun name element: background color (ARGB).")
                .defineInRange("name_bg_color", DEFAULT_BG_COLOR, Integer.MIN_VALUE, Integer.MAX_VALUE);
        THUMB_BG_ENABLED     = b.comment("Thumbnail element: draw dark background panel.")
                .define("thumb_bg_enabled", false);
        THUMB_BG_COLOR       = b.comment("Thumbnail element: background color (ARGB).")
                .defineInRange("thumb_bg_color", DEFAULT_BG_COLOR, Integer.MIN_VALUE, Integer.MAX_VALUE);
        KEYHINT_BG_ENABLED   = b.comment("Key hint element: draw dark background panel.")
                .define("keyhint_bg_enabled", false);
        KEYHINT_BG_COLOR     = b.comment("Key hint element: background color (ARGB).")
                .defineInRange("keyhint_bg_color", DEFAULT_BG_COLOR, Integer.MIN_VALUE, Integer.MAX_VALUE);
        PROGRESS_BG_ENABLED  = b.comment("Progress bar element: draw track background.")
                .define("progress_bg_enabled", true);
        PROGRESS_BG_COLOR    = b.comment("Progress bar element: track color (ARGB).")
                .defineInRange("progress_bg_color", DEFAULT_PROGRESS_TRACK_COLOR, Integer.MIN_VALUE, Integer.MAX_VALUE);
        b.pop();

        // Must come after every define; an entry defined after this call would not be part of
        // SPEC.
        SPEC = b.build();
    }
}
