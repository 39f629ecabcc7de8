// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.*;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M f_115290_;
	protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		f_115290_ = model;
		f_114477_ = shadowRadius;
	}

	public final boolean m_115326_(RenderLayer<T, M> layer) {
		return f_115291_.add(layer);
	}

	public M m_7200_() {
		return f_115290_;
	}

	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.m_85836_();
		f_115290_.f_102608_ = entity.m_21324_(partialTick);
		f_115290_.f_102610_ = entity.m_6162_();
		// Plain blending is used here, while Minecraft wraps yaw, so going from 170 to -170 turns
		// 20 degrees there rather than 340.
		float body = Mth.m_14179_(partialTick, entity.f_20884_, entity.f_20883_);
		float headYaw = Mth.m_14179_(partialTick, entity.f_20886_, entity.f_20885_) - body;
		float headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180F - body));
		poseStack.m_85841_(-1F, -1F, 1F);
		poseStack.m_85837_(0, -1.501, 0);
		float limbSwing = Mth.m_14179_(partialTick, entity.f_19867_, entity.f_19787_);
		float amount = entity.f_19787_ - entity.f_19867_;
		float age = entity.f_19797_ + partialTick;
		f_115290_.m_6839_(entity, limbSwing, amount, partialTick);
		f_115290_.m_6973_(entity, limbSwing, amount, age, headYaw, headPitch);
		if (!entity.m_20145_()) {
			// Always the no-overlay value, so unlike Minecraft no red tint shows on hurt or dying
			// entities.
			f_115290_.m_7695_(poseStack, buffer.m_6299_(f_115290_.m_103119_(m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
		}
		for (RenderLayer<T, M> layer : f_115291_) {
			layer.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, amount, partialTick, age, headYaw, headPitch);
		}
		poseStack.m_85849_();
	}
}
