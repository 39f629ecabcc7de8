// Stand-in for the host (Minecraft).
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
	private int life = 2;
	private boolean visualOnly;
	private ServerPlayer cause;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
	}

	public void m_20874_(boolean visualOnly) {
		this.visualOnly = visualOnly;
	}

	public void m_20879_(ServerPlayer cause) {
		this.cause = cause;
	}

	/**
	 * Only counts down and removes itself, unlike Minecraft's bolt: no fire, no harm.
	 */
	public void m_8119_() {
		super.m_8119_();
		if (--life < 0 && !m_9236_().f_46443_)
			m_146870_();
	}
}
