// Stand-in for the host (Minecraft).
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.PlayMessages;

public class ChunkMap {
	public Int2ObjectMap<ChunkMap.TrackedEntity> f_140150_ = new Int2ObjectOpenHashMap<>();

	public static class TrackedEntity {
		final Entity f_140471_;
		Entity clientCopy;

		TrackedEntity(Entity entity) {
			this.f_140471_ = entity;
		}

		/**
		 * Copies state straight into a client-side entity, whereas Minecraft sends packets to
		 * tracking players.
		 */
		void sendChanges(ClientLevel client) {
			Entity e = f_140471_;
			if (clientCopy == null) {
				clientCopy = client.handleSpawn((PlayMessages.SpawnEntity) e.m_5654_());
				return;
			}
			clientCopy.m_6034_(e.m_20185_(), e.m_20186_(), e.m_20189_());
			clientCopy.m_146922_(e.m_146908_());
			clientCopy.m_146926_(e.m_146909_());
			clientCopy.m_20256_(e.m_20184_());
			if (e instanceof LivingEntity living && clientCopy instanceof LivingEntity copy) {
				copy.f_20883_ = living.f_20883_;
				copy.f_20885_ = living.f_20885_;
				copy.m_21153_(living.m_21223_());
			}
		}
	}
}
