// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.Entity;

public class CreeperModel<T extends Entity> extends HierarchicalModel<T> {
	private final ModelPart root;
	private final ModelPart head;
	private final ModelPart[] legs;

	public CreeperModel(ModelPart root) {
		this.root = root;
		head = root.m_171324_("head");
		legs = QuadrupedModel.legs(root);
	}

	public static LayerDefinition m_170525_(CubeDeformation d) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("head", CubeListBuilder.m_171558_().m_171488_(-4, -8, -4, 8, 8, 8, d), PartPose.m_171419_(0, 6, 0));
		root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4, 0, -2, 8, 12, 4, d), PartPose.m_171419_(0, 6, 0));
		QuadrupedModel.addLegs(root, CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2, 0, -2, 4, 6, 4, d), 2, 18, 4, -4);
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}

	public ModelPart m_142109_() {
		return root;
	}

	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		QuadrupedModel.swingLegs(head, legs, limbSwing, limbSwingAmount, netHeadYaw, headPitch);
	}
}
