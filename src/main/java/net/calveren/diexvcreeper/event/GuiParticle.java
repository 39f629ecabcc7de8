/*
 * A screen-space sprite that moves and spins by fixed steps each tick and is drawn between its
 * previous and current state. tick() saves the old position and angle before advancing, and draw()
 * blends old and new by the partial tick. For smooth motion, tick must run once per game tick.
 * set() lets one instance be reused with new values. The texture is a vertical strip of FRAMES
 * cells, each the size of the particle, and frame picks the cell.
 */
package net.calveren.diexvcreeper.event;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class GuiParticle {
	/**
	 * The number of cells in the strip; the sheet's height is this count times the cell height.
	 */
	static final int FRAMES = 43;
	private final ResourceLocation texture;
	private float x, y, xo, yo, vx, vy, angle, angleO, spin;
	private int width, height, frame;

	public GuiParticle(ResourceLocation texture, float x, float y, float vx, float vy, int width, int height, float spin, int frame) {
		this.texture = texture;
		set(x, y, vx, vy, width, height, spin, frame);
	}

	public void set(float x, float y, float vx, float vy, int width, int height, float spin, int frame) {
		this.x = this.xo = x;
		this.y = this.yo = y;
		// The angle is kept and angleO is matched to it, so a reused particle's first draw has no
		// jump in rotation.
		this.angleO = this.angle;
		this.vx = vx;
		this.vy = vy;
		this.width = width;
		this.height = height;
		this.spin = spin;
		this.frame = frame;
	}

	public void tick() {
		xo = x;
		yo = y;
		angleO = angle;
		x += vx;
		y += vy;
		angle += spin;
	}

	public boolean outOfView(Minecraft mc) {
		Window window = mc.m_91268_();
		// Measured from the centre with a margin of one size, so a turned cell's corners are gone too.
		float cx = x + width / 2F, cy = y + height / 2F;
		return cx < -width || cx > window.m_85445_() + width || cy < -height || cy > window.m_85446_() + height;
	}

	public void draw(Minecraft mc, GuiGraphics graphics, float partialTick) {
		PoseStack pose = graphics.m_280168_();
		pose.m_85836_();
		// Translating to the cell centre before the rotation makes the sprite spin about its
		// middle, and the quad is then drawn from minus half to plus half its size.
		pose.m_252880_(Mth.m_14179_(partialTick, xo, x) + width / 2F, Mth.m_14179_(partialTick, yo, y) + height / 2F, 0);
		pose.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTick, angleO, angle)));
		// The V offset frame × height selects the cell; for example, frame 3 at height 16 samples
		// rows 48 to 64 of a sheet 688 tall.
		graphics.m_280163_(texture, -width / 2, -height / 2, 0, frame * height, width, height, width, FRAMES * height);
		pose.m_85849_();
	}
}
