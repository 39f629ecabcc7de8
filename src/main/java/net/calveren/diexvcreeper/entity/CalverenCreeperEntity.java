/*
 * A monster that reports true from its PowerableMob check. On the client it mirrors its state into
 * CalverenCreeperPureRenderManager every tick. On its first client tick it registers with the
 * manager, and a flag keeps that to once per instance. Every client tick then pushes its position,
 * previous position, rotations, health, liveness, tick counters and velocity. The spawn packet
 * comes from Forge's NetworkHooks, so the client rebuilds the entity through the packet
 * constructor.
 */
package net.calveren.diexvcreeper.entity;

import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.calveren.diexvcreeper.util.CalverenCreeperPureRenderManager;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

public class CalverenCreeperEntity extends Monster implements PowerableMob {
	/**
	 * This flag is per instance and is not saved, so each new instance registers again.
	 */
	private boolean pureRenderRegistered;

	public CalverenCreeperEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(DiexvcreeperModEntities.CALVEREN_CREEPER.get(), world);
	}

	public CalverenCreeperEntity(EntityType<CalverenCreeperEntity> type, Level world) {
		super(type, world);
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

	public float haveCalveren() {
		return this.m_21223_();
	}

	/**
	 * Counts as alive only when the base check holds and health is above zero. Health 0 therefore
	 * reads as not alive even before removal.
	 */
	public boolean isCustomLifeAlive() {
		return this.m_6084_() && this.haveCalveren() > 0;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Only the client-side level runs the render bookkeeping; on the server the tick ends
		// after the base update.
		if (this.m_9236_().f_46443_) {
			if (!this.pureRenderRegistered) {
				CalverenCreeperPureRenderManager.registerPureRender(this);
				this.pureRenderRegistered = true;
			}
			CalverenCreeperPureRenderManager.updateRenderState(this.m_20148_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.f_19854_, this.f_19855_, this.f_19856_, this.m_146908_(), this.m_146909_(), this.f_20883_, this.f_20885_,
					this.haveCalveren(), this.isCustomLifeAlive(), this.f_19797_, this.f_19787_, this.f_19867_, this.m_20184_().f_82479_, this.m_20184_().f_82480_, this.m_20184_().f_82481_);
		}
	}

	/**
	 * Starts from the base monster attributes and overrides two of them, setting them to 1000.0
	 * and 0.25.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22276_, 1000.0)
				.m_22268_(Attributes.f_22279_, 0.25);
	}
}
