// Stand-in for the host (Minecraft).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Creates and registers its own item, which the game's Block never does.
 */
public class Block implements ItemLike {
	private final Item item = new Item(new Item.Properties());

	public Block(ResourceLocation id) {
		ForgeRegistries.ITEMS.register(id, item);
	}

	public Item m_5456_() {
		return item;
	}
}
