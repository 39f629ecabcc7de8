/*
 * Overlays the creeper_armor texture on a CalverenCreeperEntity as a layer of the given parent
 * renderer. It draws with a creeper model supplied by the caller. Unlike the block layer, it keeps
 * the inherited drawing unchanged and adds no extra scale.
 */
package net.calveren.diexvcreeper.client.renderer.layers;

import net.calveren.diexvcreeper.entity.CalverenCreeperEntity;
import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;

public class CalverenCreeperPowerLayer extends EnergySwirlLayer<CalverenCreeperEntity, CreeperModel<CalverenCreeperEntity>> {
    private static final ResourceLocation POWER_LOCATION = new ResourceLocation("textures/entity/creeper/creeper_armor.png");
    private final CreeperModel<CalverenCreeperEntity> model;

    /**
     * The parent goes straight to the superclass, while the separate model argument is stored for
     * drawing without any null check.
     */
    public CalverenCreeperPowerLayer(RenderLayerParent<CalverenCreeperEntity, CreeperModel<CalverenCreeperEntity>> calverenCreeperRenderer, CreeperModel<CalverenCreeperEntity> model) {
        super(calverenCreeperRenderer);
        this.model = model;
    }

    @Override
    public float m_7631_(float pPartialTicks) {
        // Uses the same hundredth scaling as the other layers, so an input of 40 yields 0.4.
        return pPartialTicks * 0.01F;
    }

    @Override
    public ResourceLocation m_7029_() {
        return POWER_LOCATION;
    }

    @Override
    public EntityModel<CalverenCreeperEntity> m_7193_() {
        return model;
    }
}
