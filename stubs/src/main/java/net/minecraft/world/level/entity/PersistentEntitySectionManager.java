// Stand-in for the host (Minecraft).
package net.minecraft.world.level.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PersistentEntitySectionManager<T> {
	public final Set<UUID> f_157491_ = new HashSet<>();
	public final EntityLookup<T> f_157494_ = new EntityLookup<>();
	public final EntitySectionStorage<T> f_157495_ = new EntitySectionStorage<>();
	public final LevelEntityGetterAdapter<T> f_157496_ = new LevelEntityGetterAdapter<>(f_157494_, f_157495_);
}
