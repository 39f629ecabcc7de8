// Stand-in for the host (Minecraft).
package net.minecraft.world.level.entity;

public class TransientEntitySectionManager<T> {
	public final EntityLookup<T> f_157637_ = new EntityLookup<>();
	public final EntitySectionStorage<T> f_157638_ = new EntitySectionStorage<>();
	public final LevelEntityGetterAdapter<T> f_157640_ = new LevelEntityGetterAdapter<>(f_157637_, f_157638_);
}
