/*
 * Registers one sound event, "calveren_music", under the mod's namespace through a deferred
 * register.
 */
package net.calveren.diexvcreeper.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DiexvcreeperModSounds {
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "diexvcreeper");
	public static final RegistryObject<SoundEvent> CALVEREN_MUSIC = registerSoundEvent("calveren_music");

	private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
		// The location reuses the registry name, so the event id and its registry entry both
		// become diexvcreeper:calveren_music.
		ResourceLocation id = new ResourceLocation("diexvcreeper", name);
		return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
	}
}
