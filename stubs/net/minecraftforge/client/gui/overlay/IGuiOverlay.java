// Stand-in of Forge 47's IGuiOverlay, not the real class (the Forge GUI is not rebuilt).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

public interface IGuiOverlay {
    void render(Object gui, GuiGraphics graphics, float partialTick, int width, int height);
}
