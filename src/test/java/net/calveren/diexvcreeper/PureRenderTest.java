/*
 * Tests the static CalverenCreeperPureRenderManager, which keeps render entries by UUID, draws
 * them in renderAllPureEntities and saves their UUIDs to a backup file in the game directory.
 * fresh() removes all existing entries so vertex counts start from zero. pure() records one draw
 * of the manager into a Rec that can be filtered by render type. Entries either follow a summoned
 * creeper or are standalone ones placed at given coordinates.
 */
package net.calveren.diexvcreeper;

import static net.calveren.diexvcreeper.RenderTest.*;
import static net.calveren.diexvcreeper.util.CalverenCreeperPureRenderManager.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.calveren.diexvcreeper.util.CalverenCreeperPureRenderManager;
import net.calveren.diexvcreeper.util.CalverenUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** CalverenCreeperPureRenderManager, each test starting from an empty manager. */
class PureRenderTest {
	static final String BODY = "entity_cutout_no_cull(diexvcreeper:textures/entities/diexvcreeper.png)";

	static Minecraft fresh() {
		Minecraft mc = Game.world();
		// Iterates a copy of the ids, so removing entries never changes the list being walked.
		List.copyOf(getAllRenderUUIDs()).forEach(CalverenCreeperPureRenderManager::removePureRender);
		return mc;
	}

	static Rec pure() {
		Rec rec = new Rec();
		renderAllPureEntities(new PoseStack(), rec, 1F);
		return rec;
	}

	/**
	 * Mean of the vertex positions; an empty list divides by zero and gives NaN components.
	 */
	static Vector3f centre(List<V> vertices) {
		Vector3f sum = new Vector3f();
		vertices.forEach(v -> sum.add(v.p()));
		return sum.div(vertices.size());
	}

	static Path backup(Minecraft mc) {
		return new File(mc.f_91069_, "diexvcreeper_pure_render_backup.dat").toPath();
	}

	@Test
	void summonedCreeperIsDrawnWithArmourBombsAndLightningAfterEntities() {
		fresh();
		int id = summon("diexvcreeper:calveren_creeper 0 0 5");
		Game.run("tick");
		assertTrue(hasPureRender(client(id).m_20148_()));
		String after = line(Game.run("render"), "after entities: ");
		// Expected counts: 144 body vertices; 144 swirl vertices for the armour plus 7 × 24 = 168
		// for seven boxes; 168 block-textured vertices; and 10 × 896 = 8960 lightning vertices.
		assertEquals("after entities: " + BODY + "=144, " + SWIRL + "=" + (144 + 7 * 24) + ", entity_cutout_no_cull(diexvcreeper:textures/entities/diexvblock.png)=" + 7 * 24 + ", lightning=" + 10 * 896, after);
	}

	@Test
	void entryFollowsItsCreeper() {
		Minecraft mc = fresh();
		int id = summon("diexvcreeper:calveren_creeper 0 0 5");
		Game.run("tick", "render");
		Vector3f before = centre(pure().of(BODY));
		// Moves the server creeper by (3, 0, 4); two ticks later the drawn body centre must have
		// shifted by the same amount.
		mc.m_91092_().m_129783_().m_6815_(id).m_6034_(3, 0, 9);
		Game.run("tick 2");
		Vector3f moved = centre(pure().of(BODY)).sub(before);
		assertEquals(3, moved.x, 1e-3);
		assertEquals(0, moved.y, 1e-3);
		assertEquals(4, moved.z, 1e-3);
	}

	@Test
	void backupListsTheCreeperAndLoadingItBackRestoresTheEntry() throws Exception {
		Minecraft mc = fresh();
		int id = summon("diexvcreeper:calveren_creeper 0 0 5");
		Game.run("tick");
		UUID uuid = client(id).m_20148_();
		assertTrue(Files.readAllLines(backup(mc)).contains(uuid.toString()));
		removePureRender(uuid);
		// The backup holds one UUID per line, so reloading it recreates the entry that was just
		// removed.
		loadFromPersistence();
		assertTrue(hasPureRender(uuid));
	}

