/*
 * Draws the perfect cube mob with CubeModel, baked from the layer that ClientSetup registers. It
 * uses a fixed texture and adds a power layer.
 */
package net.calveren.diexvcreeper.client.renderer;

import net.calveren.diexvcreeper.client.ClientSetup;
import net.calveren.diexvcreeper.client.model.CubeModel;
import net.calveren.diexvcreeper.client.renderer.layers.PerfectCubePowerLayer;
import net.calveren.diexvcreeper.entity.PerfectCubeEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PerfectCubeRenderer extends MobRenderer<PerfectCubeEntity, CubeModel<PerfectCubeEntity>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("diexvcreeper", "textures/entities/perfect_cube.png");

	public PerfectCubeRenderer(EntityRendererProvider.Context context) {
		// The key must match the one registered in ClientSetup, or no baked model exists for it.
		super(context, new CubeModel<>(context.m_174023_(ClientSetup.PERFECT_CUBE_LAYER)), 0.5F);
		// This power layer takes a value from the context instead of a second model, unlike the
		// slime, creeper and pig renderers.
		this.m_115326_(new PerfectCubePowerLayer(this, context.m_174027_()));
	}

	@Override
	public ResourceLocation m_5478_(PerfectCubeEntity entity) {
		return TEXTURE;
	}
}
