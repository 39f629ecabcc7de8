// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.*;

public final class ModelPart {
	private static final int[] FACES = {0, 4, 6, 2, 1, 3, 7, 5, 0, 1, 5, 4, 2, 6, 7, 3, 0, 2, 3, 1, 4, 5, 7, 6};
	public float f_104200_;
	public float f_104201_;
	public float f_104202_;
	public float f_104203_;
	public float f_104204_;
	public float f_104205_;
	public boolean f_104207_ = true;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public ModelPart m_171324_(String name) {
		ModelPart part = children.get(name);
		if (part == null) {
			throw new NoSuchElementException("Can't find part " + name);
		}
		return part;
	}

	public void m_104315_(ModelPart o) {
		f_104200_ = o.f_104200_;
		f_104201_ = o.f_104201_;
		f_104202_ = o.f_104202_;
		f_104203_ = o.f_104203_;
		f_104204_ = o.f_104204_;
		f_104205_ = o.f_104205_;
	}

	public void m_104299_(PoseStack poseStack) {
		poseStack.m_252880_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F);
		if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
			poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
		}
	}

	public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
		m_104306_(poseStack, consumer, light, overlay, 1, 1, 1, 1);
	}

	public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) {
			return;
		}
		poseStack.m_85836_();
		m_104299_(poseStack);
		Matrix4f m = poseStack.m_85850_().m_252922_();
		for (Cube c : cubes) {
			for (int i : FACES) {
				// Each vertex gets only position and colour, and light and overlay are ignored;
				// the game also writes texture coordinates, overlay, light and normal.
				consumer.m_252986_(m, (i & 1) == 0 ? c.x0 : c.x1, (i & 2) == 0 ? c.y0 : c.y1, (i & 4) == 0 ? c.z0 : c.z1).m_85950_(r, g, b, a).m_5752_();
			}
		}
		for (ModelPart child : children.values()) {
			child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
		}
		poseStack.m_85849_();
	}

	public record Cube(float x0, float y0, float z0, float x1, float y1, float z1) {
	}
}
