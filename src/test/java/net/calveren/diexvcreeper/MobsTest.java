/*
 * Drives the game with Game.run commands and matches each server entity to its client copy through
 * their shared numeric id. summon and last take the newest entity from the server level rather
 * than searching by id, so each check relies on the wanted entity being the latest one added. The
 * sword test reads and restores the static CalverenUtil.isUse so that later tests see its earlier
 * value.
 */
package net.calveren.diexvcreeper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.calveren.diexvcreeper.entity.BombEntity;
import net.calveren.diexvcreeper.entity.CalverenBlockEntity;
import net.calveren.diexvcreeper.entity.CalverenCreeperEntity;
import net.calveren.diexvcreeper.entity.EndOfPigEntity;
import net.calveren.diexvcreeper.entity.PerfectCubeEntity;
import net.calveren.diexvcreeper.entity.RainbowLightningBoltEntity;
import net.calveren.diexvcreeper.util.CalverenUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Summoned mobs on both sides, the spawn eggs and the Calveren sword. */
class MobsTest {
	/**
	 * If the command adds no entity, this returns whichever server entity was last before it, or
	 * null in an empty level.
	 */
	static Entity summon(String args) {
		Game.run("summon diexvcreeper:" + args);
		return last(Minecraft.m_91087_().m_91092_().m_129783_(), Entity.class);
	}

	/**
	 * Walks the level's entity list from its end and returns the last instance of the type, or
	 * null when none matches.
	 */
	static <T extends Entity> T last(Level level, Class<T> type) {
		List<Entity> all = level.allEntities();
		for (int i = all.size() - 1; i >= 0; i--)
			if (type.isInstance(all.get(i)))
				return type.cast(all.get(i));
		return null;
	}

	@Test
	void summonMakesMatchingServerAndClientCopies() {
		Minecraft mc = Game.world();
		Map<String, Class<?>> types = Map.of("calveren_creeper", CalverenCreeperEntity.class, "calveren_block", CalverenBlockEntity.class, "perfect_cube", PerfectCubeEntity.class,
				"end_of_pig", EndOfPigEntity.class, "rainbow_lightning", RainbowLightningBoltEntity.class);
		types.forEach((id, type) -> {
			Entity server = summon(id + " 3 0 3"), client = mc.f_91073_.m_6815_(server.m_19879_());
			assertSame(type, server.getClass(), id);
			assertSame(type, client.getClass(), id);
			assertEquals(server.m_20148_(), client.m_20148_(), id);
			assertSame(mc.f_91073_, client.m_9236_(), id);
			// Every summoned mob except the rainbow lightning must report m_7090_ as true on both
			// sides; for the lightning the whole expression must be false.
			assertEquals(type != RainbowLightningBoltEntity.class, server instanceof PowerableMob p && p.m_7090_() && ((PowerableMob) client).m_7090_(), id);
			if (server instanceof EndOfPigEntity pig)
				for (EndOfPigEntity copy : List.of(pig, (EndOfPigEntity) client)) {
					assertEquals("End Of Pig", copy.m_7755_().text());
					assertEquals(20.0f, copy.m_21223_());
					assertEquals(20.0f, copy.m_21233_());
				}
		});
	}

	@Test
	void calverenBlockFloatsWhileAPigFalls() {
		Minecraft mc = Game.world();
		Entity block = summon("calveren_block 0 5 3"), pig = summon("end_of_pig 3 5 3");
		Game.run("tick 40");
		// After 40 ticks the block still sits at its summoned y of 5 on both sides, while the pig
		// has dropped to the ground at 0.
		assertEquals(5.0, block.m_20186_());
		assertEquals(5.0, mc.f_91073_.m_6815_(block.m_19879_()).m_20186_());
		assertEquals(0.0, pig.m_20186_());
	}

	@Test
	void spawnEggsSpawnTheirMob() {
		Minecraft mc = Game.world();
		Map.of("calveren_creeper_spawn_egg", CalverenCreeperEntity.class, "end_of_pig_spawn_egg", EndOfPigEntity.class).forEach((egg, type) -> {
			Game.run("give diexvcreeper:" + egg, "use");
			Entity spawned = last(mc.m_91092_().m_129783_(), Entity.class);
			assertSame(type, spawned.getClass(), egg);
			assertSame(type, mc.f_91073_.m_6815_(spawned.m_19879_()).getClass(), egg);
		});
	}

	@Test
	void swordIsInUseWhileDrawnAndReleasesABombChargedLikeABow() {
		Minecraft mc = Game.world();
		boolean wasUse = CalverenUtil.isUse;
		try {
			Game.run("give diexvcreeper:calveren_sword");
			for (Player player : List.of(mc.f_91074_, mc.serverPlayer)) {
				assertEquals(InteractionResult.CONSUME, player.m_21205_().m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).m_19089_());
				assertTrue(player.m_6117_());
			}
			assertTrue(CalverenUtil.isUse);
			mc.f_91074_.m_21253_();
			mc.serverPlayer.m_21253_();
			assertFalse(CalverenUtil.isUse);
			// Expected bomb speed per draw time: 10 ticks gives 1.25 × (0.25 + 1) / 3 ≈ 0.521,
			// while 20 and 40 ticks both give the full 1.25, so drawing past 20 ticks adds
			// nothing.
			Map.of(10, 1.25 * (0.25 + 1) / 3, 20, 1.25, 40, 1.25).forEach((ticks, speed) -> {
				Game.world();
				Game.run("give diexvcreeper:calveren_sword", "use " + ticks);
				assertFalse(CalverenUtil.isUse);
				BombEntity bomb = last(mc.m_91092_().m_129783_(), BombEntity.class);
				assertSame(mc.serverPlayer, bomb.m_19749_());
				Vec3 motion = bomb.m_20184_();
				assertEquals(speed, motion.m_82553_(), 1e-6, "use " + ticks);
				// All of the speed lies along z, the direction the player faces in the opened
				// world.
				assertEquals(speed, motion.f_82481_, 1e-6, "use " + ticks);
				assertInstanceOf(BombEntity.class, mc.f_91073_.m_6815_(bomb.m_19879_()));
			});
		} finally {
			// Restored in finally because isUse is static and would otherwise carry into later
			// tests.
			CalverenUtil.isUse = wasUse;
		}
	}
}
