/*
 * Checks what mod loading leaves behind: each entity type, item, sound and creative tab sits in
 * its Forge registry under the diexvcreeper namespace, with a matching line in the captured boot
 * output, and each mob gets default attributes after common setup. Both tests call Game.world()
 * before reading the registries, the attribute tables or Game.bootOutput.
 */
package net.calveren.diexvcreeper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.calveren.diexvcreeper.init.DiexvcreeperModItems;
import net.calveren.diexvcreeper.init.DiexvcreeperModSounds;
import net.calveren.diexvcreeper.init.DiexvcreeperModTabs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** Registration, the creative tab, attribute creation and common setup. */
class LoadingTest {
	@Test
	void everyRegistryObjectResolvesUnderItsIdAndIsListedAtBoot() {
		Game.world();
		resolves(ForgeRegistries.ENTITY_TYPES, DiexvcreeperModEntities.CALVEREN_CREEPER, "calveren_creeper");
		resolves(ForgeRegistries.ENTITY_TYPES, DiexvcreeperModEntities.BOMB, "bomb");
		resolves(ForgeRegistries.ENTITY_TYPES, DiexvcreeperModEntities.CALVEREN_BLOCK, "calveren_block");
		resolves(ForgeRegistries.ENTITY_TYPES, DiexvcreeperModEntities.PERFECT_CUBE, "perfect_cube");
		resolves(ForgeRegistries.ENTITY_TYPES, DiexvcreeperModEntities.RAINBOW_LIGHTNING, "rainbow_lightning");
		resolves(ForgeRegistries.ENTITY_TYPES, DiexvcreeperModEntities.END_OF_PIG, "end_of_pig");
		resolves(ForgeRegistries.ITEMS, DiexvcreeperModItems.CALVEREN_CREEPER_SPAWN_EGG, "calveren_creeper_spawn_egg");
		resolves(ForgeRegistries.ITEMS, DiexvcreeperModItems.CALVEREN_SWORD, "calveren_sword");
		resolves(ForgeRegistries.ITEMS, DiexvcreeperModItems.CALVEREN_SWORD_II, "calveren_sword_ii");
		resolves(ForgeRegistries.ITEMS, DiexvcreeperModItems.END_OF_PIG_SPAWN_EGG, "end_of_pig_spawn_egg");
		resolves(ForgeRegistries.SOUND_EVENTS, DiexvcreeperModSounds.CALVEREN_MUSIC, "calveren_music");
		resolves(ForgeRegistries.CREATIVE_MODE_TABS, DiexvcreeperModTabs.CALVEREN_CREEPER_TAB, "calveren_creeper_tab");
		// Beyond the registry id, the sound event's own location must also be
		// diexvcreeper:calveren_music.
		assertEquals(new ResourceLocation("diexvcreeper", "calveren_music"), DiexvcreeperModSounds.CALVEREN_MUSIC.get().location());
		CreativeModeTab tab = DiexvcreeperModTabs.CALVEREN_CREEPER_TAB.get();
		// Order matters: the tab must list the creeper egg, then the pig egg, then both swords,
		// compared by item rather than by stack.
		assertEquals(List.of(DiexvcreeperModItems.CALVEREN_CREEPER_SPAWN_EGG.get(), DiexvcreeperModItems.END_OF_PIG_SPAWN_EGG.get(), DiexvcreeperModItems.CALVEREN_SWORD.get(), DiexvcreeperModItems.CALVEREN_SWORD_II.get()),
				tab.m_260957_().stream().map(ItemStack::m_41720_).toList());
		// The tab's m_40787_ stack must hold the creeper spawn egg item itself, compared by
		// identity.
		assertSame(DiexvcreeperModItems.CALVEREN_CREEPER_SPAWN_EGG.get(), tab.m_40787_().m_41720_());
	}

	/**
	 * Checks one registration three ways. The RegistryObject's id must be diexvcreeper:path, and
	 * the registry must return the very object the RegistryObject yields for that id. Boot must
	 * also have printed 'registered', the registry key's m_135782_ text and the id, separated by
	 * spaces. The path labels the failure message of the last two checks.
	 */
	private static <T> void resolves(ForgeRegistry<T> registry, RegistryObject<? extends T> object, String path) {
		ResourceLocation id = new ResourceLocation("diexvcreeper", path);
		assertEquals(id, object.getId());
		assertSame(object.get(), registry.getValue(id), path);
		// The trailing newline stops an id from matching as a prefix of a longer one, such as
		// calveren_sword inside calveren_sword_ii.
		assertTrue(Game.bootOutput.contains("registered " + registry.getRegistryKey().m_135782_() + " " + id + "\n"), path);
	}

	@Test
	void setupGivesEachMobItsAttributes() {
		Game.world();
		assertTrue(Game.bootOutput.contains("common setup done\n"));
		// The Attributes.f_22276_ default differs per mob: 1000 for the creeper, 50 for the block
		// and 20 for the pig.
		assertEquals(1000.0, DefaultAttributes.m_22297_(DiexvcreeperModEntities.CALVEREN_CREEPER.get()).m_22245_(Attributes.f_22276_));
		assertEquals(50.0, DefaultAttributes.m_22297_(DiexvcreeperModEntities.CALVEREN_BLOCK.get()).m_22245_(Attributes.f_22276_));
		assertEquals(20.0, DefaultAttributes.m_22297_(DiexvcreeperModEntities.END_OF_PIG.get()).m_22245_(Attributes.f_22276_));
		// The perfect cube is compared with the plain Monster builder, so its six listed
		// attributes must equal Monster's values rather than fixed numbers.
		AttributeSupplier cube = DefaultAttributes.m_22297_(DiexvcreeperModEntities.PERFECT_CUBE.get()), monster = Monster.m_33035_().m_22265_();
		for (Attribute attribute : List.of(Attributes.f_22276_, Attributes.f_22277_, Attributes.f_22279_, Attributes.f_22281_, Attributes.f_22284_, Attributes.f_22278_))
			assertEquals(monster.m_22245_(attribute), cube.m_22245_(attribute));
	}
}
