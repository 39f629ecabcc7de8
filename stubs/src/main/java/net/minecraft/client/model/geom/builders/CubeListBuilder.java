// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
	final List<ModelPart.Cube> cubes = new ArrayList<>();

	public static CubeListBuilder m_171558_() {
		return new CubeListBuilder();
	}

	/**
	 * Ignores texture offsets, while the game sets the UV origin used by later cubes.
	 */
	public CubeListBuilder m_171514_(int u, int v) {
		return this;
	}

	public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
		return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
	}

	public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
		float g = def.grow();
		cubes.add(new ModelPart.Cube((x - g) / 16F, (y - g) / 16F, (z - g) / 16F, (x + w + g) / 16F, (y + h + g) / 16F, (z + d + g) / 16F));
		return this;
	}
}
