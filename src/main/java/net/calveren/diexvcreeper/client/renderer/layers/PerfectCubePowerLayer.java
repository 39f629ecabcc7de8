/*
 * Overlays the creeper_armor texture on a PerfectCubeEntity as a layer of the given parent
 * renderer. Unlike the other layers, it builds its own CubeModel at construction. It builds it
 * from the part that the model set returns for ClientSetup.PERFECT_CUBE_LAYER, so the overlay
 * draws with an instance separate from the parent's.
 */
package net.calveren.diexvcreeper.client.renderer.layers;

import net.calveren.diexvcreeper.client.ClientSetup;
import net.calveren.diexvcreeper.client.model.CubeModel;
import net.calveren.diexvcreeper.entity.PerfectCubeEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;

public class PerfectCubePowerLayer extends EnergySwirlLayer<PerfectCubeEntity, CubeModel<PerfectCubeEntity>> {
    private static final ResourceLocation POWER_LOCATION = new ResourceLocation("textures/entity/creeper/creeper_armor.png");
    private final CubeModel<PerfectCubeEntity> model;

    public PerfectCubePowerLayer(RenderLayerParent<PerfectCubeEntity, CubeModel<PerfectCubeEntity>> perfectCubeRenderer, EntityModelSet entityModelSet) {
        super(perfectCubeRenderer);
        // The part lookup happens once, here, not on each draw, and every frame reuses this one
        // CubeModel.
        model = new CubeModel<>(entityModelSet.m_171103_(ClientSetup.PERFECT_CUBE_LAYER));
    }

    @Override
    public float m_7631_(float pPartialTick) {
        // Returns a hundredth of the input, matching the other layers, so 20 gives 0.2.
        return pPartialTick * 0.01f;
    }

    @Override
    public ResourceLocation m_7029_() {
        return POWER_LOCATION;
    }

    @Override
    public EntityModel<PerfectCubeEntity> m_7193_() {
        // Returns the cube model built in the constructor, not the parent renderer's model.
        return model;
    }

}
