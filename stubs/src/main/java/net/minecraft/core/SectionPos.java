// Stand-in for the host (Minecraft).
package net.minecraft.core;

public class SectionPos {
	public static long m_175568_(BlockPos pos) {
		return ((long) (pos.x() >> 4) & 0x3FFFFF) << 42 | ((long) (pos.z() >> 4) & 0x3FFFFF) << 20 | (long) (pos.y() >> 4) & 0xFFFFF;
	}
}