	@Test
	void backupLinesThatAreNoUuidAreSkipped() throws Exception {
		Minecraft mc = fresh();
		Path file = backup(mc);
		List<String> saved = Files.exists(file) ? Files.readAllLines(file) : List.of();
		UUID a = UUID.randomUUID(), b = UUID.randomUUID();
		try {
			Files.write(file, List.of("not a uuid", a.toString(), "", "1234", b.toString()));
			loadFromPersistence();
			// Only the two valid UUID lines become entries; the text, empty and numeric lines are
			// dropped without an error.
			assertEquals(Set.of(a, b), Set.copyOf(getAllRenderUUIDs()));
		} finally {
			Files.write(file, saved);
			removePureRender(a);
			removePureRender(b);
		}
	}

	@Test
	void deadCreeperStopsRendering() {
		fresh();
		int id = summon("diexvcreeper:calveren_creeper 0 0 5");
		Game.run("tick");
		UUID uuid = client(id).m_20148_();
		assertTrue(isPureRenderActive(uuid));
		Game.run("damage " + id + " 1000", "tick");
		assertFalse(isPureRenderActive(uuid));
		assertTrue(pure().all.isEmpty());
	}

	@Test
	void armourIsDrawnAboveFiveHundredHealthWhileCreeperArmourIsOn() {
		fresh();
		boolean armour = CalverenUtil.creeper_armor;
		int id = summon("diexvcreeper:calveren_creeper 0 0 5");
		try {
			CalverenUtil.creeper_armor = true;
			// 500 damage leaves 500 of the 1000 health and only the 168 non-armour swirl vertices.
			// Healing 1 gives 501 and adds the 144 armour vertices, and clearing the flag hides
			// them again at the next draw without a tick.
			Game.run("damage " + id + " 500", "tick");
			assertEquals(7 * 24, pure().of(SWIRL).size());
			Game.run("heal " + id + " 1", "tick");
			assertEquals(144 + 7 * 24, pure().of(SWIRL).size());
			CalverenUtil.creeper_armor = false;
			assertEquals(7 * 24, pure().of(SWIRL).size());
		} finally {
			CalverenUtil.creeper_armor = armour;
		}
	}

	@Test
	void entriesBeyondAThousandBlocksAreNotDrawn() {
		Minecraft mc = fresh();
		Game.run("render");
		Vec3 cam = mc.m_91290_().f_114358_.m_90583_();
		// One entry is exactly 1000 blocks east of the camera and the other 1000.01 west, so the
		// limit is inclusive: only the east entry's 144 body vertices appear.
		createStandalonePureRender(UUID.randomUUID(), cam.f_82479_ + 1000, cam.f_82480_, cam.f_82481_);
		createStandalonePureRender(UUID.randomUUID(), cam.f_82479_ - 1000.01, cam.f_82480_, cam.f_82481_);
		List<V> body = pure().of(BODY);
		assertEquals(144, body.size());
		assertTrue(body.stream().allMatch(v -> v.p().x > 990), "the entry 1000 blocks away is drawn");
	}

	@Test
	void callerCanCreateMoveAndRemoveAStandaloneEntry() {
		fresh();
		Game.run("render");
		UUID uuid = UUID.randomUUID();
		createStandalonePureRender(uuid, 10, 0, 10);
		assertTrue(isPureRenderActive(uuid));
		Vector3f at = centre(pure().of(BODY));
		setIndependentPosition(uuid, 20, 0, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		Vector3f moved = centre(pure().of(BODY)).sub(at);
		assertEquals(10, moved.x, 1e-3);
		assertEquals(20, moved.z, 1e-3);
		removePureRender(uuid);
		assertFalse(hasPureRender(uuid));
		assertTrue(pure().all.isEmpty());
	}
}
