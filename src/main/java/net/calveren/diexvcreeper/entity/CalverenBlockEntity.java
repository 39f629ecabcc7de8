/*
 * Defines a mob that moves with FlyingMoveControl and FlyingPathNavigation, is set up entirely in
 * its constructor and in m_6037_, and reports itself powered. BombEntity leaves it out of damage,
 * targeting and contact detonation. createAttributes builds on Monster.m_33035_ with seven
 * overridden values, m_6785_ always returns false, and m_6043_ is empty.
 */
package net.calveren.diexvcreeper.entity;

import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class CalverenBlockEntity extends PathfinderMob implements PowerableMob {
	/**
	 * Neither field is assigned anywhere in this class, so getSwelling always works from 0 and 0.
	 */
	private float swelling;
	private int oldSwelling;

	public CalverenBlockEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The packet is ignored; the type always comes from
		// DiexvcreeperModEntities.CALVEREN_BLOCK.
		this(DiexvcreeperModEntities.CALVEREN_BLOCK.get(), world);
	}

	public CalverenBlockEntity(EntityType<CalverenBlockEntity> type, Level world) {
		super(type, world);
		// The move control is replaced before the other setters run, overriding whatever the
		// PathfinderMob constructor installed.
		this.f_21342_ = new FlyingMoveControl(this, 20, true);
		this.m_20242_(true);
		this.m_274367_(1.0F);
		this.f_21364_ = 0;
		this.m_21557_(false);
		this.m_20340_(false);
		this.m_21530_();
	}

	public static void init() {
	}

	public boolean m_7090_() {
		return true;
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void m_8099_() {
		super.m_8099_();
	}

	@Override
	public PathNavigation m_6037_(Level world) {
		// A fresh navigation is built with three flags set and returned for the level passed in.
		FlyingPathNavigation flyingPathNavigation = new FlyingPathNavigation(this, world);
		flyingPathNavigation.m_26440_(false);
		flyingPathNavigation.m_7008_(true);
		flyingPathNavigation.m_26443_(true);
		return flyingPathNavigation;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 50.0)
				.m_22268_(Attributes.f_22280_, 3.0)
				.m_22268_(Attributes.f_22279_, 3.0)
				.m_22268_(Attributes.f_22284_, 5.0)
				.m_22268_(Attributes.f_22281_, 1000.0)
				.m_22268_(Attributes.f_22277_, 1000.0)
				.m_22268_(Attributes.f_22278_, 1.0);
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// Returning false for every distance, whatever the nearest player's range.
		return false;
	}

	@Override
	public void m_6043_() {
	}

	@Override
	public boolean m_21532_() {
		return true;
	}

	public float getSwelling(float partialTicks) {
		return Mth.m_14179_(partialTicks, this.oldSwelling, this.swelling);
	}
}
