/*
 * Draws the End of Pig mob with the pig model and the game's own pig texture, plus a power layer.
 */
package net.calveren.diexvcreeper.client.renderer;

import net.calveren.diexvcreeper.client.renderer.layers.EndOfPigPowerLayer;
import net.calveren.diexvcreeper.entity.EndOfPigEntity;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EndOfPigRenderer extends MobRenderer<EndOfPigEntity, PigModel<EndOfPigEntity>> {
	/**
	 * The path has no namespace, so it resolves in the default minecraft namespace and reuses the
	 * vanilla pig skin.
	 */
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/pig/pig.png");

	public EndOfPigRenderer(EntityRendererProvider.Context context) {
		super(context, new PigModel<>(context.m_174023_(ModelLayers.f_171205_)), 0.7F);
		// Unlike the other renderers, this power layer's model is baked from the same layer as the
		// body, so both use the same geometry.
		this.m_115326_(new EndOfPigPowerLayer(this, new PigModel<>(context.m_174023_(ModelLayers.f_171205_))));
	}

	@Override
	public ResourceLocation m_5478_(EndOfPigEntity entity) {
		return TEXTURE;
	}
}
