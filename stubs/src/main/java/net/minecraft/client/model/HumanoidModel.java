// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;

public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> implements ArmedModel, HeadedModel {
	private static final float PI = (float) Math.PI;
	private static final String[] PARTS = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
	private static final float[][] BOXES = {{-4, -8, -4, 8, 8, 8, 0, 0}, {-4, -8, -4, 8, 8, 8, 0, 0}, {-4, 0, -2, 8, 12, 4, 0, 0}, {-3, -2, -2, 4, 12, 4, -5, 2}, {-1, -2, -2, 4, 12, 4, 5, 2}, {-2, 0, -2, 4, 12, 4, -1.9F, 12}, {-2, 0, -2, 4, 12, 4, 1.9F, 12}};
	public final ModelPart f_102808_;
	public final ModelPart f_102809_;
	public final ModelPart f_102810_;
	public final ModelPart f_102811_;
	public final ModelPart f_102812_;
	public final ModelPart f_102813_;
	public final ModelPart f_102814_;
	public ArmPose f_102815_ = ArmPose.EMPTY;
	public ArmPose f_102816_ = ArmPose.EMPTY;
	public boolean f_102817_;
	public float f_102818_;

	public HumanoidModel(ModelPart root) {
		f_102808_ = root.m_171324_(PARTS[0]);
		f_102809_ = root.m_171324_(PARTS[1]);
		f_102810_ = root.m_171324_(PARTS[2]);
		f_102811_ = root.m_171324_(PARTS[3]);
		f_102812_ = root.m_171324_(PARTS[4]);
		f_102813_ = root.m_171324_(PARTS[5]);
		f_102814_ = root.m_171324_(PARTS[6]);
	}

	public static MeshDefinition m_170681_(CubeDeformation d, float y) {
		MeshDefinition mesh = new MeshDefinition();
		for (int i = 0; i < 7; i++) {
			float[] b = BOXES[i];
			mesh.m_171576_().m_171599_(PARTS[i], CubeListBuilder.m_171558_().m_171488_(b[0], b[1], b[2], b[3], b[4], b[5], i == 1 ? d.m_171469_(0.5F) : d), PartPose.m_171419_(b[6], b[7] + y, 0));
		}
		return mesh;
	}

	protected Iterable<ModelPart> m_5607_() {
		return List.of(f_102808_);
	}

	protected Iterable<ModelPart> m_5608_() {
		return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
	}

	/**
	 * This stub leaves out riding, crouching and idle arm bobbing, which the game applies here.
	 */
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		f_102808_.f_104204_ = netHeadYaw * (PI / 180F);
		f_102808_.f_104203_ = headPitch * (PI / 180F);
		float swing = Mth.m_14089_(limbSwing * 0.6662F);
		f_102811_.f_104203_ = -swing * limbSwingAmount;
		f_102812_.f_104203_ = swing * limbSwingAmount;
		f_102811_.f_104204_ = 0;
		f_102812_.f_104204_ = 0;
		f_102811_.f_104205_ = 0;
		f_102812_.f_104205_ = 0;
		f_102813_.f_104203_ = swing * 1.4F * limbSwingAmount;
		f_102814_.f_104203_ = -swing * 1.4F * limbSwingAmount;
		m_102875_(entity);
		m_102878_(entity);
		m_7884_(entity, ageInTicks);
		f_102809_.m_104315_(f_102808_);
	}

	protected float m_102835_(float delta, float current, float target) {
		float d = (target - current) % (2 * PI);
		d = d < -PI ? d + 2 * PI : d >= PI ? d - 2 * PI : d;
		return current + delta * d;
	}

	protected void m_102875_(T entity) {
		poseArm(f_102811_, f_102816_, -1);
	}

	protected void m_102878_(T entity) {
		poseArm(f_102812_, f_102815_, 1);
	}

	private void poseArm(ModelPart arm, ArmPose pose, float side) {
		// BLOCK only lowers the arm here; the game also turns it about the Y axis.
		if (pose == ArmPose.ITEM || pose == ArmPose.BLOCK) {
			arm.f_104203_ = arm.f_104203_ * 0.5F - (pose == ArmPose.ITEM ? PI / 10F : 0.94F);
		} else if (pose != ArmPose.EMPTY) {
			arm.f_104203_ = f_102808_.f_104203_ - PI / 2F;
			arm.f_104204_ = f_102808_.f_104204_ + side * 0.1F;
		}
	}

	protected float m_102833_(float x) {
		return x * x - 65 * x;
	}

	protected HumanoidArm m_102856_(T entity) {
		return entity.m_7655_() == InteractionHand.OFF_HAND ? entity.m_5737_().m_20828_() : entity.m_5737_();
	}

	/**
	 * Only the swinging arm turns here; the game also twists the body and moves the other arm.
	 */
	protected void m_7884_(T entity, float ageInTicks) {
		if (f_102608_ > 0) {
			ModelPart arm = m_102856_(entity) == HumanoidArm.LEFT ? f_102812_ : f_102811_;
			float s = Mth.m_14031_(f_102608_ * PI);
			arm.f_104203_ -= s * 1.2F;
			arm.f_104205_ += (arm == f_102811_ ? 1 : -1) * s * 0.4F;
		}
	}

	public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
		(arm == HumanoidArm.LEFT ? f_102812_ : f_102811_).m_104299_(poseStack);
	}

	public ModelPart m_5585_() {
		return f_102808_;
	}

	public enum ArmPose {
		EMPTY, ITEM, BLOCK, BOW_AND_ARROW, THROW_SPEAR, CROSSBOW_CHARGE, CROSSBOW_HOLD, SPYGLASS, TOOT_HORN, BRUSH;

		public boolean m_102897_() {
			return this == BOW_AND_ARROW || this == CROSSBOW_CHARGE || this == CROSSBOW_HOLD;
		}
	}
}
