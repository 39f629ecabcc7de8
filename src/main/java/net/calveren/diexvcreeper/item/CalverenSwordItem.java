/*
 * A netherite sword that can be drawn like a bow. Starting the use sets CalverenUtil.isUse.
 * Releasing clears the flag and, on the server, fires a bomb whose power grows with draw time.
 */
package net.calveren.diexvcreeper.item;

import net.calveren.diexvcreeper.entity.BombEntity;
import net.calveren.diexvcreeper.util.CalverenUtil;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class CalverenSwordItem extends SwordItem {
	public CalverenSwordItem() {
		super(Tiers.NETHERITE, 3, -2.4F, new Item.Properties());
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// A use window as long as a bow's, so drawing lasts until the player releases.
		return 72000;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		player.m_6672_(hand);
		// One static flag is shared by every player and is set on whichever side runs the use.
		CalverenUtil.isUse = true;
		return InteractionResultHolder.m_19090_(player.m_21120_(hand));
	}

	@Override
	public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeLeft) {
		// Cleared before the side check, so the client and the server both reset it.
		CalverenUtil.isUse = false;
		if (!world.f_46443_) {
			// Same charge curve as a bow: full power after 20 ticks of drawing.
			float charge = (this.m_8105_(stack) - timeLeft) / 20.0F;
			// Power is (c² + 2c) / 3, capped at 1. For example, 10 ticks give c = 0.5 and power
			// 0.4167, and 20 ticks or more give 1.
			BombEntity.shoot(world, entity, world.f_46441_, Math.min((charge * charge + charge * 2.0F) / 3.0F, 1.0F));
		}
	}
}
