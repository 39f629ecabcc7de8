// Stand-in for the host (Minecraft).
package net.minecraft.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassInstanceMultiMap<T> {
	public Map<Class<?>, List<T>> f_13527_ = new HashMap<>();

	public void add(T t) {
		// Files each entry under its exact class only; Minecraft also lists it under registered
		// base classes.
		f_13527_.computeIfAbsent(t.getClass(), c -> new ArrayList<>()).add(t);
	}

	public boolean remove(T t) {
		List<T> list = f_13527_.get(t.getClass());
		return list != null && list.remove(t);
	}
}
