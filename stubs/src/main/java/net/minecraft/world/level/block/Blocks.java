// Stand-in for the host (Minecraft).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;

public class Blocks {
	public static final Block f_50077_ = new Block(new ResourceLocation("tnt"));
}
