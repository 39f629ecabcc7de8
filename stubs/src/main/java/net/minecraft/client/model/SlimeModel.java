// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.Entity;

public class SlimeModel<T extends Entity> extends HierarchicalModel<T> {
	private final ModelPart root;

	public SlimeModel(ModelPart root) {
		this.root = root;
	}

	/**
	 * Builds only the inner cube, while the game's inner layer also has eye and mouth parts.
	 */
	public static LayerDefinition m_170958_() {
		return cube(-3, 17, 6);
	}

	public static LayerDefinition m_170956_() {
		return cube(-4, 16, 8);
	}

	private static LayerDefinition cube(float from, float y, float size) {
		MeshDefinition mesh = new MeshDefinition();
		mesh.m_171576_().m_171599_("cube", CubeListBuilder.m_171558_().m_171481_(from, y, from, size, size, size), PartPose.f_171404_);
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}

	public ModelPart m_142109_() {
		return root;
	}

	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
