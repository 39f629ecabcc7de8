// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
	private final Quaternionf rotation = new Quaternionf();
	private Vec3 position = new Vec3(0, 0, 0);

	/**
	 * First person only; the real camera also supports detached views and smooths eye height.
	 */
	public void setup(Entity e, float partialTick) {
		position = new Vec3(Mth.m_14139_(partialTick, e.f_19854_, e.m_20185_()), Mth.m_14139_(partialTick, e.f_19855_, e.m_20186_()) + e.m_20192_(), Mth.m_14139_(partialTick, e.f_19856_, e.m_20189_()));
		float yaw = Mth.m_14179_(partialTick, e.f_19859_, e.m_146908_());
		float pitch = Mth.m_14179_(partialTick, e.f_19860_, e.m_146909_());
		rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0);
	}

	public Vec3 m_90583_() {
		return position;
	}

	public Quaternionf m_253121_() {
		return rotation;
	}
}
