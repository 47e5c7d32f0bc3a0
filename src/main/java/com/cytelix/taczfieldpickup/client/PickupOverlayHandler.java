/*
 * Client-only logic that, once per client tick, finds the nearest dropped gun item the player is
 * looking at and turns the pickup key into one of two server requests. A short press sends a
 * normal pickup on release. Holding the key past the long-press threshold sends a backpack pickup
 * exactly once. The tick handler and the HUD overlay share the static fields below: the tick
 * writes the targeted entity id and press timing, and the overlay reads them each frame. The
 * overlay draws a name, a thumbnail, a key hint, an optional progress bar and attachment icons,
 * each placed from its element type's anchor, offset and scale.
 */
package com.cytelix.taczfieldpickup.client;

import com.cytelix.taczfieldpickup.client.screen.ModConfigScreen;
import com.cytelix.taczfieldpickup.config.ModConfig;
import com.cytelix.taczfieldpickup.networking.ModMessages;
import com.cytelix.taczfieldpickup.networking.packet.C2SPickupGunBackpackPacket;
import com.cytelix.taczfieldpickup.networking.packet.C2SPickupGunPacket;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.client.resource.index.ClientGunIndex;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "taczfieldpickup", value = Dist.CLIENT)
public class PickupOverlayHandler {

    private static Minecraft mc = null;

    /**
     * Caches the client instance on first use, so every later call in this class reuses the same
     * reference.
     */
    private static Minecraft mc() {
        if (mc == null) mc = Minecraft.m_91087_();
        return mc;
    }

    // ===== Key Press State =====
    private static int targetedEntityId = -1;
    /**
     * Wall-clock millisecond timestamp taken when a press began on a valid target; it is
     * meaningful only while isPressing is true.
     */
    private static long pressStartTime = 0;
    private static boolean isPressing = false;
    /**
     * Set once the backpack packet has gone out for the current press, so holding longer never
     * resends it and releasing never adds a normal pickup.
     */
    private static boolean backpackPickupTriggered = false;

    /**
     * The progress bar appears after 200 ms of holding and fills over the next 300 ms, reaching
     * full at 500 ms, the moment the backpack pickup fires.
     */
    private static final long PROGRESS_START_MS = 200;
    private static final long LONG_PRESS_MS = 500;

    // ===== HUD Texture Dimensions =====
    public static final int HUD_TEX_W = 39;
    /**
     * Source size in pixels of a gun's HUD texture; the thumbnail draws it 1:1 before the element
     * scale is applied.
     */
    public static final int HUD_TEX_H = 13;

    // ===== Colors =====
    public static final int COLOR_NAME           = 0xFFFFFFFF;
    /**
     * Colors are ARGB ints; the high byte is alpha, so 0x40 is a faint border and 0xCC a mostly
     * opaque button fill.
     */
    public static final int COLOR_PANEL_BORDER   = 0x40FFFFFF;
    public static final int COLOR_BTN_BG         = 0xCC141414;
    public static final int COLOR_BTN_BORDER     = 0xFFFFFFFF;
    public static final int COLOR_BAR_FILL       = 0xFFE8C468;
    public static final int COLOR_BAR_FILL_DONE  = 0xFF4CE86C;

    // ===== Client Tick Event =====

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the state machine advances once per tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (mc().f_91074_ == null || mc().f_91073_ == null) return;

        // Opening the config screen ends this tick early, and the next tick then sees a screen
        // open and resets the press state.
        if (ModKeyBindings.OPEN_CONFIG.m_90859_() && mc().f_91080_ == null) {
            mc().m_91152_(new ModConfigScreen(null));
            return;
        }

        if (!ModConfig.IMMERSIVE_PICKUP_ENABLED.get()) {
            resetState();
            // resetState leaves the target alone, so it is cleared separately here; otherwise the
            // overlay would keep drawing a stale target.
            targetedEntityId = -1;
            return;
        }

        if (mc().f_91080_ != null || mc().f_91074_.m_5833_()) {
            resetState();
            targetedEntityId = -1;
            return;
        }

