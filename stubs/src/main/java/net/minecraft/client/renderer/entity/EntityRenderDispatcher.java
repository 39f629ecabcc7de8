// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
	public final Camera f_114358_ = new Camera();
	public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = new LinkedHashMap<>();
	private final PlayerRenderer playerRenderer;

	public EntityRenderDispatcher(EntityModelSet models) {
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, models);
		EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
		ModLoader.get().postEvent(event);
		// Only renderers registered through the event are built, none of Minecraft's own, so any
		// other entity type gets null here and is not drawn.
		event.providers().forEach((type, provider) -> f_114362_.put(type, provider.m_174009_(context)));
		playerRenderer = new PlayerRenderer(context);
	}

	public Quaternionf m_253208_() {
		return f_114358_.m_253121_();
	}

	@SuppressWarnings("unchecked")
	public <E extends Entity> EntityRenderer<? super E> m_114382_(E entity) {
		return (EntityRenderer<? super E>) (entity instanceof Player ? playerRenderer : f_114362_.get(entity.m_6095_()));
	}

	public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
		EntityRenderer<? super E> renderer = m_114382_(entity);
		if (renderer != null) {
			// Draws no shadow or fire, unlike Minecraft's dispatcher.
			poseStack.m_85836_();
			poseStack.m_85837_(x, y, z);
			renderer.m_7392_(entity, yaw, partialTick, poseStack, buffer, light);
			poseStack.m_85849_();
		}
	}
}
