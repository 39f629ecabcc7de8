// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
	protected abstract Iterable<ModelPart> m_5607_();

	protected abstract Iterable<ModelPart> m_5608_();

	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		poseStack.m_85836_();
		// Here a young model scales head and body alike by one half, unlike the game, which scales
		// the head on its own.
		if (f_102610_) {
			poseStack.m_85841_(0.5F, 0.5F, 0.5F);
			poseStack.m_252880_(0, 1.5F, 0);
		}
		m_5607_().forEach(p -> p.m_104306_(poseStack, consumer, light, overlay, r, g, b, a));
		m_5608_().forEach(p -> p.m_104306_(poseStack, consumer, light, overlay, r, g, b, a));
		poseStack.m_85849_();
	}
}
