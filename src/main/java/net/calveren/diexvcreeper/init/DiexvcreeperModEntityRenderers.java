/*
 * Runs on the client only, on the mod bus, and pairs each of the six entity types with a renderer
 * constructor. The get() calls require entity registration to have finished before this event
 * fires. BOMB reuses the vanilla thrown-item renderer, and RAINBOW_LIGHTNING uses a renderer from
 * the render package rather than client.renderer. Every type declared in DiexvcreeperModEntities
 * gets exactly one renderer here.
 */
package net.calveren.diexvcreeper.init;

import net.calveren.diexvcreeper.client.renderer.CalverenBlockRenderer;
import net.calveren.diexvcreeper.client.renderer.CalverenCreeperRenderer;
import net.calveren.diexvcreeper.client.renderer.EndOfPigRenderer;
import net.calveren.diexvcreeper.client.renderer.PerfectCubeRenderer;
import net.calveren.diexvcreeper.render.RainbowLightningRender;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DiexvcreeperModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(DiexvcreeperModEntities.CALVEREN_CREEPER.get(), CalverenCreeperRenderer::new);
		event.registerEntityRenderer(DiexvcreeperModEntities.BOMB.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(DiexvcreeperModEntities.CALVEREN_BLOCK.get(), CalverenBlockRenderer::new);
		event.registerEntityRenderer(DiexvcreeperModEntities.PERFECT_CUBE.get(), PerfectCubeRenderer::new);
		event.registerEntityRenderer(DiexvcreeperModEntities.RAINBOW_LIGHTNING.get(), RainbowLightningRender::new);
		event.registerEntityRenderer(DiexvcreeperModEntities.END_OF_PIG.get(), EndOfPigRenderer::new);
	}
}
