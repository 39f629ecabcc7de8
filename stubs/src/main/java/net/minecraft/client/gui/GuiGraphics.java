// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

public class GuiGraphics {
	public final List<Blit> blits = new ArrayList<>();
	private final PoseStack pose = new PoseStack();

	public PoseStack m_280168_() {
		return pose;
	}

	public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		m_280163_(texture, x, y, u, v, width, height, 256, 256);
	}

	/**
	 * Records each blit in the list instead of drawing it, and ignores the texture size, unlike
	 * the game's GuiGraphics, which draws.
	 */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
		Vector3f p = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
		blits.add(new Blit(texture, p.x, p.y, u, v, width, height));
	}

	public record Blit(ResourceLocation texture, float x, float y, float u, float v, int width, int height) {
	}
}
