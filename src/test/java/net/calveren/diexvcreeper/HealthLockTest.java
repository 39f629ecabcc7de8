/*
 * Checks the health lock set by calveren_kill damage, and the fixed health of the two custom
 * server player types. Damage of that type locks the target, so healing or setting cannot raise
 * its health above zero on the server or the client copy. The lock ends at death, and other damage
 * types leave healing and setting working normally. The custom players read 20 or 0 whatever value
 * is written to them.
 */
package net.calveren.diexvcreeper;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.calveren.diexvcreeper.CustomMinecraft.CustomServerDeathPlyaer;
import net.calveren.diexvcreeper.CustomMinecraft.CustomServerPlayer;
import net.calveren.diexvcreeper.entity.EndOfPigEntity;
import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

/** The Calveren kill's health lock; the custom server players' fixed health. */
class HealthLockTest {
	@Test
	void calverenKillLeavesHealthAtZeroThroughHealing() {
		Minecraft mc = Game.world();
		LivingEntity pig = BombTest.summon("end_of_pig 2 0 2");
		Game.run("damage " + pig.m_19879_() + " 1 diexvcreeper:calveren_kill", "heal " + pig.m_19879_() + " 5");
		assertEquals(0.0f, pig.m_21223_());
		assertEquals(0.0f, ((LivingEntity) mc.f_91073_.m_6815_(pig.m_19879_())).m_21223_());
		assertTrue(pig.f_20890_);
	}

	@Test
	void lockTurnsEveryPositiveHealthToZeroUntilDeathAndOnlyForCalverenKill() {
		Minecraft mc = Game.world();
		LivingEntity locked = new EndOfPigEntity(DiexvcreeperModEntities.END_OF_PIG.get(), mc.m_91092_().m_129783_()) {
			public void m_6667_(DamageSource source) {
			}
		};
		mc.m_91092_().m_129783_().m_7967_(locked);
		LivingEntity died = BombTest.summon("end_of_pig 2 0 2"), other = BombTest.summon("end_of_pig 4 0 4");
		Game.run("damage " + locked.m_19879_() + " 1 diexvcreeper:calveren_kill", "damage " + died.m_19879_() + " 1 diexvcreeper:calveren_kill", "damage " + other.m_19879_() + " 1", "damage " + other.m_19879_() + " 1 minecraft:magic");
		locked.m_21153_(15.0f);
		assertEquals(0.0f, locked.m_21223_());
		died.m_21153_(15.0f);
		assertEquals(15.0f, died.m_21223_());
		assertEquals(18.0f, other.m_21223_());
		Game.run("heal " + other.m_19879_() + " 1");
		assertEquals(19.0f, other.m_21223_());
		other.m_21153_(5.0f);
		assertEquals(5.0f, other.m_21223_());
	}

	@Test
	void customServerPlayersReadFixedHealthWhateverIsSet() {
		Minecraft mc = Game.world();
		ServerLevel level = mc.m_91092_().m_129783_();
		CustomServerPlayer alive = new CustomServerPlayer(mc.m_91092_(), level, new GameProfile(UUID.randomUUID(), "Alive"));
		CustomServerDeathPlyaer dead = new CustomServerDeathPlyaer(mc.m_91092_(), level, new GameProfile(UUID.randomUUID(), "Dead"));
		for (float health : new float[] {0.0f, 7.5f, 20.0f, 100.0f}) {
			alive.m_21153_(health);
			dead.m_21153_(health);
			assertEquals(20.0f, alive.m_21223_());
			assertEquals(0.0f, dead.m_21223_());
			assertTrue(dead.m_21224_());
			assertFalse(alive.m_21224_());
		}
		level.m_7967_(alive);
		assertTrue(Game.run("damage " + alive.m_19879_() + " 5").contains("health 20.0/20.0 alive"));
	}
}
