// Stand-in for the host (Forge).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Loads mods in place of Forge on one thread. It reads every class under each root that holds
 * META-INF/mods.toml with ASM and never reads the toml itself. Each class with a mod annotation is
 * constructed on a new bus. Then the registry, common setup and attribute events are posted in a
 * fixed order.
 */
public class ModLoader {
	private static final ModLoader INSTANCE = new ModLoader();
	private final Map<String, IEventBus> modBuses = new HashMap<>();

	public static ModLoader get() {
		return INSTANCE;
	}

	public void postEvent(Event event) {
		modBuses.values().forEach(bus -> bus.post(event));
	}

	public void loadMods() throws Exception {
		ClassLoader loader = ModLoader.class.getClassLoader();
		List<String[]> subscribers = new ArrayList<>();
		for (URL url : java.util.Collections.list(loader.getResources("META-INF/mods.toml"))) {
			for (String name : classNames(url)) {
				String[] found = scan(loader.getResourceAsStream(name.replace('.', '/') + ".class"));
				if (found[0] != null) {
					IEventBus bus = IEventBus.create();
					modBuses.put(found[0], bus);
					new FMLJavaModLoadingContext(bus);
					Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
					System.out.println("constructed mod " + found[0] + " (" + name + ")");
				} else if (found[1] != null && found[2].contains("CLIENT"))
					subscribers.add(new String[] {name, found[1]});
			}
		}
		// The modid attribute is never read, so a MOD-bus subscriber joins every mod's bus rather
		// than only its own mod's.
		for (String[] s : subscribers) {
			Class<?> type = Class.forName(s[0], true, loader);
			if (s[1].equals("MOD"))
				modBuses.values().forEach(bus -> bus.register(type));
			else
				MinecraftForge.EVENT_BUS.register(type);
			System.out.println("subscribed " + type.getSimpleName() + " to the " + s[1] + " bus");
		}
		ForgeRegistries.ALL.forEach(registry -> postEvent(new RegisterEvent(registry)));
		ForgeRegistries.CREATIVE_MODE_TABS.getEntries().forEach((id, tab) -> System.out.println("creative tab " + id + " (" + tab.m_40786_().text() + "), icon " + tab.m_40787_() + ": " + tab.m_260957_()));
		FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
		postEvent(setup);
		setup.runEnqueuedWork();
		System.out.println("common setup done");
		postEvent(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
		DefaultAttributes.SUPPLIERS.forEach((type, attributes) -> System.out.println("attributes " + EntityType.m_20613_(type) + ": " + attributes));
	}

	private static List<String> classNames(URL modsToml) throws IOException {
		List<String> names = new ArrayList<>();
		if (modsToml.getProtocol().equals("jar")) {
			try (JarFile jar = new JarFile(Path.of(((JarURLConnection) modsToml.openConnection()).getJarFileURL().getPath()).toFile())) {
				jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
			}
		} else {
			Path root = Path.of(java.net.URI.create(modsToml.toString())).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class")).forEach(n -> names.add(n.substring(0, n.length() - 6).replace(java.io.File.separatorChar, '.')));
			}
		}
		return names;
	}

	private static String[] scan(InputStream in) throws IOException {
		String[] found = {null, null, "CLIENT"};
		try (in) {
			new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
				public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
					boolean mod = desc.equals("Lnet/minecraftforge/fml/common/Mod;");
					if (!mod && !desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;"))
						return null;
					if (!mod)
						found[1] = "FORGE";
					return new AnnotationVisitor(Opcodes.ASM9) {
						public void visit(String name, Object value) {
							if (mod && name.equals("value"))
								found[0] = (String) value;
						}

						public void visitEnum(String name, String desc, String value) {
							if (name == null)
								found[2] += value;
							else if (name.equals("bus"))
								found[1] = value;
						}

						public AnnotationVisitor visitArray(String name) {
							if (name.equals("value"))
								found[2] = "";
							return this;
						}
					};
				}
			}, ClassReader.SKIP_CODE);
		}
		return found;
	}
}
