// Stand-in for the host (Minecraft).
package net.minecraft.server.level;

public class ServerChunkCache {
	public final ChunkMap f_8325_ = new ChunkMap();
}
