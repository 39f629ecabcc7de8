// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
	public static final CubeDeformation f_171458_ = new CubeDeformation(0);

	public CubeDeformation m_171469_(float f) {
		return new CubeDeformation(grow + f);
	}
}
