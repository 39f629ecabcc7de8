// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix4f;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
	private static final float[] QUAD = {-0.5F, -0.25F, 0.5F, -0.25F, 0.5F, 0.75F, -0.5F, 0.75F};
	private final float scale;

	/**
	 * The full-bright flag is ignored here; Minecraft uses it to draw the item at full light.
	 */
	public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
		super(context);
		this.scale = scale;
	}

	public ThrownItemRenderer(EntityRendererProvider.Context context) {
		this(context, 1F, false);
	}

	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		ItemStack stack = entity.m_7846_();
		if (stack.m_41619_()) {
			return;
		}
		poseStack.m_85836_();
		poseStack.m_85841_(scale, scale, scale);
		poseStack.m_252781_(f_114476_.m_253208_());
		Matrix4f m = poseStack.m_85850_().m_252922_();
		// Draws one textured quad rather than the item model that Minecraft renders.
		VertexConsumer consumer = buffer.m_6299_(RenderType.item(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
		for (int i = 0; i < QUAD.length; i += 2) {
			consumer.m_252986_(m, QUAD[i], QUAD[i + 1], 0).m_85950_(1F, 1F, 1F, 1F).m_5752_();
		}
		poseStack.m_85849_();
	}

	public ResourceLocation m_5478_(T entity) {
		return new ResourceLocation("textures/atlas/blocks.png");
	}
}
