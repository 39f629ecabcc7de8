/*
 * A plain monster for the perfect cube. It keeps the base monster attributes and returns true from
 * its PowerableMob check for every instance. Its Forge spawn packet lets the client build it
 * through the packet constructor.
 */
package net.calveren.diexvcreeper.entity;

import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class PerfectCubeEntity extends Monster implements PowerableMob {
	/**
	 * The packet's contents are not read here; only the registered type is used.
	 */
	public PerfectCubeEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DiexvcreeperModEntities.PERFECT_CUBE.get(), world);
	}

	public PerfectCubeEntity(EntityType<PerfectCubeEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * Empty; the entity has nothing to set up.
	 */
	public static void init() {
	}

	public boolean m_7090_() {
		return true;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * No overrides, so every attribute keeps its base monster value.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_();
	}
}
