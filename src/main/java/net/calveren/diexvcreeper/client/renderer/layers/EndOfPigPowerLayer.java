/*
 * Overlays the creeper_armor texture on an EndOfPigEntity as a layer of the given parent renderer,
 * using a pig model supplied by the caller. It adds no scaling of its own. The inherited drawing
 * reads the texture, the model and the scaled value from the overrides.
 */
package net.calveren.diexvcreeper.client.renderer.layers;

import net.calveren.diexvcreeper.entity.EndOfPigEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;

public class EndOfPigPowerLayer extends EnergySwirlLayer<EndOfPigEntity, PigModel<EndOfPigEntity>> {
    private static final ResourceLocation POWER_LOCATION = new ResourceLocation("textures/entity/creeper/creeper_armor.png");

    private final PigModel<EndOfPigEntity> model;
    /**
     * Keeps the given pig model for drawing and hands only the parent to the superclass.
     */
    public EndOfPigPowerLayer(RenderLayerParent<EndOfPigEntity, PigModel<EndOfPigEntity>> endOfPigRenderer, PigModel<EndOfPigEntity> model) {
        super(endOfPigRenderer);
        this.model = model;
    }

    @Override
    public float m_7631_(float pPartialTick) {
        // Returns a hundredth of the input, so 100 gives 1.0; nothing here wraps or clamps the
        // result.
        return pPartialTick * 0.01F;
    }

    @Override
    public ResourceLocation m_7029_() {
        return POWER_LOCATION;
    }

    @Override
    public EntityModel<EndOfPigEntity> m_7193_() {
        // Returns the model given at construction, not one taken from endOfPigRenderer.
        return this.model;
    }
}
