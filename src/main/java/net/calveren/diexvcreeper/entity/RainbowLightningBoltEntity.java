/*
 * A lightning bolt subtype with no behaviour of its own; RainbowLightningRender draws it, and
 * tests count it by class.
 */
package net.calveren.diexvcreeper.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;

public class RainbowLightningBoltEntity extends LightningBolt {
	public RainbowLightningBoltEntity(EntityType<? extends LightningBolt> type, Level world) {
		super(type, world);
	}
}
