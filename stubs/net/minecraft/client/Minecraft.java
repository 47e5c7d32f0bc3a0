// Stand-in of Minecraft 1.20.1's Minecraft client, not the real class. Its host calls open a
// single-player world, tick the client and render a frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public MultiPlayerGameMode f_91072_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    /** The HUD overlays, in the order they are drawn. */
    public final List<IGuiOverlay> overlays = new ArrayList<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** Host: opens a new single-player world with a survival player at the origin, and answers the server's player. */
    public ServerPlayer openWorld() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "Dev");
        level.m_7967_(player);
        f_91073_ = new ClientLevel(level);
        f_91074_ = new LocalPlayer(player);
        f_91072_ = new MultiPlayerGameMode(player);
        f_91080_ = null;
        return player;
    }

    /** Host: one client tick. */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Host: renders one frame, the HUD overlays then the open screen, and answers what it drew. */
    public GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics(window.m_85445_(), window.m_85446_());
        for (IGuiOverlay overlay : overlays) {
            overlay.render(null, graphics, 0, window.m_85445_(), window.m_85446_());
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics;
    }
}
