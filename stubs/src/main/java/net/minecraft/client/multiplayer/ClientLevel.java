// Stand-in for the host (Minecraft).
package net.minecraft.client.multiplayer;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityLookup;
import net.minecraft.world.level.entity.EntitySectionStorage;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraft.world.level.entity.TransientEntitySectionManager;
import net.minecraftforge.network.PlayMessages;

public class ClientLevel extends Level {
	public final EntityTickList f_171630_ = new EntityTickList();
	public final TransientEntitySectionManager<Entity> f_171631_ = new TransientEntitySectionManager<>();
	public final Int2ObjectMap<Entity> partEntities = new Int2ObjectOpenHashMap<>();

	public ClientLevel() {
		super(true);
	}

	protected EntityLookup<Entity> entities() {
		return f_171631_.f_157637_;
	}

	protected EntitySectionStorage<Entity> sections() {
		return f_171631_.f_157638_;
	}

	protected EntityTickList tickList() {
		return f_171630_;
	}

	public void m_104627_(int id, Entity entity) {
		entity.m_20234_(id);
		m_7967_(entity);
	}

	public Iterable<Entity> m_104735_() {
		return allEntities();
	}

	public Entity handleSpawn(PlayMessages.SpawnEntity packet) {
		Entity entity = packet.type().customClientSpawn(packet, this);
		entity.m_20084_(packet.uuid());
		entity.m_7678_(packet.pos().f_82479_, packet.pos().f_82480_, packet.pos().f_82481_, packet.yRot(), packet.xRot());
		entity.m_20256_(packet.motion());
		m_104627_(packet.id(), entity);
		return entity;
	}
}
