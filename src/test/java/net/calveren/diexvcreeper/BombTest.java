/*
 * Exercises BombEntity end to end through the test client. It covers which living entity the bomb
 * homes on, whom its blast marks and damages on contact, hit or landing, and how MS_Attack turns
 * the blast into removal from a level's lookups. A blast is detected two ways: by membership in
 * CalverenUtil.BOMB_DAMAGE_MARKED, and by a rainbow bolt standing exactly on the entity, which is
 * expected only on the server. Every test shares the one client that Game.world() starts, so tests
 * that flip the static flags restore them in finally blocks.
 */
package net.calveren.diexvcreeper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.calveren.diexvcreeper.entity.BombEntity;
import net.calveren.diexvcreeper.entity.RainbowLightningBoltEntity;
import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.calveren.diexvcreeper.util.CalverenUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityLookup;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The bomb's homing and its blast on contact, hit and landing, with and without MS_Attack. */
class BombTest {
	/**
	 * The cast means this is only for summon arguments that name living types.
	 */
	static LivingEntity summon(String args) {
		return (LivingEntity) MobsTest.summon(args);
	}

	/**
	 * Counts rainbow bolts within 1e-6 blocks of the entity's position, that is, spawned exactly
	 * on it.
	 */
	static long boltsAt(Level level, Entity entity) {
		return level.allEntities().stream().filter(e -> e instanceof RainbowLightningBoltEntity && e.m_20182_().m_82546_(entity.m_20182_()).m_82553_() < 1e-6).count();
	}

	/**
	 * Ticks at most 40 times, stopping early once the bomb is removed. It then checks that the
	 * bomb is flagged removed and can no longer be found by its id.
	 */
	static void tickUntilGone(BombEntity bomb) {
		for (int i = 0; i < 40 && !bomb.m_213877_(); i++)
			Game.run("tick");
		assertTrue(bomb.m_213877_());
		assertNull(bomb.m_9236_().m_6815_(bomb.m_19879_()));
	}

	/**
	 * Marking is expected on either side, but a bolt only on a server level, so a blasted entity
	 * on a client level must show no bolt.
	 */
	static void assertBlasted(Level level, LivingEntity entity, boolean blasted) {
		assertEquals(blasted, CalverenUtil.BOMB_DAMAGE_MARKED.contains(entity), entity::toString);
		assertEquals(blasted && !level.f_46443_, boltsAt(level, entity) > 0, entity::toString);
	}

	@Test
	void homesOnTheNearestLivingEntityButItsOwnerPlayersAndTheCalverenKinds() {
		Minecraft mc = Game.world();
		ServerLevel server = mc.m_91092_().m_129783_();
		mc.serverPlayer.m_6034_(0, 0, -2);
		LivingEntity owner = summon("end_of_pig 0 0 0");
		summon("end_of_pig 4 0 8");
		summon("end_of_pig -6 0 12");
		summon("calveren_creeper -3 0 3");
		summon("calveren_block -3 1 3");
		summon("perfect_cube -3 0 4");
		BombEntity bomb = BombEntity.shoot(server, owner, server.f_46441_);
		Game.run("tick");
		assertTrue(bomb.m_20184_().f_82479_ > 0.2, bomb.m_20184_()::toString);
	}

	@Test
	void blastsOnHittingTheEntityItHomesOn() {
		Minecraft mc = Game.world();
		LivingEntity pig = summon("end_of_pig 2 0 5");
		// A draw of 20 ticks gives full power, and the hit must leave the pig at 0 health and
		// marked.
		Game.run("give diexvcreeper:calveren_sword", "use 20");
		tickUntilGone(MobsTest.last(mc.m_91092_().m_129783_(), BombEntity.class));
		assertBlasted(mc.m_91092_().m_129783_(), pig, true);
		assertEquals(0.0f, pig.m_21223_());
	}

	@Test
	void blastsEveryLivingEntityInItsBoxButTheExcludedOnContact() {
		Minecraft mc = Game.world();
		ServerLevel server = mc.m_91092_().m_129783_();
		LivingEntity near = summon("end_of_pig 2 0 2");
		List<LivingEntity> spared = List.of(summon("end_of_pig 6 0 0"), summon("calveren_creeper -2 0 2"), summon("calveren_block -2 1 -2"), summon("perfect_cube 2 0 -2"), mc.serverPlayer);
		Game.run("give diexvcreeper:calveren_sword", "use");
		tickUntilGone(MobsTest.last(server, BombEntity.class));
		assertBlasted(server, near, true);
		assertEquals(10.0f, near.m_21223_());
		assertSame(near, server.m_6815_(near.m_19879_()));
		assertFalse(CalverenUtil.SUPER_SET_HEALTH_MARKED.contains(near));
		for (LivingEntity other : spared) {
			assertBlasted(server, other, false);
			assertEquals(other.m_21233_(), other.m_21223_(), other::toString);
		}
	}

