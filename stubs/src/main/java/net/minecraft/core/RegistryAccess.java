// Stand-in for the host (Minecraft).
package net.minecraft.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
	private static final Set<String> VANILLA_DAMAGE = Set.of("generic", "magic", "arrow");
	private final Registry<DamageType> damageTypes = new Registry<>(RegistryAccess::loadDamageType);

	@SuppressWarnings("unchecked")
	public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
		if (key.equals(Registries.f_268580_))
			return (Registry<E>) damageTypes;
		// Only the damage-type registry exists here, and any other key throws, whereas Minecraft's
		// registry access holds every registry.
		throw new IllegalStateException("Missing registry: " + key.m_135782_());
	}

	private static DamageType loadDamageType(ResourceKey<DamageType> key) {
		String ns = key.m_135782_().m_135827_(), path = key.m_135782_().m_135815_();
		if (ns.equals("minecraft") && VANILLA_DAMAGE.contains(path))
			return new DamageType(path);
		try (InputStream in = RegistryAccess.class.getClassLoader().getResourceAsStream("data/" + ns + "/damage_type/" + path + ".json")) {
			if (in == null)
				return null;
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			return new DamageType(json.get("message_id").getAsString());
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
