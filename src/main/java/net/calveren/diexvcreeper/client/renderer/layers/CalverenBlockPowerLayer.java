/*
 * Overlays the creeper_armor texture on a CalverenBlockEntity as a layer of its
 * CalverenBlockRenderer. It draws with a slime model handed in by the caller and applies a uniform
 * scale around the inherited drawing. The superclass takes the texture, the model and the scaled
 * value from the three overrides below.
 */
package net.calveren.diexvcreeper.client.renderer.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.calveren.diexvcreeper.client.renderer.CalverenBlockRenderer;
import net.calveren.diexvcreeper.entity.CalverenBlockEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the creeper_armor texture over a CalverenBlockEntity with the slime model passed in, enlarged
 * by a fixed factor.
 */
public class CalverenBlockPowerLayer extends EnergySwirlLayer<CalverenBlockEntity, SlimeModel<CalverenBlockEntity>> {
    private static final ResourceLocation POWER_LOCATION = new ResourceLocation("textures/entity/creeper/creeper_armor.png");
    private final SlimeModel<CalverenBlockEntity> model;
    private final float scale;

    /**
     * pScale multiplies all three axes equally, so 1 would draw the overlay at the model's own
     * size.
     */
    public CalverenBlockPowerLayer(CalverenBlockRenderer calverenBlockRenderer, SlimeModel<CalverenBlockEntity> model, float pScale) {
        super(calverenBlockRenderer);
        this.model = model;
        this.scale = pScale;
    }

    public CalverenBlockPowerLayer(CalverenBlockRenderer calverenBlockRenderer, SlimeModel<CalverenBlockEntity> model) {
        // Defaults to 10, so every dimension of the overlay is ten times the model's.
        this(calverenBlockRenderer, model, 10f);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource pBuffer, int pPackedLight, CalverenBlockEntity pLivingEntity,
                        float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks,
                        float pNetHeadYaw, float pHeadPitch){
        // The calls before and after the scale and the inherited draw bracket them, so the scale
        // is undone before anything drawn after this layer; without the closing call the
        // enlargement would stay on the stack.
        poseStack.m_85836_();
        poseStack.m_85841_(scale,scale,scale);
        super.m_6494_(poseStack, pBuffer, pPackedLight, pLivingEntity, pLimbSwing, pLimbSwingAmount, pPartialTicks, pAgeInTicks, pNetHeadYaw, pHeadPitch);
        poseStack.m_85849_();
    }

    @Override
    public float m_7631_(float pPartialTicks) {
        // Returns a hundredth of the input, so an input of 250 gives 2.5 and the result grows
        // slowly and linearly.
        return pPartialTicks * 0.01F;
    }

    @Override
    public ResourceLocation m_7029_() {
        return POWER_LOCATION;
    }

    @Override
    public EntityModel<CalverenBlockEntity> m_7193_() {
        // This is the model given at construction, which need not be the parent renderer's model.
        return this.model;
    }
}
