/*
 * Draws an animated particle overlay on the tooltips of two mod items, on the client only. Both
 * handlers share the static particle list. The end-of-tick handler fills the list on its first
 * run, moves every particle each tick and respawns any that leave the view. The tooltip handler
 * only draws the particles in their current state, so a tooltip shown before the first client tick
 * finds an empty list and draws nothing.
 */
package net.calveren.diexvcreeper.event;

import java.util.ArrayList;
import java.util.List;

import net.calveren.diexvcreeper.init.DiexvcreeperModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * @Description 鼠标移动到物品后出现的彩色特效
 */
@Mod.EventBusSubscriber(modid = "diexvcreeper", value = Dist.CLIENT)
public class CalverenEvents {

    /**
     * Filled once and never cleared or shrunk: out-of-view particles are reset in place, so the
     * size stays at 50.
     */
    private static final List<GuiParticle> PARTICLES = new ArrayList<>();

    private static final ResourceLocation TEXTURE = new ResourceLocation("diexvcreeper", "textures/gui/msq_creators.png");

    @SubscribeEvent
    public static void onRenderTooltip(RenderTooltipEvent event) {
        // Only stacks that pass the check against either the spawn egg or CALVEREN_SWORD get
        // particles; CALVEREN_SWORD_II is not included.
        if (event.getItemStack().m_150930_(DiexvcreeperModItems.CALVEREN_CREEPER_SPAWN_EGG.get()) || event.getItemStack().m_150930_(DiexvcreeperModItems.CALVEREN_SWORD.get())) {
            Minecraft mc = Minecraft.m_91087_();
            for (GuiParticle particle : PARTICLES) {
                particle.draw(mc, event.getGraphics(), mc.m_91296_());
            }
        }

    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both phases, so without this filter every particle would move
        // twice per tick.
        if (event.phase == TickEvent.Phase.END) {
            Minecraft mc = Minecraft.m_91087_();
            // The two size values are read again each tick, so new and respawned particles follow
            // the current window.
            int winW = mc.m_91268_().m_85445_();
            int winH = mc.m_91268_().m_85446_();

            // This lazy fill runs once: 50 particles spread over 0..winW and 0..winH, each sized
            // 16 by 16 and starting on a random frame below GuiParticle.FRAMES.
            if (PARTICLES.isEmpty()) {
                for (int i = 0; i < 50; i++) {
                    PARTICLES.add(new GuiParticle(TEXTURE, CalverenEventCore.randfloat(0, winW), CalverenEventCore.randfloat(0, winH), CalverenEventCore.randfloat(-1, 1), CalverenEventCore.randfloat(2, 3), 16, 16, CalverenEventCore.randfloat(-0.8f, 0.8f), CalverenEventCore.RANDOM.nextInt(GuiParticle.FRAMES)));
                }
            }

            for (GuiParticle particle : PARTICLES) {
                particle.tick();
                // Checked right after moving, so a particle that has left the view is reset to the
                // top edge (y 0) with fresh random values before the next draw.
                if (particle.outOfView(mc)) {
                    particle.set(CalverenEventCore.randfloat(0, winW), 0, CalverenEventCore.randfloat(-1, 1), CalverenEventCore.randfloat(2, 3), 16, 16, CalverenEventCore.randfloat(-0.8f, 0.8f), CalverenEventCore.RANDOM.nextInt(GuiParticle.FRAMES));
                }
            }
        }
    }


}
