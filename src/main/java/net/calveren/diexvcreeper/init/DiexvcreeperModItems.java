/*
 * Registers the mod's four items in a deferred item register under "diexvcreeper"; the tab and
 * tooltip code read these handles.
 */
package net.calveren.diexvcreeper.init;

import net.calveren.diexvcreeper.item.CalverenCreeperSpawnEggItem;
import net.calveren.diexvcreeper.item.CalverenSwordItem;
import net.calveren.diexvcreeper.item.CalverenSwordItemII;
import net.calveren.diexvcreeper.item.EndOfPigSpawnEggItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DiexvcreeperModItems {
	/**
	 * Must stay above the RegistryObject fields, since each one registers through it during static
	 * initialisation.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "diexvcreeper");
	/**
	 * Suppliers delay building each item until registration. CalverenEvents also checks for this egg
	 * and CALVEREN_SWORD, and this egg is the tab icon.
	 */
	public static final RegistryObject<Item> CALVEREN_CREEPER_SPAWN_EGG = REGISTRY.register("calveren_creeper_spawn_egg", () -> new CalverenCreeperSpawnEggItem());
	public static final RegistryObject<Item> CALVEREN_SWORD = REGISTRY.register("calveren_sword", () -> new CalverenSwordItem());
	/**
	 * Listed in the creative tab, but CalverenEvents does not check it, so its tooltip shows no
	 * particles.
	 */
	public static final RegistryObject<Item> CALVEREN_SWORD_II = REGISTRY.register("calveren_sword_ii", () -> new CalverenSwordItemII());
	/**
	 * Added to the tab right after the creeper egg.
	 */
	public static final RegistryObject<Item> END_OF_PIG_SPAWN_EGG = REGISTRY.register("end_of_pig_spawn_egg", () -> new EndOfPigSpawnEggItem());
}
