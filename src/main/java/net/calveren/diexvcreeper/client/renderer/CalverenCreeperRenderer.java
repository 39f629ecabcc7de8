/*
 * Draws the Calveren creeper with the creeper model and one fixed texture. It adds a power layer
 * whose creeper model is baked from a different layer than the body.
 */
package net.calveren.diexvcreeper.client.renderer;

import net.calveren.diexvcreeper.client.renderer.layers.CalverenCreeperPowerLayer;
import net.calveren.diexvcreeper.entity.CalverenCreeperEntity;
import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CalverenCreeperRenderer extends MobRenderer<CalverenCreeperEntity, CreeperModel<CalverenCreeperEntity>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("diexvcreeper", "textures/entities/diexvcreeper.png");

	public CalverenCreeperRenderer(EntityRendererProvider.Context context) {
		// The body model and its 0.5 shadow radius come from the first creeper layer.
		super(context, new CreeperModel<>(context.m_174023_(ModelLayers.f_171128_)), 0.5F);
		// Added after the base model is set up, so the layer is drawn over the body.
		this.m_115326_(new CalverenCreeperPowerLayer(this, new CreeperModel<>(context.m_174023_(ModelLayers.f_171129_))));
	}

	/**
	 * Returns the same texture for every entity, whatever its state.
	 */
	@Override
	public ResourceLocation m_5478_(CalverenCreeperEntity entity) {
		return TEXTURE;
	}
}
