// Stand-in for the host (Forge).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ForgeSpawnEggItem extends Item {
	private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

	public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
		super(props);
		this.typeSupplier = type;
	}

	public EntityType<?> m_43228_() {
		return typeSupplier.get();
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (level.f_46443_)
			return InteractionResultHolder.m_19096_(stack);
		// Spawns two blocks along the look direction at height zero with no ray trace, where the
		// game's egg used in the air needs a targeted liquid.
		Vec3 at = player.m_20182_().m_82549_(player.m_20252_(1.0F).m_82490_(2.0));
		Entity entity = m_43228_().m_20615_(level);
		entity.m_7678_(at.f_82479_, 0, at.f_82481_, player.m_146908_() + 180.0F, 0);
		level.m_7967_(entity);
		return InteractionResultHolder.m_19090_(stack);
	}
}
