// Stand-in for the host (Minecraft).
package net.minecraft.world.level.entity;

public class LevelEntityGetterAdapter<T> {
	public final EntityLookup<T> f_156940_;
	public final EntitySectionStorage<T> f_156941_;

	public LevelEntityGetterAdapter(EntityLookup<T> visibleEntities, EntitySectionStorage<T> sectionStorage) {
		this.f_156940_ = visibleEntities;
		this.f_156941_ = sectionStorage;
	}
}
