// Stand-in for the host (Minecraft client rendering).
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;

public class EntityRenderers {
	public static EntityModelSet createModelSet() {
		// Bakes only these six vanilla layers plus event-added ones, whereas Minecraft registers
		// layer definitions for all of its models.
		Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
		roots.put(ModelLayers.f_171128_, CreeperModel.m_170525_(CubeDeformation.f_171458_));
		roots.put(ModelLayers.f_171129_, CreeperModel.m_170525_(new CubeDeformation(2.0F)));
		roots.put(ModelLayers.f_171241_, SlimeModel.m_170958_());
		roots.put(ModelLayers.f_171242_, SlimeModel.m_170956_());
		roots.put(ModelLayers.f_171205_, PigModel.m_170800_(CubeDeformation.f_171458_));
		roots.put(ModelLayers.f_171162_, LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0), 64, 64));
		EntityRenderersEvent.RegisterLayerDefinitions event = new EntityRenderersEvent.RegisterLayerDefinitions();
		ModLoader.get().postEvent(event);
		event.definitions().forEach((layer, supplier) -> roots.put(layer, supplier.get()));
		return new EntityModelSet(roots);
	}
}
