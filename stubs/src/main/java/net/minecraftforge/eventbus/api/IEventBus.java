// Stand-in for the host (Forge).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
	void register(Object target);

	boolean post(Event event);

	static IEventBus create() {
		record Listener(Object owner, Method method) {
		}
		List<Listener> listeners = new ArrayList<>();
		return new IEventBus() {
			public void register(Object target) {
				Class<?> type = target instanceof Class<?> c ? c : target.getClass();
				for (Method m : type.getDeclaredMethods())
					if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1 && Modifier.isStatic(m.getModifiers()) == (target instanceof Class<?>)) {
						m.setAccessible(true);
						listeners.add(new Listener(target instanceof Class<?> ? null : target, m));
					}
			}

			public boolean post(Event event) {
				for (Listener l : new ArrayList<>(listeners))
					if (l.method().getParameterTypes()[0].isInstance(event)) {
						try {
							l.method().invoke(l.owner(), event);
						} catch (ReflectiveOperationException e) {
							throw new RuntimeException("Listener " + l.method() + " failed", e.getCause() != null ? e.getCause() : e);
						}
					}
				// Always false because nothing is cancelled here, where Forge's bus returns
				// whether the event was cancelled.
				return false;
			}
		};
	}
}
