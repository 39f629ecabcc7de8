// Stand-in for the host (Minecraft).
package net.minecraft.util;

public class Mth {
	public static float m_14179_(float delta, float a, float b) {
		return a + delta * (b - a);
	}

	public static double m_14139_(double delta, double a, double b) {
		return a + delta * (b - a);
	}

	/**
	 * Exact trigonometry here; Minecraft reads a precomputed sine table.
	 */
	public static float m_14089_(float v) {
		return (float) Math.cos(v);
	}

	public static float m_14031_(float v) {
		return (float) Math.sin(v);
	}

	public static float m_14036_(float v, float min, float max) {
		return Math.max(min, Math.min(max, v));
	}
}
