/*
 * Registers the mod's entity, item, sound and creative-tab registers on the mod event bus when the
 * loader constructs the mod. All four attach here, before the loader fires its registration
 * events, so their entries exist once those events run.
 */
package net.calveren.diexvcreeper;

import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.calveren.diexvcreeper.init.DiexvcreeperModItems;
import net.calveren.diexvcreeper.init.DiexvcreeperModSounds;
import net.calveren.diexvcreeper.init.DiexvcreeperModTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("diexvcreeper")
public class DiexvcreeperMod {
	public DiexvcreeperMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		DiexvcreeperModEntities.REGISTRY.register(bus);
		DiexvcreeperModItems.REGISTRY.register(bus);
		DiexvcreeperModSounds.SOUND_EVENTS.register(bus);
		DiexvcreeperModTabs.REGISTRY.register(bus);
	}
}
