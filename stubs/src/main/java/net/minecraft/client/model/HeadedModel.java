// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public interface HeadedModel {
	ModelPart m_5585_();
}
