/*
 * Drives the config screen and the HUD editor through key presses, button clicks found by their
 * translated labels, and raw mouse and key events. It then checks the saved config file and the
 * values in ModConfig.
 */
package com.cytelix.taczfieldpickup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytelix.taczfieldpickup.client.ModKeyBindings;
import com.cytelix.taczfieldpickup.client.screen.ModConfigScreen;
import com.cytelix.taczfieldpickup.client.screen.PickupEditorScreen;
import com.cytelix.taczfieldpickup.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;

import start.FieldPickupStart;

class ScreensTest extends ModTest
{
    static Screen openConfig()
    {
        // The press is followed by one client tick so the mod opens the screen; whatever screen is
        // open afterwards is returned.
        ModKeyBindings.OPEN_CONFIG.press(true);
        MC.m_91398_();
        ModKeyBindings.OPEN_CONFIG.press(false);
        return MC.f_91080_;
    }

    static void click(String key)
    {
        FieldPickupStart.click(MC.f_91080_, text(key));
    }

    @Test
    void theConfigKeyOpensTheScreenWhoseButtonsCycleAndToggleTheSavedValues() throws Exception
    {
        assertInstanceOf(ModConfigScreen.class, openConfig());
        // Starting from ModConfig's 2, eight clicks reach Unlimited, and the ninth click wraps the
        // value to 1, as the saved file shows.
        for (int i = 0; i < 8; i++) click("taczfieldpickup.config.hotbar_limit");
        assertTrue(MC.renderFrame().strings.contains("[>] Hotbar gun limit: Unlimited"));
        click("taczfieldpickup.config.hotbar_limit");
        // Each toggle flips the default set in openWorld: backpack true to false, attachments
        // false to true, and capture true to false.
        click("taczfieldpickup.config.allow_backpack");
        click("taczfieldpickup.config.show_attachments");
        click("taczfieldpickup.config.player_capture");

        // The values must be written to the common TOML file under the directory named by the
        // gameDir system property.
        String file = Files.readString(Path.of(System.getProperty("gameDir"), "config", "taczfieldpickup-common.toml"));
        for (String line : List.of("hotbarGunLimit = 1", "allowBackpackPickup = false", "showAttachments = true",
                "playerCaptureEnabled = false"))
        {
            assertTrue(file.contains(line), line);
        }
    }

    @Test
    void theEditorMovesAnchorsScalesAndResetsTheClickedElement()
    {
        openConfig();
        click("taczfieldpickup.config.edit_ui");
        Screen editor = MC.f_91080_;
        assertInstanceOf(PickupEditorScreen.class, editor);

        editor.m_6375_(480, 350, 0); // on the thumbnail, below the name
        // A drag of (10, 5) from the reset position (0, 68) leaves the thumbnail at (10, 73).
        editor.m_7979_(490, 355, 0, 10, 5);
        editor.m_6348_(490, 355, 0);
        assertEquals(List.of(10, 73), List.of(ModConfig.THUMB_X.get(), ModConfig.THUMB_Y.get()));
        editor.m_7933_(262, 0, 0); // right
        editor.m_7933_(265, 0, 1); // Shift + up
        // A plain arrow moves the thumbnail 1 and Shift with an arrow moves it 5, so (10, 73)
        // becomes (11, 68).
        assertEquals(List.of(11, 68), List.of(ModConfig.THUMB_X.get(), ModConfig.THUMB_Y.get()));
        editor.m_7933_(49, 0, 0); // 1
        assertEquals(0, ModConfig.THUMB_ANCHOR.get());

        // One scroll step takes the reset scale of 3.5 to 3.9, and thirty steps each way reach the
        // bounds of 0.5 and 8.0.
        editor.m_6050_(0, 0, 1);
        assertEquals(3.9, ModConfig.THUMB_SCALE.get());
        for (int i = 0; i < 30; i++) editor.m_6050_(0, 0, -1);
        assertEquals(0.5, ModConfig.THUMB_SCALE.get());
        for (int i = 0; i < 30; i++) editor.m_6050_(0, 0, 1);
        assertEquals(8.0, ModConfig.THUMB_SCALE.get());

        // The reset must restore the thumbnail to (0, 68), anchor 4 and scale 3.5, while the
        // name's x reads 1.
        click("taczfieldpickup.editor.reset_element");
        assertEquals(List.of(0, 68, 4), List.of(ModConfig.THUMB_X.get(), ModConfig.THUMB_Y.get(), ModConfig.THUMB_ANCHOR.get()));
        assertEquals(3.5, ModConfig.THUMB_SCALE.get());
        assertEquals(1, ModConfig.NAME_X.get());
    }
}
