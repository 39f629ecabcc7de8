/*
 * The spawn egg for the Calveren creeper, with base colour 0x0DA70B and black spots.
 */
package net.calveren.diexvcreeper.item;

import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class CalverenCreeperSpawnEggItem extends ForgeSpawnEggItem {
	public CalverenCreeperSpawnEggItem() {
		super(DiexvcreeperModEntities.CALVEREN_CREEPER, 0x0DA70B, 0x000000, new Item.Properties());
	}
}
