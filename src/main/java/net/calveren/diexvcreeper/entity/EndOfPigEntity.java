/*
 * Defines a Pig subclass that starts with 20 health and a fixed custom name, and reports itself
 * powered through a flag that is initialised to true and never changed here. Its static m_29503_
 * hides Pig's own, extending Pig's attributes with two values.
 */
package net.calveren.diexvcreeper.entity;

import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class EndOfPigEntity extends Pig implements PowerableMob {
	private float swelling;
	private int oldSwelling;
	/**
	 * Nothing in this class writes powered after its initialiser, so m_7090_ returns true.
	 */
	private boolean powered = true;

	public EndOfPigEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The packet is ignored; the type always comes from DiexvcreeperModEntities.END_OF_PIG.
		this(DiexvcreeperModEntities.END_OF_PIG.get(), world);
	}

	public EndOfPigEntity(EntityType<EndOfPigEntity> type, Level world) {
		super(type, world);
		this.m_21153_(20.0f); // Current health
		this.m_6593_(Component.m_237113_("End Of Pig")); // Custom name
	}

	public float getSwelling(float partialTicks) {
		// swelling and oldSwelling are never assigned here, so the blend is always between 0 and
		// 0.
		return Mth.m_14179_(partialTicks, this.oldSwelling, this.swelling);
	}

	public boolean m_7090_() {
		return this.powered; // Always powered
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder m_29503_() {
		// Starts from Pig.m_29503_ and then overrides two entries, so any other Pig attribute is
		// kept.
		return Pig.m_29503_()
				.m_22268_(Attributes.f_22276_, 20.0) // Max health
				.m_22268_(Attributes.f_22279_, 0.25); // Movement speed
	}
}
