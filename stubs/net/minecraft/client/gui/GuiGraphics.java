// Stand-in of Minecraft 1.20.1's GuiGraphics, not the real class: it paints onto an image at GUI
// scale 2 and keeps the strings it drew. Missing art is a blank placeholder box.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private static final int SCALE = 2;
    public final BufferedImage image;
    public final List<String> strings = new ArrayList<>();
    private final Graphics2D canvas;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        canvas = image.createGraphics();
        canvas.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
        canvas.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // This stub fills the whole canvas with a solid colour first; Minecraft's GuiGraphics
        // paints no background of its own.
        m_280509_(0, 0, width, height, 0xFF6E8FB5);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    private Graphics2D paint(int argb) {
        AffineTransform transform = AffineTransform.getScaleInstance(SCALE, SCALE);
        transform.concatenate(pose.last());
        canvas.setTransform(transform);
        canvas.setColor(new Color(argb, true));
        return canvas;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        paint(argb).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        strings.add(text);
        if (shadow) paint((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000).drawString(text, x + 1, y + 9);
        paint(argb).drawString(text, x, y + 8);
        return x + font.m_92895_(text);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int argb) {
        String s = text.getString();
        m_280056_(font, s, centerX - font.m_92895_(s) / 2, y, argb, true);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        // Ignores the texture, UVs and texture size and draws a grey box, where Minecraft blits
        // the texture region.
        placeholder(x, y, w, h);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        // Draws a 16 x 16 box, where Minecraft renders the item itself.
        placeholder(x, y, 16, 16);
    }

    private void placeholder(int x, int y, int w, int h) {
        m_280509_(x, y, x + w, y + h, 0xFF505050);
        m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFD0D0D0);
    }

    /** Host: saves what was drawn as a PNG. */
    public void save(Path png) throws IOException {
        Files.createDirectories(png.toAbsolutePath().getParent());
        ImageIO.write(image, "png", png.toFile());
    }
}
