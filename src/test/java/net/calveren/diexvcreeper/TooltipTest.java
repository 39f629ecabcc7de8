/*
 * Posts tooltip render events on the Forge bus with a recording GuiGraphics and inspects the blits
 * it collects. One test reads the tooltip command's output, and one re-posts a sword tooltip after
 * every client tick to follow the particles. The last builds GuiParticle objects directly to find
 * where outOfView turns true.
 */
package net.calveren.diexvcreeper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.calveren.diexvcreeper.event.GuiParticle;
import net.calveren.diexvcreeper.init.DiexvcreeperModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

/** Tooltip particles drawn by CalverenEvents. */
class TooltipTest {
	static List<GuiGraphics.Blit> swordTooltip() {
		GuiGraphics graphics = new GuiGraphics();
		MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent(new ItemStack(DiexvcreeperModItems.CALVEREN_SWORD.get()), graphics));
		return graphics.blits;
	}

	@Test
	void swordAndCreeperEggTooltipsDrawFiftyParticles() {
		Game.world();
		String out = Game.run("tick", "tooltip diexvcreeper:calveren_sword", "tooltip diexvcreeper:calveren_creeper_spawn_egg", "tooltip diexvcreeper:end_of_pig_spawn_egg");
		// The sword and creeper egg tooltips each draw 50 blits of one texture; the pig egg draws
		// none.
		String particles = ": 50 blits [diexvcreeper:textures/gui/msq_creators.png]";
		assertTrue(out.contains("tooltip diexvcreeper:calveren_sword" + particles), out);
		assertTrue(out.contains("tooltip diexvcreeper:calveren_creeper_spawn_egg" + particles), out);
		assertTrue(out.contains("tooltip diexvcreeper:end_of_pig_spawn_egg: 0 blits []"), out);
	}

	@Test
	void particleLeavingTheWindowComesBackAtTheTop() {
		Minecraft mc = Game.world();
		Game.run("tick");
		List<GuiGraphics.Blit> before = swordTooltip();
		int resets = 0;
		for (int t = 0; t < 150; t++) {
			mc.m_91398_();
			List<GuiGraphics.Blit> after = swordTooltip();
			for (int i = 0; i < after.size(); i++) {
				float y = after.get(i).y();
				assertTrue(y < mc.m_91268_().m_85446_() + 32, "particle " + i + " below the window at " + y);
				// Particles are paired by index across frames. A smaller y means the particle
				// wrapped, and it must reappear under y 20, with at least 50 wraps in 150 ticks.
				if (y < before.get(i).y()) {
					resets++;
					assertTrue(y < 20, "particle " + i + " came back at " + y);
				}
			}
			before = after;
		}
		assertTrue(resets >= 50, "resets " + resets);
	}

	@Test
	void particleIsOutOfViewOnceItsCentreIsOneSizeBeyondAnEdge() {
		Minecraft mc = Game.world();
		int w = mc.m_91268_().m_85445_(), h = mc.m_91268_().m_85446_();
		ResourceLocation texture = new ResourceLocation("diexvcreeper", "textures/gui/msq_creators.png");
		// A particle stays in view up to 24 before the left or top edge and 8 past the right or
		// bottom one, such as x = 435 with the 427-wide window; one unit further is out.
		float[][] inside = {{-24, 100}, {w + 8, 100}, {100, -24}, {100, h + 8}};
		float[][] outside = {{-25, 100}, {w + 9, 100}, {100, -25}, {100, h + 9}};
		for (int i = 0; i < 4; i++) {
			assertFalse(new GuiParticle(texture, inside[i][0], inside[i][1], 0, 0, 16, 16, 0, 0).outOfView(mc), "inside " + i);
			assertTrue(new GuiParticle(texture, outside[i][0], outside[i][1], 0, 0, 16, 16, 0, 0).outOfView(mc), "outside " + i);
		}
	}
}
