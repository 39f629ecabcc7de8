/*
 * Draws the block mob with the slime model and one fixed texture. It also stacks a power layer
 * that gets its own slime model instance, baked from a second slime layer.
 */
package net.calveren.diexvcreeper.client.renderer;

import net.calveren.diexvcreeper.client.renderer.layers.CalverenBlockPowerLayer;
import net.calveren.diexvcreeper.entity.CalverenBlockEntity;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CalverenBlockRenderer extends MobRenderer<CalverenBlockEntity, SlimeModel<CalverenBlockEntity>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("diexvcreeper", "textures/entities/diexvblock.png");

	public CalverenBlockRenderer(EntityRendererProvider.Context context) {
		// The body model comes from the inner slime layer, with a shadow radius of 0.25.
		super(context, new SlimeModel<>(context.m_174023_(ModelLayers.f_171241_)), 0.25F);
		// The outer cube encloses the main one, so the swirl wraps the body like a slime's shell.
		this.m_115326_(new CalverenBlockPowerLayer(this, new SlimeModel<>(context.m_174023_(ModelLayers.f_171242_))));
	}

	/**
	 * Returns the same texture for every entity, whatever its state.
	 */
	@Override
	public ResourceLocation m_5478_(CalverenBlockEntity entity) {
		return TEXTURE;
	}
}
