// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> m_174009_(Context context);

	/**
	 * Carries only the dispatcher and model set; Minecraft's context also supplies item renderer,
	 * font and resource manager.
	 */
	class Context {
		private final EntityRenderDispatcher dispatcher;
		private final EntityModelSet models;

		public Context(EntityRenderDispatcher dispatcher, EntityModelSet models) {
			this.dispatcher = dispatcher;
			this.models = models;
		}

		public ModelPart m_174023_(ModelLayerLocation layer) {
			return models.m_171103_(layer);
		}

		public EntityModelSet m_174027_() {
			return models;
		}

		public EntityRenderDispatcher m_174022_() {
			return dispatcher;
		}
	}
}
