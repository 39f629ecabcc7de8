// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;

public abstract class EnergySwirlLayer<T extends Entity & PowerableMob, M extends EntityModel<T>> extends RenderLayer<T, M> {
	public EnergySwirlLayer(RenderLayerParent<T, M> renderer) {
		super(renderer);
	}

	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
		if (entity.m_7090_()) {
			float f = entity.f_19797_ + partialTick;
			EntityModel<T> model = m_7193_();
			model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
			m_117386_().m_102624_(model);
			model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110436_(m_7029_(), m_7631_(f) % 1.0F, f * 0.01F % 1.0F)), packedLight, OverlayTexture.f_118083_, 0.5F, 0.5F, 0.5F, 1.0F);
		}
	}

	protected abstract float m_7631_(float f);

	protected abstract ResourceLocation m_7029_();

	protected abstract EntityModel<T> m_7193_();
}
