// Stand-in for the host (Minecraft).
package net.minecraft.world.level.entity;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

public class EntitySectionStorage<T> {
	public final Long2ObjectMap<EntitySection<T>> f_156855_ = new Long2ObjectOpenHashMap<>();

	public EntitySection<T> m_156893_(long sectionPos) {
		return f_156855_.computeIfAbsent(sectionPos, k -> new EntitySection<>());
	}
}
