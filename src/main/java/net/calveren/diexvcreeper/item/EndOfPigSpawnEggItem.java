/*
 * The spawn egg for the End of Pig entity, with base colour 0xF0A5A2 and spots 0x1E1E1E.
 */
package net.calveren.diexvcreeper.item;

import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class EndOfPigSpawnEggItem extends ForgeSpawnEggItem {
	public EndOfPigSpawnEggItem() {
		super(DiexvcreeperModEntities.END_OF_PIG, 0xF0A5A2, 0x1E1E1E, new Item.Properties());
	}
}
