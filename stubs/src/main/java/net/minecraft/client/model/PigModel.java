// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.Entity;

public class PigModel<T extends Entity> extends QuadrupedModel<T> {
	public PigModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition m_170800_(CubeDeformation d) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("head", CubeListBuilder.m_171558_().m_171488_(-4, -4, -8, 8, 8, 8, d).m_171514_(16, 16).m_171488_(-2, 0, -9, 4, 3, 1, d), PartPose.m_171419_(0, 12, -6));
		root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(28, 8).m_171488_(-5, -10, -7, 10, 16, 8, d), PartPose.m_171423_(0, 11, 2, (float) Math.PI / 2F, 0, 0));
		addLegs(root, CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2, 0, -2, 4, 6, 4, d), 3, 18, 7, -5);
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}
}
