/*
 * An interactive editor for placing and styling the pickup overlay elements. It draws a live
 * preview of every PickupElementType using sample data from previewData, outlines the selected one
 * and edits it with buttons, keys, mouse drags and the scroll wheel. Every edit goes straight to
 * the selected element type's setters, so the preview redraws with the new values each frame.
 * Focus mode rebuilds no widgets and shows only small hint boxes. Closing the screen saves
 * ModConfig.SPEC.
 */
package com.cytelix.taczfieldpickup.client.screen;

import com.cytelix.taczfieldpickup.client.ModKeyBindings;
import com.cytelix.taczfieldpickup.client.PickupElementType;
import com.cytelix.taczfieldpickup.client.PickupOverlayHandler;
import com.cytelix.taczfieldpickup.config.ModConfig;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.client.resource.index.ClientGunIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PickupEditorScreen extends Screen {
    private final Screen parent;
    /**
     * Starts at NAME and is only ever set to a non-null enum value, so the null checks in the
     * input handlers never fail.
     */
    private PickupElementType selected = PickupElementType.NAME;
    private boolean dragging = false;
    /**
     * Offset from the mouse to the grabbed element's centre, fixed at press time so the element
     * does not jump to the cursor while dragged.
     */
    private double grabDX = 0;
    private double grabDY = 0;
    /**
     * Screen point that offset (0,0) maps the element's centre to under its anchor, from
     * computeDragBase.
     */
    private double dragBaseX = 0;
    private double dragBaseY = 0;
    private boolean focusMode = false;
    /**
     * Kept in the same order as PRESET_COLORS so index i of one matches index i of the other in
     * the render method.
     */
    private final List<Button> swatchButtons = new ArrayList<>();
    private final List<Button> anchorButtons = new ArrayList<>();

    // Last entry (0) means "no background"
    private static final int[] PRESET_COLORS = {
            0xB0101010, 0xB01E3050, 0xB0501E1E, 0xB01E5024,
            0xB0553C1E, 0xB0301E50, 0xB0242424, 0x00000000
    };

    public PickupEditorScreen(Screen parent) {
        super(Component.m_237115_("taczfieldpickup.editor.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // The type selector row is centred on cx. With three types it would be 3*100 + 2*4 = 308
        // wide, so startX = cx - 154.
        int cx = f_96543_ / 2;
        int bottom = f_96544_;

        m_142416_(Button.m_253074_(
                Component.m_237115_("taczfieldpickup.editor.focus"),
                btn -> toggleFocus())
                .m_252794_(10, 10).m_253046_(130, 20).m_253136_());

        int bw = 100, gap = 4;
        int total = PickupElementType.values().length * bw + (PickupElementType.values().length - 1) * gap;
        int startX = cx - total / 2;
        int i = 0;
        for (PickupElementType t : PickupElementType.values()) {
            Button b = Button.m_253074_(t.getDisplayName(), btn -> {
                selected = t;
                refreshWidgets();
            }).m_252794_(startX + i * (bw + gap), 10).m_253046_(bw, 20).m_253136_();
            // The button of the currently selected type gets false and every other one true.
            // Selection changes call refreshWidgets, which rebuilds these flags.
            b.f_93623_ = selected != t;
            m_142416_(b);
            i++;
        }

        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), btn -> f_96541_.m_91152_(parent))
                .m_252794_(f_96543_ - 90, 10).m_253046_(80, 20).m_253136_());

        // A no-op button with f_93623_ false, used only as a caption above the anchor grid.
        Button anchorLabel = Button.m_253074_(Component.m_237115_("taczfieldpickup.editor.anchor_label"), btn -> {
        }).m_252794_(10, 34).m_253046_(58, 16).m_253136_();
        anchorLabel.f_93623_ = false;
        m_142416_(anchorLabel);

        int ab = 18, ag = 2;
        // Cleared before refilling because refreshWidgets runs this method again, and stale
        // buttons would break the index match with anchors 0 to 8.
        anchorButtons.clear();
        for (int anchor = 0; anchor < 9; anchor++) {
            int a = anchor;
            // Lays the nine anchors out as a 3x3 grid with a 20 px step. Column is anchor % 3 and
            // row is anchor / 3, so anchor 5 sits at x = 10 + 40 = 50, y = 52 + 20 = 72.
            Button b = Button.m_253074_(Component.m_237113_(""), btn -> {
                selected.setAnchor(a);
                refreshWidgets();
            }).m_252794_(10 + (anchor % 3) * (ab + ag), 52 + (anchor / 3) * (ab + ag)).m_253046_(ab, ab)
                    .m_253136_();
            m_142416_(b);
            anchorButtons.add(b);
        }

        int by = bottom - 88;
        m_142416_(Button.m_253074_(Component.m_237113_("-"), btn -> {
            // Steps by 0.1, rounds to one decimal to keep float drift out, then clamps to at least
            // 0.5. From 0.55 the result is round(4.5) / 10 = 0.5.
            selected.setScale(Math.max(0.5, Math.round((selected.getScale() - 0.1) * 10.0) / 10.0));
        }).m_252794_(cx - 240, by).m_253046_(20, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("+"), btn -> {
            // Same step upward, capped at 8.0.
            selected.setScale(Math.min(8.0, Math.round((selected.getScale() + 0.1) * 10.0) / 10.0));
        }).m_252794_(cx - 180, by).m_253046_(20, 20).m_253136_());

        // The label is built once here, so the click must call refreshWidgets to rebuild the
        // button with the new check mark.
        m_142416_(Button.m_253074_(bgToggleLabel(), btn -> {
            selected.setBackgroundEnabled(!selected.isBackgroundEnabled());
            refreshWidgets();
        }).m_252794_(cx - 120, by).m_253046_(150, 20).m_253136_());

        m_142416_(Button.m_253074_(
                Component.m_237115_("taczfieldpickup.editor.reset_element"),
                btn -> {
                    selected.resetToDefault();
                    refreshWidgets();
                })
                .m_252794_(cx + 40, by).m_253046_(110, 20).m_253136_());

        m_142416_(Button.m_253074_(
                Component.m_237115_("taczfieldpickup.editor.reset_all"),
                btn -> {
                    // Resets every element type, not just the selected one.
                    for (PickupElementType t : PickupElementType.values())
                        t.resetToDefault();
                    refreshWidgets();
                })
                .m_252794_(cx + 160, by).m_253046_(110, 20).m_253136_());

        swatchButtons.clear();
        int sw = 20, sg = 4;
        // Eight swatches give 8*20 + 7*4 = 188 px, so sx = cx - 94.
        int swatchTotal = PRESET_COLORS.length * sw + (PRESET_COLORS.length - 1) * sg;
        int sx = cx - swatchTotal / 2;
        int sy = bottom - 58;
        int j = 0;
        for (int color : PRESET_COLORS) {
            Button b = Button.m_253074_(Component.m_237113_(""), btn -> {
                // The zero entry turns the background off and leaves the stored colour untouched.
                // Any other entry turns it on and stores that colour.
                if (color == 0x00000000) {
                    selected.setBackgroundEnabled(false);
                } else {
                    selected.setBackgroundEnabled(true);
                    selected.setBackgroundColor(color);
                }
                refreshWidgets();
            }).m_252794_(sx + j * (sw + sg), sy).m_253046_(sw, sw).m_253136_();
            m_142416_(b);
            swatchButtons.add(b);
            j++;
        }
    }

    private void toggleFocus() {
        // Switching into focus mode runs m_169413_ and does not rebuild, so no widgets remain
        // until focus mode is left.
        focusMode = !focusMode;
        refreshWidgets();
    }

    private void refreshWidgets() {
        // m_7856_ is skipped in focus mode, so swatchButtons and anchorButtons keep their old
        // entries. The render method only draws them outside focus mode for that reason.
        this.m_169413_();
        if (!focusMode)
            this.m_7856_();
    }

    private Component bgToggleLabel() {
        boolean on = selected.isBackgroundEnabled();
        String name = Component.m_237115_("taczfieldpickup.editor.bg_toggle").getString();
        // The prefix is a marker for the current background state, followed by the translated
        // toggle text.
        return Component.m_237113_((on ? "[\u221a] " : "[ ] ") + name);
    }

    /**
     * Static cache shared by all editor instances. A null value means no texture has been found
     * yet, so the search runs again on the next call.
     */
    private static ResourceLocation previewHudTexture = null;

    // Uses the HUD texture of the first gun that has one
    private static ResourceLocation getPreviewHudTexture() {
        if (previewHudTexture == null) {
            // Any Throwable from the gun index lookup is swallowed and leaves the cache null, so
            // the preview renders without a texture and the lookup is retried later.
            try {
                for (Map.Entry<ResourceLocation, ClientGunIndex> entry : TimelessAPI.getAllClientGunIndex()) {
                    GunDisplayInstance display = entry.getValue().getDefaultDisplay();
                    if (display != null && display.getHUDTexture() != null) {
                        previewHudTexture = display.getHUDTexture();
                        break;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return previewHudTexture;
    }

    private PickupOverlayHandler.ElementRenderData previewData() {
        // Built fresh on each call so the shown key name follows the current PICKUP_GUN binding.
        // The true and 0.55f arguments are fixed preview values.
        String keyName = ModKeyBindings.PICKUP_GUN.getKey().m_84875_().getString();
        String hint = Component.m_237115_("hud.taczfieldpickup.pickup_hint").getString();
        return new PickupOverlayHandler.ElementRenderData(
                Component.m_237115_("taczfieldpickup.editor.preview_name").getString(),
                getPreviewHudTexture(), keyName, hint, true, 0.55f);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 72) { // H
            toggleFocus();
            return true;
        }
        if (selected != null) {
            // Digit keys 1 to 9 map to anchors 0 to 8, the same numbering as the anchor grid. No
            // rebuild is needed because the highlight reads getAnchor at draw time.
            if (keyCode >= 49 && keyCode <= 57) { // 1-9
                selected.setAnchor(keyCode - 49);
                return true;
            }
            // Bit 1 of modifiers is the GLFW shift flag, so shift moves 5 px per press instead of
            // 1.
            int step = (modifiers & 1) != 0 ? 5 : 1;
            switch (keyCode) {
                // GLFW arrow key codes: left and right change X, and up lowers Y because screen Y
                // grows downward.
                case 263 -> {
                    selected.setOffsetX(selected.getOffsetX() - step);
                    return true;
                }
                case 262 -> {
                    selected.setOffsetX(selected.getOffsetX() + step);
                    return true;
                }
                case 265 -> {
                    selected.setOffsetY(selected.getOffsetY() - step);
                    return true;
                }
                case 264 -> {
                    selected.setOffsetY(selected.getOffsetY() + step);
                    return true;
                }
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so pressing a button never starts a drag.
        if (super.m_6375_(mouseX, mouseY, button))
            return true;
        if (button == 0) {
            PickupOverlayHandler.ElementRenderData preview = previewData();
            // Types are tested in enum order with inclusive bounds, so where elements overlap the
            // first type in that order wins.
            for (PickupElementType type : PickupElementType.values()) {
                int[] b = PickupOverlayHandler.getElementBounds(type, preview);
                if (mouseX >= b[0] && mouseX <= b[2] && mouseY >= b[1] && mouseY <= b[3]) {
                    selected = type;
                    dragging = true;
                    int[] center = PickupOverlayHandler.getElementCenter(type, preview);
                    grabDX = center[0] - mouseX;
                    grabDY = center[1] - mouseY;
                    computeDragBase(type, preview);
                    // Rebuilds the widgets so the type selector row shows the newly selected type.
                    refreshWidgets();
                    return true;
                }
            }
        }
        return false;
    }

    private void computeDragBase(PickupElementType type, PickupOverlayHandler.ElementRenderData preview) {
        int anchor = type.getAnchor();
        int ax = PickupOverlayHandler.anchorPosX(anchor, f_96543_);
        int ay = PickupOverlayHandler.anchorPosY(anchor, f_96544_);
        int[] size = PickupOverlayHandler.getElementSize(type, preview);
        // The base is the anchor point on screen plus half the size, minus the anchor point within
        // the element's own size. Example: with ax = 200, width 60 and anchorPosX(anchor, 60) = 0,
        // dragBaseX = 230. A mouse at 250 with grabDX = -5 then gives offsetX = 250 - 5 - 230 =
        // 15.
        dragBaseX = ax + size[0] / 2 - PickupOverlayHandler.anchorPosX(anchor, size[0]);
        dragBaseY = ay + size[1] / 2 - PickupOverlayHandler.anchorPosY(anchor, size[1]);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragging && button == 0) {
            // Sets the offset directly from the mouse position rather than adding dragX, so
            // rounding never builds up error during a drag.
            selected.setOffsetX((int) Math.round(mouseX + grabDX - dragBaseX));
            selected.setOffsetY((int) Math.round(mouseY + grabDY - dragBaseY));
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Cleared for every button and location, so a drag always ends on release.
        dragging = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (super.m_6050_(mouseX, mouseY, delta))
            return true;
        if (selected != null && delta != 0.0) {
            // Scales multiplicatively, clamps to 0.5 to 8.0 and then rounds to one decimal.
            // Scrolling down from 1.0 gives 0.909, stored as 0.9, and scrolling up from 0.5 gives
            // 0.55, stored as 0.6.
            double factor = delta > 0.0 ? 1.1 : (1.0 / 1.1);
            double ns = Math.max(0.5, selected.getScale() * factor);
            ns = Math.min(8.0, ns);
            ns = Math.round(ns * 10.0) / 10.0;
            selected.setScale(ns);
            return true;
        }
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: the preview elements and selection box come first, then the widgets
        // on top of them, then the text and the swatch and anchor overlays over the widgets.
        this.m_280273_(graphics);

        PickupOverlayHandler.ElementRenderData preview = previewData();
        for (PickupElementType type : PickupElementType.values())
            PickupOverlayHandler.renderPickupElement(graphics, type, preview);

        int[] b = PickupOverlayHandler.getElementBounds(selected, preview);
        drawSelectionBox(graphics, b);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        if (focusMode) {
            renderFocusModeUI(graphics, preview);
        } else {
            renderNormalModeUI(graphics);
        }

        if (!focusMode) {
            // The lists only hold current buttons outside focus mode, as explained in
            // refreshWidgets.
            for (int i = 0; i < swatchButtons.size(); i++)
                drawSwatch(graphics, swatchButtons.get(i), PRESET_COLORS[i]);
            for (int i = 0; i < anchorButtons.size(); i++)
                drawAnchorButton(graphics, anchorButtons.get(i), i);
        }
    }

    private void renderNormalModeUI(GuiGraphics graphics) {
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 32, 0xFFFFFFFF);

        String selStr = Component.m_237110_("taczfieldpickup.editor.selected",
                selected.getDisplayName().getString()).getString();
        String anchorName = Component.m_237115_("taczfieldpickup.editor.anchor." + selected.getAnchor()).getString();
        String anchorStr = Component.m_237110_("taczfieldpickup.editor.anchor_info", anchorName).getString();
        int selW = this.f_96547_.m_92895_(selStr);
        graphics.m_280056_(this.f_96547_, selStr, (this.f_96543_ - selW) / 2, this.f_96544_ - 130, 0xFFE8C468, true);

        String posStr = Component.m_237110_("taczfieldpickup.editor.pos", selected.getOffsetX(), selected.getOffsetY())
                .getString();
        String scaleStr = Component
                .m_237110_("taczfieldpickup.editor.scale", String.format("%.1f", selected.getScale())).getString();
        String infoStr = posStr + "    " + scaleStr + "    " + anchorStr;
        int infoW = this.f_96547_.m_92895_(infoStr);
        graphics.m_280056_(this.f_96547_, infoStr, (this.f_96543_ - infoW) / 2, this.f_96544_ - 118, 0xFFFFFFFF, true);

        graphics.m_280653_(this.f_96547_, Component.m_237115_("taczfieldpickup.editor.hint"),
                this.f_96543_ / 2, this.f_96544_ - 26, 0xFFAAAAAA);
    }

    private void renderFocusModeUI(GuiGraphics graphics, PickupOverlayHandler.ElementRenderData preview) {
        String hintStr = Component.m_237115_("taczfieldpickup.editor.focus_hint").getString();
        int w = this.f_96547_.m_92895_(hintStr);
        // The dark box is sized to the hint width plus 12 px of padding.
        graphics.m_280509_(4, 4, w + 12, 24, 0xAA000000);
        graphics.m_280056_(this.f_96547_, hintStr, 10, 8, 0xFFFFFFFF, true);

        String selStr = Component.m_237110_("taczfieldpickup.editor.selected",
                selected.getDisplayName().getString()).getString();
        String anchorName = Component.m_237115_("taczfieldpickup.editor.anchor." + selected.getAnchor()).getString();
        String anchorStr = Component.m_237110_("taczfieldpickup.editor.anchor_info", anchorName).getString();
        String info = selStr + "  " + anchorStr;
        int iw = this.f_96547_.m_92895_(info);
        // Right-aligned box ending 4 px from the right edge, with the text 4 px inside its left
        // side.
        graphics.m_280509_(this.f_96543_ - iw - 14, 4, this.f_96543_ - 4, 24, 0xAA000000);
        graphics.m_280056_(this.f_96547_, info, this.f_96543_ - iw - 10, 8, 0xFFE8C468, true);
    }

    private void drawSelectionBox(GuiGraphics graphics, int[] b) {
        int color = 0xFFE8C468;
        // Four 2 px bars drawn just outside the bounds, so the outline never covers the element
        // itself.
        graphics.m_280509_(b[0] - 2, b[1] - 2, b[2] + 2, b[1], color);
        graphics.m_280509_(b[0] - 2, b[3], b[2] + 2, b[3] + 2, color);
        graphics.m_280509_(b[0] - 2, b[1], b[0], b[3], color);
        graphics.m_280509_(b[2], b[1], b[2] + 2, b[3], color);
    }

    private void drawAnchorButton(GuiGraphics graphics, Button button, int anchor) {
        int x = button.m_252754_(), y = button.m_252907_();
        int w = button.m_5711_(), h = button.m_93694_();
        boolean isCurrent = selected.getAnchor() == anchor;

        int dotSize = 4, pad = 3;
        int innerW = w - pad * 2, innerH = h - pad * 2;
        // The dot moves within the button's padded inner area to show the anchor's position. With
        // an 18 px button the inner width is 12, so column offsets are 0, 4 or 8 px; anchor 8 puts
        // the dot at x + 11 to x + 15.
        int dx = x + pad + (anchor % 3) * (innerW - dotSize) / 2;
        int dy = y + pad + (anchor / 3) * (innerH - dotSize) / 2;

        // The current anchor gets a 1 px white frame and a gold dot, and the others a translucent
        // white dot.
        if (isCurrent) {
            graphics.m_280509_(x - 1, y - 1, x + w + 1, y, 0xFFFFFFFF);
            graphics.m_280509_(x - 1, y + h, x + w + 1, y + h + 1, 0xFFFFFFFF);
            graphics.m_280509_(x - 1, y, x, y + h, 0xFFFFFFFF);
            graphics.m_280509_(x + w, y, x + w + 1, y + h, 0xFFFFFFFF);
        }

        graphics.m_280509_(dx, dy, dx + dotSize, dy + dotSize, isCurrent ? 0xFFE8C468 : 0x99FFFFFF);
    }

    // 绘制色块；无背景色块画白叉，选中色块加白框
    private void drawSwatch(GuiGraphics graphics, Button button, int color) {
        // Drawn 3 px inside the button, so a 20 px swatch shows a 14 px square.
        int x = button.m_252754_() + 3, y = button.m_252907_() + 3;
        int w = button.m_5711_() - 6, h = button.m_93694_() - 6;
        // Only a colour that matches while the background is enabled counts as current. The
        // no-background swatch never gets the frame.
        boolean isCurrent = selected.isBackgroundEnabled() && color == selected.getBackgroundColor();

        if (color == 0x00000000) {
            graphics.m_280509_(x, y, x + w, y + h, 0x22FFFFFF);
            graphics.m_280509_(x, y, x + w, y + 1, 0xFF666666);
            graphics.m_280509_(x, y + h - 1, x + w, y + h, 0xFF666666);
            graphics.m_280509_(x, y, x + 1, y + h, 0xFF666666);
            graphics.m_280509_(x + w - 1, y, x + w, y + h, 0xFF666666);
            for (int i = 0; i < w; i++) {
                // Each column adds a 1x2 segment to each of the two diagonals to form the cross.
                graphics.m_280509_(x + i, y + i, x + i + 1, y + i + 2, 0xFFFFFFFF);
                graphics.m_280509_(x + i, y + h - i - 2, x + i + 1, y + h - i, 0xFFFFFFFF);
            }
        } else {
            graphics.m_280509_(x, y, x + w, y + h, color);
            if (isCurrent) {
                graphics.m_280509_(x - 1, y - 1, x + w + 1, y, 0xFFFFFFFF);
                graphics.m_280509_(x - 1, y + h, x + w + 1, y + h + 1, 0xFFFFFFFF);
                graphics.m_280509_(x - 1, y, x, y + h, 0xFFFFFFFF);
                graphics.m_280509_(x + w, y, x + w + 1, y + h, 0xFFFFFFFF);
            }
        }
    }

    @Override
    public void m_7379_() {
        // Saves ModConfig.SPEC before handing off to super.
        ModConfig.SPEC.save();
        super.m_7379_();
    }
}
