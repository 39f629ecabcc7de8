/*
 * Wires up the client side of the mod. It registers the cube model layer and starts the
 * pure-render manager inside queued setup work. After that it drives the manager from game events:
 * at the end of each client tick it saves state and checks rendering, each call behind its own
 * time check. After entities are drawn in each frame, it renders the managed entities with that
 * frame's pose stack and partial tick. The outer class listens on the mod bus and the nested class
 * on the game event bus, both on the client only.
 */
package net.calveren.diexvcreeper.client;

import net.calveren.diexvcreeper.client.model.CubeModel;
import net.calveren.diexvcreeper.util.CalverenCreeperPureRenderManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "diexvcreeper", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
	/**
	 * PerfectCubeRenderer bakes its model from this same key, so the layer must be registered here
	 * before renderers are built.
	 */
	public static final ModelLayerLocation PERFECT_CUBE_LAYER = new ModelLayerLocation(new ResourceLocation("diexvcreeper", "perfect_cube"), "main");

	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(PERFECT_CUBE_LAYER, CubeModel::createBodyLayer);
	}

	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		// Setup listeners may run off the main thread; the manager reads and writes client state.
		event.enqueueWork(() -> {
			CalverenCreeperPureRenderManager.initializeLevelRendererMonitor();
			CalverenCreeperPureRenderManager.loadFromPersistence();
		});
	}

	@Mod.EventBusSubscriber(modid = "diexvcreeper", value = Dist.CLIENT)
	public static class ForgeEvents {
		@SubscribeEvent
		public static void clientTick(TickEvent.ClientTickEvent event) {
			// Client tick events fire in both phases, so filtering to END runs the manager once
			// per tick.
			if (event.phase == TickEvent.Phase.END) {
				CalverenCreeperPureRenderManager.saveToPersistenceWithTimeCheck();
				CalverenCreeperPureRenderManager.monitorAndRestoreRenderingWithTimeCheck();
			}
		}

		@SubscribeEvent
		public static void renderLevelStage(RenderLevelStageEvent event) {
			// Only this one stage draws, so the pure entities are rendered once per frame, after
			// the level's own entities.
			if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES)
				CalverenCreeperPureRenderManager.renderAllPureEntities(event.getPoseStack(), Minecraft.m_91087_().m_91269_().m_110104_(), event.getPartialTick());
		}
	}
}
