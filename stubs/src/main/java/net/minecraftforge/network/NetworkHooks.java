// Stand-in for the host (Forge).
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
	/**
	 * Returns the message record itself as the packet, whereas Forge wraps it for its play
	 * channel.
	 */
	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		return new PlayMessages.SpawnEntity(entity.m_6095_(), entity.m_19879_(), entity.m_20148_(), entity.m_20182_(), entity.m_146908_(), entity.m_146909_(), entity.m_20184_());
	}
}
