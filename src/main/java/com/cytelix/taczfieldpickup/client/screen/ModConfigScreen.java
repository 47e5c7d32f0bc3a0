/*
 * A settings screen that lays out a column of buttons, each bound to one ModConfig value. The
 * hotbar limit button cycles a number, three buttons flip booleans, one opens PickupEditorScreen
 * with this screen as its parent, and Done returns to the screen passed in. Every click writes the
 * new value into ModConfig at once and then re-runs m_7856_, which rebuilds each label from the
 * current values. ModConfig.SPEC.save() is called only from m_7379_.
 */
package com.cytelix.taczfieldpickup.client.screen;

import com.cytelix.taczfieldpickup.config.ModConfig;
import com.cytelix.taczfieldpickup.event.HotbarWeaponLimitHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModConfigScreen extends Screen {
    /**
     * Screen shown again when Done is pressed.
     */
    private final Screen parent;

    public ModConfigScreen(Screen parent) {
        super(Component.m_237115_("taczfieldpickup.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Each button's x is cx - 150 with width 300, so it is centred; Done is centred the same
        // way with cx - 50 and width 100.
        int cx = f_96543_ / 2;
        int y = 40;

        // Cycles 1..10; 10 counts as unlimited
        m_142416_(Button.m_253074_(hotbarLimitLabel(), btn -> {
            int cur = ModConfig.HOTBAR_GUN_LIMIT.get();
            // Example: 3 becomes 4. A value at or above UNLIMITED wraps to 1, so nothing is ever
            // stepped past UNLIMITED.
            ModConfig.HOTBAR_GUN_LIMIT.set(cur >= HotbarWeaponLimitHandler.UNLIMITED ? 1 : cur + 1);
            refreshWidgets();
        }).m_252794_(cx - 150, y).m_253046_(300, 20).m_253136_());
        // The wider gap of 36 makes room for the hint: this button spans y 40 to 60, the hint
        // drawn in m_88315_ sits at y 61, and the next button starts at 76.
        y += 36;

        m_142416_(Button.m_253074_(
                toggleLabel(Component.m_237115_("taczfieldpickup.config.allow_backpack"),
                        ModConfig.ALLOW_BACKPACK_PICKUP.get()),
                btn -> {
                    ModConfig.ALLOW_BACKPACK_PICKUP.set(!ModConfig.ALLOW_BACKPACK_PICKUP.get());
                    refreshWidgets();
                }).m_252794_(cx - 150, y).m_253046_(300, 20).m_253136_());
        y += 26;

        m_142416_(Button.m_253074_(
                toggleLabel(Component.m_237115_("taczfieldpickup.config.show_attachments"),
                        ModConfig.SHOW_ATTACHMENTS.get()),
                btn -> {
                    ModConfig.SHOW_ATTACHMENTS.set(!ModConfig.SHOW_ATTACHMENTS.get());
                    refreshWidgets();
                }).m_252794_(cx - 150, y).m_253046_(300, 20).m_253136_());
        y += 26;

        m_142416_(Button.m_253074_(
                toggleLabel(Component.m_237115_("taczfieldpickup.config.player_capture"),
                        ModConfig.PLAYER_CAPTURE_ENABLED.get()),
                btn -> {
                    ModConfig.PLAYER_CAPTURE_ENABLED.set(!ModConfig.PLAYER_CAPTURE_ENABLED.get());
                    refreshWidgets();
                }).m_252794_(cx - 150, y).m_253046_(300, 20).m_253136_());
        y += 26;

        m_142416_(Button.m_253074_(
                Component.m_237115_("taczfieldpickup.config.edit_ui"),
                btn -> f_96541_.m_91152_(new PickupEditorScreen(this)))
                .m_252794_(cx - 150, y).m_253046_(300, 20).m_253136_());
        y += 34;

        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), btn -> f_96541_.m_91152_(parent))
                .m_252794_(cx - 50, y).m_253046_(100, 20).m_253136_());
    }

    /**
     * Labels are fixed strings built when m_7856_ creates the buttons, so a click only shows its
     * new value after m_7856_ runs again.
     */
    private void refreshWidgets() {
        this.m_169413_();
        this.m_7856_();
    }

    private Component hotbarLimitLabel() {
        int limit = ModConfig.HOTBAR_GUN_LIMIT.get();
        // Any limit at or above UNLIMITED shows the translated unlimited text instead of the
        // number, which matches the wrap rule in the cycle button.
        String value = limit >= HotbarWeaponLimitHandler.UNLIMITED
                ? Component.m_237115_("taczfieldpickup.config.hotbar_limit_unlimited").getString()
                : String.valueOf(limit);
        return Component.m_237113_("[>] " + Component.m_237115_("taczfieldpickup.config.hotbar_limit").getString()
                + ": " + value);
    }

    private Component toggleLabel(Component name, boolean value) {
        // The prefix is a check mark for true and a blank box for false.
        String prefix = value ? "[\u221a] " : "[ ] ";
        return Component.m_237113_(prefix + name.getString());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFFFF);
        String hint = Component.m_237115_("taczfieldpickup.config.hotbar_limit_hint").getString();
        int hintW = this.f_96547_.m_92895_(hint);
        // The hint is centred by measuring its pixel width: x = (screen width - text width) / 2.
        graphics.m_280056_(this.f_96547_, hint, (this.f_96543_ - hintW) / 2, 61, 0xFFAAAAAA, true);
    }

    @Override
    public void m_7379_() {
        // Saving before delegating writes out the values that the buttons set directly on
        // ModConfig.
        ModConfig.SPEC.save();
        super.m_7379_();
    }
}
