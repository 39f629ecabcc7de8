// Stand-in for the host (Forge).
package net.minecraftforge.network;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class PlayMessages {
	/**
	 * Unlike Forge's message, this one has no encoding, decoding or handling.
	 */
	public record SpawnEntity(EntityType<?> type, int id, UUID uuid, Vec3 pos, float yRot, float xRot, Vec3 motion) implements Packet<ClientGamePacketListener> {
	}
}
