/*
 * Renders HUD frames through the stub client and checks what the pickup overlay draws. It covers
 * the aimed gun's name, key and hint, the backpack hint and progress bar during a hold, attachment
 * icons when they are enabled, and where an element's centre falls for an anchor and offset. Text
 * is read from the frame's strings; the bar and icons are read from single image pixels.
 */
package com.cytelix.taczfieldpickup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytelix.taczfieldpickup.client.PickupElementType;
import com.cytelix.taczfieldpickup.client.PickupOverlayHandler;
import com.cytelix.taczfieldpickup.config.ModConfig;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import start.FieldPickupStart;

class PickupHudTest extends ModTest
{
    static final String PICKUP_HINT = "hud.taczfieldpickup.pickup_hint";
    static final String BACKPACK_HINT = "hud.taczfieldpickup.backpack_hint";

    /** The start of the progress bar's fill, in image pixels (GUI scale 2). */
    static boolean barFilled(GuiGraphics frame)
    {
        // Image pixel (828, 790) is GUI point (414, 395) at scale 2.
        return frame.image.getRGB(828, 790) == PickupOverlayHandler.COLOR_BAR_FILL;
    }

    @Test
    void aFrameShowsTheAimedGunAndDuringAHoldTheBackpackHintAndProgress() throws Exception
    {
        pressAt(dropGun(0, 2));
        GuiGraphics early = MC.renderFrame();
        // No tick runs between the two frames, so only the 300 ms of elapsed time separates the
        // plain frame from the one with the hint and the filled bar.
        Thread.sleep(300);
        GuiGraphics held = MC.renderFrame();
        release();

        assertTrue(early.strings.containsAll(List.of("AK-47", "F", text(PICKUP_HINT))));
        assertFalse(early.strings.contains(text(BACKPACK_HINT)));
        assertFalse(barFilled(early));
        assertTrue(held.strings.contains(text(BACKPACK_HINT)));
        assertTrue(barFilled(held));
    }

    @Test
    void withoutBackpackPickupAHoldShowsNoProgressAndEndsAsATap() throws Exception
    {
        // With backpack pickup off, a 550 ms hold must draw neither the hint nor the bar, and the
        // release puts the gun in slot 0 as a tap would.
        ModConfig.ALLOW_BACKPACK_PICKUP.set(false);
        pressAt(dropGun(0, 2));
        Thread.sleep(550);
        MC.m_91398_();
        GuiGraphics held = MC.renderFrame();
        release();

        assertFalse(held.strings.contains(text(BACKPACK_HINT)));
        assertFalse(barFilled(held));
        assertEquals("AK-47", name(0));
    }

    @Test
    void attachmentsAreDrawnBesideTheThumbnailOnlyWhenShown()
    {
        ItemEntity gun = dropGun(0, 2);
        // The stub gun item reads attachments from data keys named "Attachment" plus the type
        // name.
        gun.m_32055_().data.put("AttachmentSCOPE", new ItemStack(STICK));
        FieldPickupStart.aimAt(player, gun);
        MC.m_91398_();
        // The same pixel is read with attachments hidden and then shown, and only the shown frame
        // may have the icon colour.
        int hidden = MC.renderFrame().image.getRGB(1156, 620);
        ModConfig.SHOW_ATTACHMENTS.set(true);
        int shown = MC.renderFrame().image.getRGB(1156, 620);

        assertEquals(0xFFD0D0D0, shown); // the attachment's item icon placeholder
        assertNotEquals(shown, hidden);
    }

    @Test
    void anElementSitsAtItsAnchorPlusOffset()
    {
        PickupOverlayHandler.ElementRenderData data =
                new PickupOverlayHandler.ElementRenderData("AK-47", null, "F", "hint", false, 0);
        // Anchor 0 with offset (10, 20) must give centre (30, 29), 20 and 9 past anchor plus
        // offset for this data.
        PickupElementType.NAME.setAnchor(0);
        PickupElementType.NAME.setOffsetX(10);
        PickupElementType.NAME.setOffsetY(20);
        assertArrayEquals(new int[] {30, 29}, PickupOverlayHandler.getElementCenter(PickupElementType.NAME, data));

        // Anchor 8 with offset (-10, -20) must give (929, 511), near the far corner of the 960 x
        // 540 GUI.
        PickupElementType.NAME.setAnchor(8);
        PickupElementType.NAME.setOffsetX(-10);
        PickupElementType.NAME.setOffsetY(-20);
        assertArrayEquals(new int[] {929, 511}, PickupOverlayHandler.getElementCenter(PickupElementType.NAME, data));
    }
}
