/*
 * Registers one creative tab that holds all four mod items, with the Calveren creeper spawn egg as
 * its icon and a custom background texture.
 */
package net.calveren.diexvcreeper.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class DiexvcreeperModTabs {
	private static final ResourceLocation BACKGROUND_IMAGE = new ResourceLocation("diexvcreeper", "textures/gui/tab.png");
	/**
	 * Must be initialised before CALVEREN_CREEPER_TAB, which registers through it.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "diexvcreeper");
	/**
	 * Built lazily inside the supplier; the icon and item-list lambdas call get() on the item
	 * handles, so items must be registered before the tab is shown. The lambda adds the two eggs
	 * first, then the two swords.
	 */
	public static final RegistryObject<CreativeModeTab> CALVEREN_CREEPER_TAB = REGISTRY.register("calveren_creeper_tab",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.diexvcreeper.calveren_creeper_tab")).m_257737_(() -> new ItemStack(DiexvcreeperModItems.CALVEREN_CREEPER_SPAWN_EGG.get())).m_257501_((parameters, tabData) -> {
				tabData.m_246326_(DiexvcreeperModItems.CALVEREN_CREEPER_SPAWN_EGG.get());
				tabData.m_246326_(DiexvcreeperModItems.END_OF_PIG_SPAWN_EGG.get());
				tabData.m_246326_(DiexvcreeperModItems.CALVEREN_SWORD.get());
				tabData.m_246326_(DiexvcreeperModItems.CALVEREN_SWORD_II.get());
			}).withBackgroundLocation(BACKGROUND_IMAGE).m_257652_());
}