	@Test
	void withoutATargetItFliesStraightAndBlastsWhereItLands() {
		Minecraft mc = Game.world();
		ServerLevel server = mc.m_91092_().m_129783_();
		Game.run("give diexvcreeper:calveren_sword", "use 20");
		BombEntity bomb = MobsTest.last(server, BombEntity.class);
		LivingEntity dead = summon("end_of_pig 3 0 10");
		Game.run("damage " + dead.m_19879_() + " 100");
		tickUntilGone(bomb);
		assertEquals(0.0, bomb.m_20186_(), 1e-9);
		assertEquals(0.0, bomb.m_20185_(), 1e-9);
		assertEquals(9.8, bomb.m_20189_(), 0.3);
		assertBlasted(server, dead, true);
	}

	@Test
	void msAttackCutsEachHitEntityOutOfTheServerLevel() {
		Minecraft mc = Game.world();
		ServerLevel server = mc.m_91092_().m_129783_();
		boolean msAttack = CalverenUtil.MS_Attack, superSetHealth = CalverenUtil.superSetHealth;
		try {
			CalverenUtil.MS_Attack = true;
			CalverenUtil.superSetHealth = true;
			LivingEntity pig = summon("end_of_pig 2 0 2"), cube = summon("perfect_cube 2 0 -2");
			Game.run("give diexvcreeper:calveren_sword", "use");
			tickUntilGone(MobsTest.last(server, BombEntity.class));
			assertTrue(CalverenUtil.SUPER_SET_HEALTH_MARKED.contains(pig));
			assertFalse(CalverenUtil.BOMB_DAMAGE_MARKED.contains(pig));
			assertEquals(10.0f, pig.m_21223_());
			assertCutOut(server, server.f_143244_.f_157494_, pig, true);
			assertFalse(server.f_143244_.f_157491_.contains(pig.m_20148_()));
			assertFalse(server.f_143243_.f_156903_.containsKey(pig.m_19879_()));
			assertFalse(server.m_7726_().f_8325_.f_140150_.containsKey(pig.m_19879_()));
			assertCutOut(server, server.f_143244_.f_157494_, cube, false);
			assertCutOut(server, server.f_143244_.f_157494_, mc.serverPlayer, false);
		} finally {
			CalverenUtil.MS_Attack = msAttack;
			CalverenUtil.superSetHealth = superSetHealth;
		}
	}

	@Test
	void msAttackCutsEachHitEntityOutOfTheClientLevel() {
		Minecraft mc = Game.world();
		ServerLevel server = mc.m_91092_().m_129783_();
		boolean msAttack = CalverenUtil.MS_Attack;
		try {
			CalverenUtil.MS_Attack = true;
			LivingEntity pig = summon("end_of_pig 2 0 2"), copy = (LivingEntity) mc.f_91073_.m_6815_(pig.m_19879_());
			BombEntity bomb = new BombEntity(DiexvcreeperModEntities.BOMB.get(), mc.f_91073_);
			bomb.m_8060_(new BlockHitResult(new Vec3(2, 0, 3)));
			assertBlasted(mc.f_91073_, copy, true);
			assertCutOut(mc.f_91073_, mc.f_91073_.f_171631_.f_157637_, copy, true);
			assertFalse(mc.f_91073_.f_171630_.f_156903_.containsKey(copy.m_19879_()));
			assertCutOut(mc.f_91073_, mc.f_91073_.f_171631_.f_157637_, mc.f_91074_, false);
			assertBlasted(server, pig, false);
			assertCutOut(server, server.f_143244_.f_157494_, pig, false);
			assertEquals(20.0f, pig.m_21223_());
		} finally {
			CalverenUtil.MS_Attack = msAttack;
		}
	}

	/**
	 * An entity counts as present only when all three agree: it is found by id, found by UUID in
	 * the given lookup, and returned by a query over a 200-block box centred on the origin.
	 */
	static void assertCutOut(Level level, EntityLookup<Entity> lookup, Entity entity, boolean cut) {
		assertEquals(!cut, level.m_6815_(entity.m_19879_()) == entity, entity::toString);
		assertEquals(!cut, lookup.f_156808_.get(entity.m_20148_()) == entity, entity::toString);
		assertEquals(!cut, level.m_6443_(Entity.class, new AABB(-100, -100, -100, 100, 100, 100), e -> true).contains(entity), entity::toString);
	}
}
