// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds just six layers, far fewer than the game's list.
 */
public class ModelLayers {
	public static final ModelLayerLocation f_171128_ = create("creeper", "main");
	public static final ModelLayerLocation f_171129_ = create("creeper", "armor");
	public static final ModelLayerLocation f_171241_ = create("slime", "main");
	public static final ModelLayerLocation f_171242_ = create("slime", "outer");
	public static final ModelLayerLocation f_171205_ = create("pig", "main");
	public static final ModelLayerLocation f_171162_ = create("player", "main");

	private static ModelLayerLocation create(String model, String layer) {
		return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
	}
}
