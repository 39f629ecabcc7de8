// Stand-in for the host (Minecraft).
package net.minecraft.world.level.entity;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EntityLookup<T> {
	public Int2ObjectMap<T> f_156807_ = new Int2ObjectLinkedOpenHashMap<>();
	public Map<UUID, T> f_156808_ = new HashMap<>();
}
