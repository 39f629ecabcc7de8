/*
 * Renders entities into Rec, a MultiBufferSource that records each finished vertex with its render
 * type, transformed position, colour and normal, then checks the counts, positions and colours.
 * Tests either read the console text of the render command or call draw() on a client entity.
 * summon() returns the id printed by the summon command, and client() looks that id up in the
 * client level. Tests that change static flags, the camera or the player restore them in finally
 * blocks.
 */
package net.calveren.diexvcreeper;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.calveren.diexvcreeper.util.CalverenUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Entity renderers, the humanoid pose mixin and the boss bar mixin, as drawn by the stand-in's render pass. */
class RenderTest {
	static final String SWIRL = "energy_swirl(minecraft:textures/entity/creeper/creeper_armor.png)";

	/**
	 * One recorded vertex: p is the position after the pose matrix and n is the normal after the
	 * normal matrix.
	 */
	record V(RenderType type, Vector3f p, float r, float g, float b, float a, Vector3f n) {
	}

	/**
	 * Each m_6299_ call returns a new consumer tied to that render type, so vertices of different
	 * types stay labelled even when interleaved.
	 */
	static final class Rec implements MultiBufferSource {
		final List<V> all = new ArrayList<>();

		public VertexConsumer m_6299_(RenderType type) {
			return new VertexConsumer() {
				Vector3f p;
				float[] c;
				Vector3f n;

				public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
					p = m.transformPosition(new Vector3f(x, y, z));
					return this;
				}

				public VertexConsumer m_85950_(float r, float g, float b, float a) {
					c = new float[] {r, g, b, a};
					return this;
				}

				public VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) {
					n = m.transform(new Vector3f(x, y, z));
					return this;
				}

