// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

public class LevelRenderer {
	private final Minecraft minecraft;

	public LevelRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/**
	 * Draws only entities and prints each buffer, while the game's renderLevel also draws terrain,
	 * sky and more.
	 */
	public void m_109599_(PoseStack poseStack, float partialTick) {
		EntityRenderDispatcher dispatcher = minecraft.m_91290_();
		MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
		Camera camera = dispatcher.f_114358_;
		if (minecraft.m_91288_() != null) {
			camera.setup(minecraft.m_91288_(), partialTick);
		}
		Vec3 cam = camera.m_90583_();
		for (Entity e : minecraft.f_91073_.m_104735_()) {
			EntityRenderer<? super Entity> renderer = dispatcher.m_114382_(e);
			double x = Mth.m_14139_(partialTick, e.f_19854_, e.m_20185_()) - cam.f_82479_;
			double y = Mth.m_14139_(partialTick, e.f_19855_, e.m_20186_()) - cam.f_82480_;
			double z = Mth.m_14139_(partialTick, e.f_19856_, e.m_20189_()) - cam.f_82481_;
			// Passes one fixed full-bright light value, while the game looks up the light at each
			// entity.
			dispatcher.m_114384_(e, x, y, z, Mth.m_14179_(partialTick, e.f_19859_, e.m_146908_()), partialTick, poseStack, buffers, 0xF000F0);
			System.out.println("rendered " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()) + " #" + e.m_19879_() + " by " + (renderer == null ? "none" : renderer.getClass().getSimpleName()) + ": " + buffers.describe());
			buffers.m_109911_();
		}
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, poseStack, partialTick));
		System.out.println("after entities: " + buffers.describe());
		buffers.m_109911_();
	}
}
