// Stand-in for the host (Minecraft).
package net.minecraft.world.level.entity;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.world.entity.Entity;

public class EntityTickList {
	public Int2ObjectMap<Entity> f_156903_ = new Int2ObjectLinkedOpenHashMap<>();
}
