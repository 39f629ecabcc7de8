// Stand-in for the host (Minecraft).
package net.minecraft.world.level.entity;

import net.minecraft.util.ClassInstanceMultiMap;

public class EntitySection<T> {
	public final ClassInstanceMultiMap<T> f_156827_ = new ClassInstanceMultiMap<>();
}
