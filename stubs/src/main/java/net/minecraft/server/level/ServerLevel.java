// Stand-in for the host (Minecraft).
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityLookup;
import net.minecraft.world.level.entity.EntitySectionStorage;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;

public class ServerLevel extends Level {
	public final EntityTickList f_143243_ = new EntityTickList();
	public final PersistentEntitySectionManager<Entity> f_143244_ = new PersistentEntitySectionManager<>();
	public final Int2ObjectMap<Entity> f_143247_ = new Int2ObjectOpenHashMap<>();
	private final ServerChunkCache f_8547_ = new ServerChunkCache();

	public ServerLevel(MinecraftServer server) {
		super(false);
	}

	protected EntityLookup<Entity> entities() {
		return f_143244_.f_157494_;
	}

	protected EntitySectionStorage<Entity> sections() {
		return f_143244_.f_157495_;
	}

	protected EntityTickList tickList() {
		return f_143243_;
	}

	public ServerChunkCache m_7726_() {
		return f_8547_;
	}

	public boolean m_7967_(Entity entity) {
		super.m_7967_(entity);
		f_143244_.f_157491_.add(entity.m_20148_());
		// Players are left untracked here, unlike Minecraft, which tracks them for other players.
		if (!(entity instanceof Player))
			f_8547_.f_8325_.f_140150_.put(entity.m_19879_(), new ChunkMap.TrackedEntity(entity));
		// Always true here; Minecraft returns false when the entity is not added, such as for a
		// duplicate UUID.
		return true;
	}

	protected void onEntityRemoved(Entity entity) {
		super.onEntityRemoved(entity);
		f_143244_.f_157491_.remove(entity.m_20148_());
		ChunkMap.TrackedEntity tracked = f_8547_.f_8325_.f_140150_.remove(entity.m_19879_());
		if (tracked != null && tracked.clientCopy != null)
			tracked.clientCopy.m_146870_();
	}

	public void sendChanges(ClientLevel client) {
		for (ChunkMap.TrackedEntity tracked : new ArrayList<>(f_8547_.f_8325_.f_140150_.values()))
			tracked.sendChanges(client);
	}
}
