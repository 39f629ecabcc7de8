// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public abstract class QuadrupedModel<T extends Entity> extends AgeableListModel<T> {
	static final String[] LEGS = {"right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"};
	protected final ModelPart head;
	protected final ModelPart body;
	protected final ModelPart[] legs;

	/**
	 * Takes only the root, while the game's constructor also takes head and body scaling values
	 * for young models.
	 */
	protected QuadrupedModel(ModelPart root) {
		head = root.m_171324_("head");
		body = root.m_171324_("body");
		legs = legs(root);
	}

	static ModelPart[] legs(ModelPart root) {
		return List.of(LEGS).stream().map(root::m_171324_).toArray(ModelPart[]::new);
	}

	static void addLegs(PartDefinition root, CubeListBuilder leg, float x, float y, float back, float front) {
		for (int i = 0; i < 4; i++) {
			root.m_171599_(LEGS[i], leg, PartPose.m_171419_(i % 2 == 0 ? -x : x, y, i < 2 ? back : front));
		}
	}

	static void swingLegs(ModelPart head, ModelPart[] legs, float limbSwing, float amount, float netHeadYaw, float headPitch) {
		head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
		head.f_104203_ = headPitch * ((float) Math.PI / 180F);
		for (int i = 0; i < 4; i++) {
			legs[i].f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (i == 0 || i == 3 ? 0 : (float) Math.PI)) * 1.4F * amount;
		}
	}

	protected Iterable<ModelPart> m_5607_() {
		return List.of(head);
	}

	protected Iterable<ModelPart> m_5608_() {
		return List.of(body, legs[0], legs[1], legs[2], legs[3]);
	}

	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		swingLegs(head, legs, limbSwing, limbSwingAmount, netHeadYaw, headPitch);
	}
}
