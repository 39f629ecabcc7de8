/*
 * A single-part entity model: one 16-unit cube is built as a layer definition and drawn whole,
 * with no animation.
 */
package net.calveren.diexvcreeper.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

public class CubeModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Baked root of the layer, holding the cube child.
	 */
	private final ModelPart root;

	public CubeModel(ModelPart root) {
		this.root = root;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// Model y 24 is the ground, so the cube stands on it.
		mesh.m_171576_().m_171599_("cube", CubeListBuilder.m_171558_().m_171481_(-8, 8, -8, 16, 16, 16), PartPose.f_171404_);
		// A 64 by 32 sheet fits the 16-unit box exactly from texture offset 0,0: its unwrap is 2 ×
		// (16 + 16) = 64 wide and 16 + 16 = 32 tall.
		return LayerDefinition.m_171565_(mesh, 64, 32);
	}

	/**
	 * Empty, so the cube never moves its part, whatever the limb, age or head values are.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Draws the root with the caller's pose, light, overlay and colour unchanged.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
		root.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
	}
}
