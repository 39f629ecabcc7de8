// Stand-in for the host (Minecraft).
package com.mojang.blaze3d.platform;

public class Window {
	/**
	 * Fixed size, unlike a real window.
	 */
	private final int width = 854, height = 480;
	private final double guiScale = 2;

	public int m_85445_() {
		return (int) Math.ceil(width / guiScale);
	}

	public int m_85446_() {
		return (int) Math.ceil(height / guiScale);
	}
}
