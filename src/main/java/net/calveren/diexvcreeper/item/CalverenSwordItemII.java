/*
 * A second netherite sword with the same damage and speed as CalverenSwordItem, but without the
 * draw-and-shoot use.
 */
package net.calveren.diexvcreeper.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class CalverenSwordItemII extends SwordItem {
	public CalverenSwordItemII() {
		super(Tiers.NETHERITE, 3, -2.4F, new Item.Properties());
	}
}
