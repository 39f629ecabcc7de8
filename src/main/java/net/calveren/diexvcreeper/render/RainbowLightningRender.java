/*
 * Draws the rainbow bolt as a jagged column of SEGMENTS pieces, each 16 units tall, made of
 * translucent quads. A random walk seeded from the entity's UUID gives the x and z offset of each
 * joint. Four nested square tubes of growing width are then emitted along that path. Each segment
 * takes its colour from its place around the hue wheel. The vertices carry position and colour
 * only.
 */
package net.calveren.diexvcreeper.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;

import net.calveren.diexvcreeper.entity.RainbowLightningBoltEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

import org.joml.Matrix4f;

public class RainbowLightningRender extends EntityRenderer<RainbowLightningBoltEntity> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/atlas/blocks.png");
	private static final int SEGMENTS = 8;
	private static final float[][] CORNERS = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};

	public RainbowLightningRender(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void m_7392_(RainbowLightningBoltEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Seeded from the entity so the bolt keeps its shape from frame to frame.
		RandomSource random = RandomSource.m_216335_(entity.m_20148_().getLeastSignificantBits());
		float[] xs = new float[SEGMENTS + 1];
		float[] zs = new float[SEGMENTS + 1];
		for (int i = 1; i <= SEGMENTS; i++) {
			// Each joint shifts by a whole number from -5 to 5 on x and on z, while joint 0 stays
			// at the origin.
			xs[i] = xs[i - 1] + random.m_188503_(11) - 5;
			zs[i] = zs[i - 1] + random.m_188503_(11) - 5;
		}
		VertexConsumer consumer = buffer.m_6299_(RenderType.m_110502_());
		Matrix4f matrix = poseStack.m_85850_().m_252922_();
		// Four shells with base widths 0.1, 0.3, 0.5 and 0.7. At alpha 0.3 each, the overlap
		// builds up toward the core.
		for (int layer = 0; layer < 4; layer++) {
			for (int i = 0; i < SEGMENTS; i++) {
				// Hue i / 8 steps around the colour wheel, starting at red for the bottom segment.
				int rgb = Color.HSBtoRGB((float) i / SEGMENTS, 0.8F, 1.0F);
				float r = (rgb >> 16 & 255) / 255F, g = (rgb >> 8 & 255) / 255F, b = (rgb & 255) / 255F;
				// Width also grows by 10% per joint going up; for example, layer 0 at joint 8 is
				// 0.1 × 1.8 = 0.18.
				float w0 = (0.1F + layer * 0.2F) * (i * 0.1F + 1), w1 = (0.1F + layer * 0.2F) * ((i + 1) * 0.1F + 1);
				for (int k = 0; k < 4; k++) {
					// Walking the four corner pairs in order gives one quad per side, which closes
					// a tapered tube between two joints.
					float[] c0 = CORNERS[k], c1 = CORNERS[(k + 1) % 4];
					// Vertex order is bottom-this corner, top-this corner, top-next corner,
					// bottom-next corner.
					consumer.m_252986_(matrix, xs[i] + c0[0] * w0, i * 16, zs[i] + c0[1] * w0).m_85950_(r, g, b, 0.3F).m_5752_();
					consumer.m_252986_(matrix, xs[i + 1] + c0[0] * w1, (i + 1) * 16, zs[i + 1] + c0[1] * w1).m_85950_(r, g, b, 0.3F).m_5752_();
					consumer.m_252986_(matrix, xs[i + 1] + c1[0] * w1, (i + 1) * 16, zs[i + 1] + c1[1] * w1).m_85950_(r, g, b, 0.3F).m_5752_();
					consumer.m_252986_(matrix, xs[i] + c1[0] * w0, i * 16, zs[i] + c1[1] * w0).m_85950_(r, g, b, 0.3F).m_5752_();
				}
			}
		}
	}

	@Override
	public ResourceLocation m_5478_(RainbowLightningBoltEntity entity) {
		return TEXTURE;
	}
}
