// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name, a texture and two offsets for printing and comparing, whereas Minecraft's
 * render types also carry a vertex format and draw state.
 */
public class RenderType {
	public final String name;
	public final ResourceLocation texture;
	public final float u;
	public final float v;

	protected RenderType(String name, ResourceLocation texture, float u, float v) {
		this.name = name;
		this.texture = texture;
		this.u = u;
		this.v = v;
	}

	public static RenderType m_110458_(ResourceLocation texture) {
		return new RenderType("entity_cutout_no_cull", texture, 0, 0);
	}

	public static RenderType m_110436_(ResourceLocation texture, float u, float v) {
		return new RenderType("energy_swirl", texture, u, v);
	}

	public static RenderType m_110502_() {
		return new RenderType("lightning", null, 0, 0);
	}

	public static RenderType m_285907_() {
		return new RenderType("gui", null, 0, 0);
	}

	public static RenderType m_110504_() {
		return new RenderType("lines", null, 0, 0);
	}

	public static RenderType item(ResourceLocation item) {
		return new RenderType("item", new ResourceLocation(item.m_135827_(), "textures/item/" + item.m_135815_() + ".png"), 0, 0);
	}

	public String toString() {
		return texture == null ? name : name + "(" + texture + ")";
	}

	public boolean equals(Object o) {
		return o instanceof RenderType t && t.toString().equals(toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