				public void m_5752_() {
					// Stores the latest position, colour and normal; a vertex ended with no colour
					// call fails here on the null array.
					all.add(new V(type, p, c[0], c[1], c[2], c[3], n));
				}
			};
		}

		/**
		 * Matches the render type's full toString, such as BODY or SWIRL, not its name alone.
		 */
		List<V> of(String type) {
			return all.stream().filter(v -> v.type().toString().equals(type)).toList();
		}
	}

	static int summon(String args) {
		// The first '#' followed by digits in the output is taken as the entity id; the test fails
		// if there is none.
		Matcher m = Pattern.compile("#(\\d+)").matcher(Game.run("summon " + args));
		assertTrue(m.find());
		return Integer.parseInt(m.group(1));
	}

	static Entity client(int id) {
		return Minecraft.m_91087_().f_91073_.m_6815_(id);
	}

	static String line(String out, String start) {
		return out.lines().filter(l -> l.startsWith(start)).findFirst().orElseThrow(() -> new AssertionError("no line " + start + " in\n" + out));
	}

	static Rec draw(Entity e) {
		Rec rec = new Rec();
		Minecraft.m_91087_().m_91290_().m_114384_(e, 0, 0, 0, 0, 1F, new PoseStack(), rec, 0xF000F0);
		return rec;
	}

	static float dist(V a, V b) {
		return a.p().distance(b.p());
	}

	static HumanoidModel<?> playerModel(Minecraft mc) {
		return ((PlayerRenderer) mc.m_91290_().m_114382_(mc.f_91074_)).m_7200_();
	}

	@Test
	void renderDrawsEachEntityWithItsRendererModelAndTexture() {
		Game.world();
		String out = Game.run("summon diexvcreeper:calveren_creeper 0 0 5", "summon diexvcreeper:calveren_block 2 0 5", "summon diexvcreeper:perfect_cube 4 0 5", "summon diexvcreeper:end_of_pig -2 0 5", "summon diexvcreeper:rainbow_lightning 0 0 8", "summon diexvcreeper:bomb 1 1 4", "render");
		Map<String, String> expected = Map.of(
				"calveren_creeper", "CalverenCreeperRenderer: entity_cutout_no_cull(diexvcreeper:textures/entities/diexvcreeper.png)=144, " + SWIRL + "=144",
				"calveren_block", "CalverenBlockRenderer: entity_cutout_no_cull(diexvcreeper:textures/entities/diexvblock.png)=24, " + SWIRL + "=24",
				"perfect_cube", "PerfectCubeRenderer: entity_cutout_no_cull(diexvcreeper:textures/entities/perfect_cube.png)=24, " + SWIRL + "=24",
				"end_of_pig", "EndOfPigRenderer: entity_cutout_no_cull(minecraft:textures/entity/pig/pig.png)=168, " + SWIRL + "=168",
				"rainbow_lightning", "RainbowLightningRender: lightning=512",
				"bomb", "ThrownItemRenderer: item(minecraft:textures/item/tnt.png)=4");
		// Each entity's console line must show its renderer class and its per-type vertex counts,
		// in that order.
		expected.forEach((id, drawn) -> assertTrue(line(out, "rendered diexvcreeper:" + id + " ").contains(" by " + drawn), id));
	}

	@Test
	void swirlScrollsWithAgeAndCalverenBlockSwirlIsTenTimesLarger() {
		Game.world();
		int[] ids = {summon("diexvcreeper:calveren_creeper 0 0 5"), summon("diexvcreeper:calveren_block 2 0 5"), summon("diexvcreeper:perfect_cube 4 0 5"), summon("diexvcreeper:end_of_pig -2 0 5")};
		Game.run("tick 30");
		for (int id : ids) {
			Entity e = client(id);
			// The swirl type's u must be (f_19797_ + 1) × 0.01 wrapped below 1; a value of 30
			// there gives 0.31.
			assertEquals((e.f_19797_ + 1F) * 0.01F % 1F, draw(e).of(SWIRL).get(0).type().u, 1e-5, e.toString());
		}
		List<V> swirl = draw(client(ids[1])).of(SWIRL);
		double height = swirl.stream().mapToDouble(v -> v.p().y).max().orElseThrow() - swirl.stream().mapToDouble(v -> v.p().y).min().orElseThrow();
		// The block's swirl spans 10 × 8 / 16 = 5 units of height.
		assertEquals(10 * 8 / 16F, height, 1e-3);
	}

	@Test
	void rainbowLightningCyclesThroughEightHues() {
		Game.world();
		// Each vertex colour becomes a hue; exactly eight distinct hues must appear, at multiples
		// of 1/8 within 0.01.
		List<Float> distinct = draw(client(summon("diexvcreeper:rainbow_lightning 0 0 8"))).all.stream().map(v -> Color.RGBtoHSB(Math.round(v.r() * 255), Math.round(v.g() * 255), Math.round(v.b() * 255), null)[0]).distinct().sorted().toList();
		assertEquals(8, distinct.size(), distinct.toString());
		for (int i = 0; i < 8; i++)
			assertEquals(i / 8F, distinct.get(i), 0.01);
	}

	@Test
	void localPlayerModelTakesTheMixinPose() {
		Minecraft mc = Game.world();
		HumanoidModel<?> model = playerModel(mc);
		// Sets three model part fields to 1 so the checks can see that rendering overwrote them
		// with fixed values.
		model.f_102813_.f_104204_ = model.f_102814_.f_104204_ = model.f_102811_.f_104200_ = 1;
		assertTrue(line(Game.run("render"), "rendered minecraft:player ").contains(" by PlayerRenderer: "));
		assertEquals(0.005F, model.f_102813_.f_104204_);
		assertEquals(-0.005F, model.f_102814_.f_104204_);
		assertEquals(-5F, model.f_102811_.f_104200_);
	}

	@Test
	void drawnSwordRaisesTheUsingArmByAFifthOfPi() {
		Minecraft mc = Game.world();
		HumanoidModel<?> model = playerModel(mc);
		LocalPlayer player = mc.f_91074_;
		try {
			Game.run("give diexvcreeper:calveren_sword");
			player.m_21205_().m_41720_().m_7203_(mc.f_91073_, player, InteractionHand.MAIN_HAND);
			assertTrue(CalverenUtil.isUse);
			Game.run("render");
			float right = model.f_102811_.f_104203_, left = model.f_102812_.f_104203_;
			player.m_21253_();
			assertFalse(CalverenUtil.isUse);
			Game.run("render");
			// f_102811_'s f_104203_ while the sword was drawn is π/5 ≈ 0.628 below its value after
			// release; f_102812_'s value is unchanged.
			assertEquals(model.f_102811_.f_104203_ - (float) Math.PI / 5F, right, 1e-5);
			assertEquals(model.f_102812_.f_104203_, left, 1e-6);
		} finally {
			// Runs even when an assertion fails, so the player's state and the static isUse do not
			// carry into later tests.
			player.m_5810_();
			CalverenUtil.isUse = false;
		}
	}

	@Test
	void renderDrawsTheBossBarOverCalverenCreepersOnly() {
		Game.world();
		String out = Game.run("summon diexvcreeper:calveren_creeper 0 0 5", "summon diexvcreeper:end_of_pig -2 0 5", "render");
		// Only the creeper's line ends with the bar: 8 gui vertices forming two quads and 8 border
		// line vertices.
		assertTrue(line(out, "rendered diexvcreeper:calveren_creeper ").endsWith("=144, gui=8, lines=8"));
		assertFalse(line(out, "rendered diexvcreeper:end_of_pig ").contains("gui"));
	}

	@Test
	void barShowsHealthInProportionInsideAWhiteBorderAboveTheHead() {
		Game.world();
		int id = summon("diexvcreeper:calveren_creeper 0 0 5");
		Game.run("damage " + id + " 250", "render");
		Rec rec = draw(client(id));
		List<V> gui = rec.of("gui"), border = rec.of("lines");
		// 250 damage leaves 750 of 1000 health, so the second quad's edge is 0.75 of the first.
		// The first quad is a 0.3-brightness background and the second a full-brightness fill.
		assertEquals(0.75F, dist(gui.get(4), gui.get(5)) / dist(gui.get(0), gui.get(1)), 1e-4);
		assertEquals(0.3F, Math.max(gui.get(1).r(), Math.max(gui.get(1).g(), gui.get(1).b())), 0.01);
		assertEquals(1F, Math.max(gui.get(5).r(), Math.max(gui.get(5).g(), gui.get(5).b())), 0.01);
		assertEquals(8, border.size());
		assertTrue(border.stream().allMatch(v -> v.r() == 1 && v.g() == 1 && v.b() == 1 && v.a() == 1));
		for (int i = 0; i < 8; i += 2)
			assertEquals(0, border.get(i + 1).p().sub(border.get(i).p(), new Vector3f()).normalize().cross(border.get(i).n().normalize(new Vector3f())).length(), 1e-4);
		assertTrue(rec.all.stream().filter(v -> List.of("gui", "lines").contains(v.type().name)).allMatch(v -> v.p().y > client(id).m_20206_()));
	}

	@Test
	void noBarWhileTheCameraEntityIsNoPlayer() {
		Minecraft mc = Game.world();
		int creeper = summon("diexvcreeper:calveren_creeper 0 0 5");
		try {
			// With a pig as the camera entity the bar disappears; the finally block gives the
			// camera back to the player.
			mc.m_91118_(client(summon("diexvcreeper:end_of_pig -2 0 5")));
			assertFalse(line(Game.run("render"), "rendered diexvcreeper:calveren_creeper #" + creeper + " ").contains("gui"));
		} finally {
			mc.m_91118_(mc.f_91074_);
		}
	}
}
