// Stand-in of Forge 47's RegisterGuiOverlaysEvent, not the real class: it adds to the client's overlays.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        Minecraft.m_91087_().overlays.add(overlay);
    }
}
