/*
 * Static flags and two marker sets shared across the mod and read by its tests. The sets have weak
 * keys, so an entity no longer referenced elsewhere drops out without explicit removal. Marking
 * the same entity twice keeps a single entry.
 */
package net.calveren.diexvcreeper.util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class CalverenUtil {
	public static boolean superSetHealth = false;
	public static boolean MS_Attack = false;
	public static boolean isUse = false;
	public static boolean creeper_armor = true;
	public static final Set<LivingEntity> SUPER_SET_HEALTH_MARKED = Collections.newSetFromMap(new WeakHashMap<>());
	public static final Set<LivingEntity> BOMB_DAMAGE_MARKED = Collections.newSetFromMap(new WeakHashMap<>());

	public static void markForSuperSetHealth(LivingEntity entity) {
		SUPER_SET_HEALTH_MARKED.add(entity);
	}

	public static void markForBombDamage(LivingEntity entity) {
		BOMB_DAMAGE_MARKED.add(entity);
	}
}
