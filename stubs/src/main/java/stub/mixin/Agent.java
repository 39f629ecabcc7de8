// Part of the host stand-in's mixin glue.
package stub.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.Arrays;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Java agent that applies mixins to classes the system class loader defines, skipping mixin, ASM
 * and glue classes and same-thread reentry; Forge instead applies mixins inside its launcher.
 */
public final class Agent implements ClassFileTransformer {
	private final IMixinTransformer transformer;
	private final ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);

	private Agent(IMixinTransformer transformer) {
		this.transformer = transformer;
	}

	public static void premain(String config, Instrumentation inst) {
		System.setProperty("mixin.service", Service.class.getName());
		System.getProperties().putIfAbsent("mixin.debug.strict.targets", "true");
		MixinBootstrap.init();
		Mixins.addConfiguration(config);
		MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
		Service service = (Service) MixinService.getService();
		service.gotoPhase(Phase.DEFAULT);
		inst.addTransformer(new Agent(service.createTransformer()));
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (loader != ClassLoader.getSystemClassLoader() || name == null || redefined != null || busy.get() || isGlue(name)) {
			return null;
		}
		busy.set(true);
		try {
			String dotted = name.replace('/', '.');
			byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
			return out == bytes ? null : out;
		} catch (Throwable t) {
			t.printStackTrace();
			return Arrays.copyOf(bytes, 8);
		} finally {
			busy.set(false);
		}
	}

	private static boolean isGlue(String name) {
		return name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/asm/") || name.startsWith("stub/mixin/");
	}
}
