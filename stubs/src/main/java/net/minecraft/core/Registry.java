// Stand-in for the host (Minecraft).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new HashMap<>();
	private final java.util.function.Function<ResourceKey<T>, T> loader;

	public Registry(java.util.function.Function<ResourceKey<T>, T> loader) {
		this.loader = loader;
	}

	public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
		// Loads each value on first lookup; Minecraft's registries are filled beforehand.
		return holders.computeIfAbsent(key, k -> {
			T value = loader.apply(k);
			if (value == null)
				throw new IllegalStateException("Missing key in registry: " + k.m_135782_());
			return new Holder.Reference<>(k, value);
		});
	}
}
