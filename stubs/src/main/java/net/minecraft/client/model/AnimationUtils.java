// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

public class AnimationUtils {
	public static void m_170341_(ModelPart arm, float ageInTicks, float scale) {
		arm.f_104205_ += scale * (Mth.m_14089_(ageInTicks * 0.09F) * 0.05F + 0.05F);
		arm.f_104203_ += scale * Mth.m_14031_(ageInTicks * 0.067F) * 0.05F;
	}
}