        // The target is recomputed every tick, so if the player looks away mid-hold, the packets
        // below use whichever id is current at that moment.
        targetedEntityId = findTargetedGunEntity();

        boolean keyDown = ModKeyBindings.PICKUP_GUN.m_90857_();

        // Four-way state machine. A new press starts timing only when a gun is targeted. A held
        // press may fire the backpack request. A release fires the normal request unless the
        // backpack one already went out. An idle key keeps the state cleared. A press that loses
        // its target while held matches no branch and simply keeps timing.
        if (keyDown && !isPressing && targetedEntityId >= 0) {
            isPressing = true;
            pressStartTime = System.currentTimeMillis();
            backpackPickupTriggered = false;
        } else if (keyDown && isPressing && targetedEntityId >= 0) {
            long duration = System.currentTimeMillis() - pressStartTime;

            // For example, a press started at t=1000 fires here on the first tick at or after
            // t=1500, but only if backpack pickup is allowed in the config.
            if (duration >= LONG_PRESS_MS && !backpackPickupTriggered
                    && ModConfig.ALLOW_BACKPACK_PICKUP.get()) {
                backpackPickupTriggered = true;
                ModMessages.INSTANCE.sendToServer(
                        new C2SPickupGunBackpackPacket(targetedEntityId));
            }
        } else if (!keyDown && isPressing) {
            // Releasing with no target sends nothing, but still ends the press.
            if (!backpackPickupTriggered && targetedEntityId >= 0) {
                ModMessages.INSTANCE.sendToServer(
                        new C2SPickupGunPacket(targetedEntityId));
            }
            resetState();
        } else if (!keyDown) {
            resetState();
        }
    }

    // ===== Overlay Rendering =====

    /**
     * Element data record - encapsulates all rendering parameters
     */
    public record ElementRenderData(
            String gunName,
            ResourceLocation hudTexture,
            String keyName,
            String hintText,
            boolean showProgress,
            float progress) {}

    // ==================== Main Render Entry ====================

    private static void renderOverlay(GuiGraphics graphics) {
        // Repeats the tick handler's gating, because the overlay renders every frame independently
        // of ticks and may run before the first tick has refreshed state.
        if (mc().f_91074_ == null || mc().f_91073_ == null) return;
        if (!ModConfig.IMMERSIVE_PICKUP_ENABLED.get()) return;
        if (mc().f_91080_ != null || mc().f_91074_.m_5833_()) return;

        CameraType camera = mc().f_91066_.m_92176_();
        // The prompt is hidden in third-person views even while a target is tracked.
        if (camera != CameraType.FIRST_PERSON) return;

        if (targetedEntityId < 0) return;

        Entity entity = mc().f_91073_.m_6815_(targetedEntityId);
        // The stored id can go stale between ticks, so the entity is resolved again and checked to
        // still be a live item entity.
        if (!(entity instanceof ItemEntity itemEntity) || itemEntity.m_213877_()) return;

        ItemStack stack = itemEntity.m_32055_();
        Item item = stack.m_41720_();
        if (!(item instanceof IGun iGun)) return;

        renderPickupUI(graphics, stack, iGun);
    }

    // ==================== Unified 4-Element Rendering ====================

    private static void renderPickupUI(GuiGraphics graphics, ItemStack stack, IGun iGun) {
        // Prepare data for all elements
        String gunName = stack.m_41786_().getString();
        String keyName = ModKeyBindings.PICKUP_GUN.getKey().m_84875_().getString();
        String hintText = Component.m_237115_("hud.taczfieldpickup.pickup_hint").getString();
        ResourceLocation hudTexture = getHudTexture(stack, iGun);

        // Name and thumbnail never show progress, so they share a base record with progress off
        // and 0.
        ElementRenderData data = new ElementRenderData(gunName, hudTexture, keyName, hintText, false, 0);

        // Element 1: Name
        renderPickupElement(graphics, PickupElementType.NAME, data);

        // Element 2: Thumbnail
        renderPickupElement(graphics, PickupElementType.THUMBNAIL, data);

        // Element 3: Key Hint
        // When long-pressing, shows backpack hint text instead
        boolean showProgress = isPressing && ModConfig.ALLOW_BACKPACK_PICKUP.get()
                && (System.currentTimeMillis() - pressStartTime >= PROGRESS_START_MS);

        String currentHint = showProgress
                ? Component.m_237115_("hud.taczfieldpickup.backpack_hint").getString()
                : hintText;

        // Worked example: 350 ms into a hold gives (350 - 200) / 300 = 0.5. The min clamps
        // anything past 500 ms to 1.0.
        float progress = 0;
        if (showProgress) {
            long duration = System.currentTimeMillis() - pressStartTime;
            progress = Math.min(1.0f, (duration - PROGRESS_START_MS) / 300.0f);
        }

        // The key hint is sized from hintData, so switching to the backpack text changes its
        // measured width and therefore its computed position.
        ElementRenderData hintData = new ElementRenderData(
                gunName, hudTexture, keyName, currentHint, showProgress, progress);
        renderPickupElement(graphics, PickupElementType.KEY_HINT, hintData);

        // Element 4: Progress Bar (only when long-pressing)
        if (showProgress) {
            renderPickupElement(graphics, PickupElementType.PROGRESS_BAR, hintData);
        }

        // Attachment indicators to the right of the thumbnail (when config enabled)
        if (ModConfig.SHOW_ATTACHMENTS.get()) {
            // Attachment icons start 8 px right of the thumbnail's right edge, top-aligned with
            // it; the bounds come from the same layout math that placed the thumbnail.
            int[] thumbBounds = getElementBounds(PickupElementType.THUMBNAIL, data);
            renderAttachments(graphics, iGun, stack, thumbBounds[2] + 8, thumbBounds[1]);
        }
    }

    // ==================== Texture Retrieval ====================

    /** Get HUD texture via TaCZ API. */
    private static ResourceLocation getHudTexture(ItemStack stack, IGun iGun) {
        // Returns null when the stack has no gun id or the client has no index for it; the
        // thumbnail then falls back to drawing the gun name.
        ResourceLocation gunId = iGun.getGunId(stack);
        if (gunId == null) return null;

        Optional<GunDisplayInstance> display = TimelessAPI.getClientGunIndex(gunId)
                .map(ClientGunIndex::getDefaultDisplay);
        return display.map(GunDisplayInstance::getHUDTexture).orElse(null);
    }

    // ==================== Anchor Coordinate Calculation ====================

    public static int anchorPosX(int anchor, int screenW) {
        // Anchors 0–8 form a 3x3 grid read row by row; the column (anchor % 3) maps to 0, half or
        // full width. Multiplication happens before division, so with width 427 and column 1 the
        // result is 213.
        return (anchor % 3) * screenW / 2;
    }

    public static int anchorPosY(int anchor, int screenH) {
        // The row (anchor / 3) maps to 0, half or full height. For example, anchor 5 is row 1 and
        // sits at screenH / 2.
        return (anchor / 3) * screenH / 2;
    }

    // ==================== Element Size & Position Calculation ====================

    /** Computes effective element size in screen pixels (base size + scale). Returns [w, h]. */
    public static int[] getElementSize(PickupElementType type, ElementRenderData data) {
        // Every branch adds its padding or fixed content size before scaling, then truncates to
        // int. For example, the thumbnail at scale 1.5 is (int)(47 × 1.5) = 70 by (int)(21 × 1.5)
        // = 31.
        double s = type.getScale();
        return switch (type) {
            case NAME -> {
                int nameW = mc().f_91062_.m_92895_(data.gunName()) + 8;
                int nameH = mc().f_91062_.f_92710_ + 8;
                yield new int[]{(int) (nameW * s), (int) (nameH * s)};
            }
            case THUMBNAIL -> {
                int w = HUD_TEX_W + 8;
                int h = HUD_TEX_H + 8;
                yield new int[]{(int) (w * s), (int) (h * s)};
            }
            case KEY_HINT -> {
                int contentW = computeKeyHintRowWidth(data);
                int contentH = 23;
                yield new int[]{(int) (contentW * s), (int) (contentH * s)};
            }
            case PROGRESS_BAR -> new int[]{(int) (136 * s), (int) (4 * s)};
        };
    }

    /**
     * Computes element center pixel position on screen from the element's
     * anchor, offset and size, so elements keep the same visual distance
     * from their anchor point.
     */
    public static int[] getElementCenter(PickupElementType type, ElementRenderData data) {
        // Reads the current scaled window size each call, so layout follows window resizes without
        // any cached state.
        int screenW = mc().m_91268_().m_85445_();
        int screenH = mc().m_91268_().m_85446_();

        int anchor = type.getAnchor();
        int ax = anchorPosX(anchor, screenW);
        int ay = anchorPosY(anchor, screenH);

        // Element size
        int[] size = getElementSize(type, data);

        // Center = anchor + offset + shift that aligns the element's own anchor point
        int centerX = ax + type.getOffsetX() + (size[0] / 2 - anchorPosX(anchor, size[0]));
        // The shift makes the element's matching edge sit on the anchor. For a right-column anchor
        // with screenW 480, width 100 and offsetX -10: ax = 480 and shift = 50 − 100 = −50, giving
        // centerX 420 and a right edge at 470. A left column shifts by +w/2, and the middle column
        // by 0.
        int centerY = ay + type.getOffsetY() + (size[1] / 2 - anchorPosY(anchor, size[1]));

        return new int[]{centerX, centerY};
    }

    // ==================== Element Rendering Dispatch ====================

    public static void renderPickupElement(GuiGraphics graphics, PickupElementType type, ElementRenderData data) {
        // Position and scale are computed here once and handed to each renderer, so every
        // element's drawing is centered on the same point its bounds use.
        int[] center = getElementCenter(type, data);
        double s = type.getScale();

        switch (type) {
            case NAME -> renderNameElement(graphics, data, center[0], center[1], s);
            case THUMBNAIL -> renderThumbnailElement(graphics, data, center[0], center[1], s);
            case KEY_HINT -> renderKeyHintElement(graphics, data, center[0], center[1], s);
            case PROGRESS_BAR -> renderProgressElement(graphics, data, center[0], center[1], s);
        }
    }

    /** Returns [x1, y1, x2, y2] screen bounds for an element. */
    public static int[] getElementBounds(PickupElementType type, ElementRenderData data) {
        int[] center = getElementCenter(type, data);
        int[] size = getElementSize(type, data);
        int x1 = center[0] - size[0] / 2;
        int y1 = center[1] - size[1] / 2;
        // Halving with integer division drops a pixel on odd sizes; a 47-wide element at center
        // 100 spans 77 to 123.
        return new int[]{x1, y1, center[0] + size[0] / 2, center[1] + size[1] / 2};
    }

    // ==================== Element Rendering Implementations ====================

    // --- Width Computation Helpers (for panel sizing) ---

    private static int computeKeyHintRowWidth(ElementRenderData data) {
        // Must mirror the button and spacing math in renderKeyHintElement: text width plus 5 px
        // padding per side and 2 px of border, then 8 px of spacing, then the hint text width.
        var font = mc().f_91062_;
        int keyTextW = font.m_92895_(data.keyName());
        int keyBtnW = keyTextW + 5 * 2 + 2;
        int spacing = 8;
        return keyBtnW + spacing + font.m_92895_(data.hintText());
    }

    // --- Element 1: Name ---
    private static void renderNameElement(GuiGraphics graphics, ElementRenderData data,
                                           int centerX, int centerY, double scale) {
        var font = mc().f_91062_;
        int nameW = font.m_92895_(data.gunName());
        int nameH = font.f_92710_;
        int pad = 4;
        int panelW = nameW + pad * 2;
        int panelH = nameH + pad * 2;

        if (PickupElementType.NAME.isBackgroundEnabled()) {
            // The panel is drawn in unscaled screen space using pre-scaled sizes, while the text
            // below is drawn inside a scaled pose; both stay centered on the same point.
            drawPanel(graphics, centerX, centerY, (int)(panelW * scale), (int)(panelH * scale),
                    (int)(3 * scale), PickupElementType.NAME.getBackgroundColor());
        }

        // Translating to the center and then scaling means the text's -nameW/2 and -nameH/2
        // offsets center it at any scale. The push is matched by the pop at the end.
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(centerX, centerY, 0);
        pose.m_85841_((float) scale, (float) scale, 1.0f);
        graphics.m_280056_(font, data.gunName(), -nameW / 2, -nameH / 2, COLOR_NAME, true);
        pose.m_85849_();
    }

    // --- Element 2: Thumbnail ---
    private static void renderThumbnailElement(GuiGraphics graphics, ElementRenderData data,
                                                int centerX, int centerY, double scale) {
        int pad = 4;
        int panelW = HUD_TEX_W + pad * 2;
        int panelH = HUD_TEX_H + pad * 2;

        if (PickupElementType.THUMBNAIL.isBackgroundEnabled()) {
            drawPanel(graphics, centerX, centerY, (int)(panelW * scale), (int)(panelH * scale),
                    (int)(3 * scale), PickupElementType.THUMBNAIL.getBackgroundColor());
        }

        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(centerX, centerY, 0);
        pose.m_85841_((float) scale, (float) scale, 1.0f);

        if (data.hudTexture() != null) {
            // Blending is enabled so transparent texture pixels show the panel behind. Shader
            // color is reset before and after so no tint leaks into other drawing.
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShaderColor(1, 1, 1, 1);
            graphics.m_280163_(data.hudTexture(), -HUD_TEX_W / 2, -HUD_TEX_H / 2, 0, 0, HUD_TEX_W, HUD_TEX_H, HUD_TEX_W, HUD_TEX_H);
            RenderSystem.disableBlend();
            RenderSystem.setShaderColor(1, 1, 1, 1);
        } else {
            var font = mc().f_91062_;
            int nameW = font.m_92895_(data.gunName());
            // Centers the name vertically inside the texture's footprint. -HUD_TEX_H / 2 truncates
            // to -6, and for a 9-pixel line height (13 − 9) / 2 adds 2, giving y = -4.
            graphics.m_280056_(font, data.gunName(), -nameW / 2,
                    -HUD_TEX_H / 2 + (HUD_TEX_H - font.f_92710_) / 2, COLOR_NAME, true);
        }

        pose.m_85849_();
    }

    // --- Element 3: Key Hint ---
    private static void renderKeyHintElement(GuiGraphics graphics, ElementRenderData data,
                                              int centerX, int centerY, double scale) {
        var font = mc().f_91062_;

        // Compute key button size
        int keyTextW = font.m_92895_(data.keyName());
        int keyBtnPadH = 5;
        int keyBtnPadV = 3;
        int keyBtnW = keyTextW + keyBtnPadH * 2 + 2;
        int keyBtnH = font.f_92710_ + keyBtnPadV * 2 + 2;

        int spacing = 8;
        int hintW = font.m_92895_(data.hintText());
        int contentW = keyBtnW + spacing + hintW;
        // The button is always taller than a text line because it adds 8 px, so contentH is in
        // practice the button height.
        int contentH = Math.max(keyBtnH, font.f_92710_);

        int pad = 4;
        int panelW = contentW + pad * 2;
        int panelH = contentH + pad * 2;

        if (PickupElementType.KEY_HINT.isBackgroundEnabled()) {
            drawPanel(graphics, centerX, centerY, (int)(panelW * scale), (int)(panelH * scale),
                    (int)(3 * scale), PickupElementType.KEY_HINT.getBackgroundColor());
        }

        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(centerX, centerY, 0);
        pose.m_85841_((float) scale, (float) scale, 1.0f);

        // Content is laid out from its top-left corner relative to the translated origin, which
        // centers the whole row on the element center.
        int x = -contentW / 2;
        int y = -contentH / 2;

        // Key button
        drawKeyButton(graphics, x, y, keyBtnW, keyBtnH, data.keyName());

        // Hint text
        graphics.m_280056_(font, data.hintText(), x + keyBtnW + spacing, y + keyBtnPadV, COLOR_NAME, true);

        pose.m_85849_();
    }

    // --- Element 4: Progress Bar ---
    private static void renderProgressElement(GuiGraphics graphics, ElementRenderData data,
                                               int centerX, int centerY, double scale) {
        int barW = 136;
        int barH = 4;

        // The bar is positioned from the center using the scaled half-width, and is drawn directly
        // in screen space with no pose scaling.
        int x1 = centerX - (int)(barW * scale / 2);
        int y1 = centerY - (int)(barH * scale / 2);

        if (PickupElementType.PROGRESS_BAR.isBackgroundEnabled()) {
            drawRoundedRect(graphics, x1, y1, (int)(barW * scale), (int)(barH * scale),
                    2, PickupElementType.PROGRESS_BAR.getBackgroundColor());
        }

        // The fill width truncates toward zero. At scale 1 and progress 0.5 it is 68 px, and at
        // very small progress it is 0 and nothing is drawn.
        int fillW = (int)(barW * scale * data.progress());
        if (fillW > 0) {
            // The color switches to the finished color only at full progress, which matches the
            // point where the backpack packet fires.
            int color = data.progress() >= 1.0f ? COLOR_BAR_FILL_DONE : COLOR_BAR_FILL;
            drawRoundedRect(graphics, x1, y1, fillW, (int)(barH * scale), 2, color);
        }
    }

    // ==================== Drawing Utilities ====================

    private static void drawPanel(GuiGraphics graphics, int centerX, int centerY,
                                   int w, int h, int radius, int bgColor) {
        // A 1-px border comes from layering: the border color fills the full rect, then the
        // background fills a rect inset by one pixel, with its corner size kept at least 1.
        int x1 = centerX - w / 2;
        int y1 = centerY - h / 2;
        drawRoundedRect(graphics, x1, y1, w, h, radius, COLOR_PANEL_BORDER);
        drawRoundedRect(graphics, x1 + 1, y1 + 1, w - 2, h - 2, Math.max(1, radius - 1), bgColor);
    }

    private static void renderAttachments(GuiGraphics graphics, IGun iGun, ItemStack gunStack,
                                           int screenX, int screenY) {
        // Slots are checked in this fixed order. Only present, allowed attachments take space, so
        // the shown icons stack downward every 20 px with no gaps.
        AttachmentType[] types = {
            AttachmentType.EXTENDED_MAG, AttachmentType.LASER, AttachmentType.GRIP,
            AttachmentType.STOCK, AttachmentType.MUZZLE, AttachmentType.SCOPE
        };

        int slotSize = 18;
        int slotSpacing = 2;
        int x = screenX;
        int y = screenY;

        for (AttachmentType type : types) {
            ItemStack attachmentStack = iGun.getAttachment(gunStack, type);
            if (attachmentStack == null || attachmentStack.m_41619_()) continue;
            if (!iGun.allowAttachmentType(gunStack, type)) continue;

            // A translucent backdrop extends 1 px beyond the 18-px slot on every side.
            graphics.m_280509_(x - 1, y - 1, x + slotSize + 1, y + slotSize + 1, 0x40000000);

            PoseStack pose = graphics.m_280168_();
            pose.m_85836_();
            pose.m_252880_(x + 1, y + 1, 0);
            // (18 − 2) / 16 = 1.0, so a standard 16-px item icon fills the slot inside a 1-px
            // margin.
            float iconScale = (slotSize - 2) / 16.0f;
            pose.m_85841_(iconScale, iconScale, 1.0f);
            graphics.m_280480_(attachmentStack, 0, 0);
            pose.m_85849_();

            y += slotSize + slotSpacing;
        }
    }

    private static void drawRoundedRect(GuiGraphics graphics, int x1, int y1, int w, int h,
                                         int cornerSize, int color) {
        // Three fills leave square notches at each corner. With w=20, h=10 and corner 2, the
        // middle spans x 2–18 at full height, and the side strips span x 0–2 and 18–20 over y 2–8.
        graphics.m_280509_(x1 + cornerSize, y1, x1 + w - cornerSize, y1 + h, color);
        graphics.m_280509_(x1, y1 + cornerSize, x1 + cornerSize, y1 + h - cornerSize, color);
        graphics.m_280509_(x1 + w - cornerSize, y1 + cornerSize, x1 + w, y1 + h - cornerSize, color);
    }

    /**
     * The border layer uses corner 3 and the inset fill uses corner 2, so the rounded look holds
     * after the 1-px inset. Key text is centered in both axes.
     */
    private static void drawKeyButton(GuiGraphics graphics, int x, int y, int w, int h, String keyText) {
        drawRoundedRect(graphics, x, y, w, h, 3, COLOR_BTN_BORDER);
        drawRoundedRect(graphics, x + 1, y + 1, w - 2, h - 2, 2, COLOR_BTN_BG);
        var font = mc().f_91062_;
        int textW = font.m_92895_(keyText);
        int textX = x + (w - textW) / 2;
        int textY = y + (h - font.f_92710_) / 2;
        graphics.m_280056_(font, keyText, textX, textY, COLOR_NAME, true);
    }

    // ==================== Raycast for Targeted Gun ====================

    private static int findTargetedGunEntity() {
        // Returns -1 when any required client field is null, which is the same value used for no
        // target.
        if (mc().f_91074_ == null || mc().f_91073_ == null || mc().f_91072_ == null) return -1;

        // The search segment runs from the eye position along the look vector for the reach
        // distance, so it is reach blocks long.
        double reach = mc().f_91072_.m_105286_();
        Vec3 eyePos = mc().f_91074_.m_146892_();
        Vec3 lookVec = mc().f_91074_.m_20252_(1.0f);
        Vec3 endPos = eyePos.m_82520_(
            lookVec.f_82479_ * reach,
            lookVec.f_82480_ * reach,
            lookVec.f_82481_ * reach
        );

        // A loose box built from the look vector scaled by reach, inflated by 1.5, narrows the
        // candidates before the exact segment test below.
        AABB searchBox = mc().f_91074_.m_20191_()
            .m_82369_(lookVec.m_82490_(reach))
            .m_82400_(1.5);

        List<ItemEntity> items = mc().f_91073_.m_6443_(
            ItemEntity.class, searchBox, e -> !e.m_213877_() && e.m_32055_().m_41720_() instanceof IGun);

        int closestId = -1;
        // Starting at reach squared rejects any hit beyond reach. The strict less-than keeps the
        // first of equally distant items.
        double closestDist = reach * reach;

        for (ItemEntity item : items) {
            // Each item's box is grown by 0.3 so small dropped items are easier to aim at.
            // Candidates count only if the eye-to-end segment crosses that box.
            AABB bb = item.m_20191_().m_82400_(0.3);
            Optional<Vec3> hit = bb.m_82371_(eyePos, endPos);
            if (hit.isPresent()) {
                double dist = eyePos.m_82557_(hit.get());
                if (dist < closestDist) {
                    closestDist = dist;
                    closestId = item.m_19879_();
                }
            }
        }

        return closestId;
    }

    /**
     * Clears only press state and never the target, which callers clear themselves where needed.
     */
    private static void resetState() {
        isPressing = false;
        pressStartTime = 0;
        backpackPickupTriggered = false;
    }

    // ===== Overlay Registrar =====

    @Mod.EventBusSubscriber(modid = "taczfieldpickup", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class OverlayRegistrar {
        /**
         * Registered on the mod bus, the layer draws above the hotbar. The lambda ignores the
         * passed width and height because the layout reads the window size itself.
         */
        @SubscribeEvent
        public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
            event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "taczfieldpickup_pickup",
                    (gui, graphics, partialTick, width, height) ->
                            PickupOverlayHandler.renderOverlay(graphics));
        }
    }
}
