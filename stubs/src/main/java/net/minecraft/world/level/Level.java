// Stand-in for the host (Minecraft).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.entity.EntityLookup;
import net.minecraft.world.level.entity.EntitySection;
import net.minecraft.world.level.entity.EntitySectionStorage;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraft.world.phys.AABB;

/**
 * Entities live in plain maps that only this class and its callback fill and empty, so m_6443_
 * scans every section rather than only those the box touches, as the game's level does.
 */
public abstract class Level {
	public final boolean f_46443_;
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final RegistryAccess registryAccess = new RegistryAccess();

	protected Level(boolean clientSide) {
		this.f_46443_ = clientSide;
	}

	protected abstract EntityLookup<Entity> entities();

	protected abstract EntitySectionStorage<Entity> sections();

	protected abstract EntityTickList tickList();

	public RegistryAccess m_9598_() {
		return registryAccess;
	}

	/**
	 * Always returns true and never checks for an id or UUID already present, which the game's
	 * server level refuses.
	 */
	public boolean m_7967_(Entity entity) {
		entities().f_156807_.put(entity.m_19879_(), entity);
		entities().f_156808_.put(entity.m_20148_(), entity);
		tickList().f_156903_.put(entity.m_19879_(), entity);
		entity.f_146801_ = new Level.Callback(entity);
		entity.isAddedToWorld = true;
		return true;
	}

	protected void onEntityRemoved(Entity entity) {
		entities().f_156807_.remove(entity.m_19879_());
		entities().f_156808_.remove(entity.m_20148_());
		tickList().f_156903_.remove(entity.m_19879_());
		entity.isAddedToWorld = false;
	}

	public Entity m_6815_(int id) {
		return entities().f_156807_.get(id);
	}

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
		return m_6443_(Entity.class, box, e -> e != except && predicate.test(e));
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (EntitySection<Entity> section : sections().f_156855_.values())
			for (List<Entity> list : section.f_156827_.f_13527_.values())
				for (Entity e : list)
					if (type.isInstance(e) && e.m_20191_().m_82381_(box) && predicate.test(type.cast(e)))
						found.add(type.cast(e));
		return found;
	}

	public void tickEntities() {
		for (Entity e : new ArrayList<>(tickList().f_156903_.values()))
			if (!e.m_213877_() && e.canUpdate)
				e.m_8119_();
	}

	public List<Entity> allEntities() {
		return new ArrayList<>(entities().f_156807_.values());
	}

	private class Callback implements EntityInLevelCallback {
		private final Entity entity;
		private long section;

		Callback(Entity entity) {
			this.entity = entity;
			this.section = SectionPos.m_175568_(entity.m_20183_());
			sections().m_156893_(section).f_156827_.add(entity);
		}

		public void m_142044_() {
			long now = SectionPos.m_175568_(entity.m_20183_());
			if (now != section) {
				sections().m_156893_(section).f_156827_.remove(entity);
				sections().m_156893_(now).f_156827_.add(entity);
				section = now;
			}
		}

		public void m_142472_(Entity.RemovalReason reason) {
			sections().m_156893_(section).f_156827_.remove(entity);
			entity.f_146801_ = EntityInLevelCallback.f_156799_;
			onEntityRemoved(entity);
		}
	}
}
