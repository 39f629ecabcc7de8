// Stand-in for the host (Minecraft).
package net.minecraft.world.entity;

import com.google.common.collect.ImmutableList;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final EntityType<?> f_19847_;
	private int f_19848_ = ENTITY_COUNTER.incrementAndGet();
	protected UUID f_19820_ = UUID.randomUUID();
	private final Level f_19853_;
	private Vec3 f_19825_ = Vec3.f_82478_;
	private Vec3 f_19827_ = Vec3.f_82478_;
	public double f_19854_, f_19855_, f_19856_;
	private float f_19857_, f_19858_;
	public float f_19859_, f_19860_;
	public AABB f_19828_;
	public int f_19797_;
	public float f_19787_, f_19867_;
	public boolean f_19794_, f_19840_ = true;
	public ImmutableList<Entity> f_19823_ = ImmutableList.of();
	public Entity.RemovalReason f_146795_;
	public EntityInLevelCallback f_146801_ = EntityInLevelCallback.f_156799_;
	public boolean isAddedToWorld, canUpdate = true;
	private boolean noGravity, silent, customNameVisible;
	private float maxUpStep;
	private Component customName;
	protected boolean f_19861_;

	public Entity(EntityType<?> type, Level level) {
		this.f_19847_ = type;
		this.f_19853_ = level;
		this.f_19828_ = makeBoundingBox();
		this.m_8097_();
	}

	protected void m_8097_() {
	}

	public int m_19879_() {
		return f_19848_;
	}

	public void m_20234_(int id) {
		f_19848_ = id;
	}

	public UUID m_20148_() {
		return f_19820_;
	}

	public void m_20084_(UUID uuid) {
		f_19820_ = uuid;
	}

	public EntityType<?> m_6095_() {
		return f_19847_;
	}

	public Level m_9236_() {
		return f_19853_;
	}

	public boolean isMultipartEntity() {
		return false;
	}

	public double m_20185_() {
		return f_19825_.f_82479_;
	}

	public double m_20186_() {
		return f_19825_.f_82480_;
	}

	public double m_20189_() {
		return f_19825_.f_82481_;
	}

	public Vec3 m_20182_() {
		return f_19825_;
	}

	public BlockPos m_20183_() {
		return BlockPos.containing(m_20185_(), m_20186_(), m_20189_());
	}

	public void m_6034_(double x, double y, double z) {
		f_19825_ = new Vec3(x, y, z);
		f_19828_ = makeBoundingBox();
		f_146801_.m_142044_();
	}

	public void m_20219_(Vec3 pos) {
		m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, m_146908_(), m_146909_());
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		f_19854_ = x;
		f_19855_ = y;
		f_19856_ = z;
		f_19859_ = f_19857_ = yRot;
		f_19860_ = f_19858_ = xRot;
	}

	protected AABB makeBoundingBox() {
		double w = f_19847_.m_20678_() / 2;
		return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + f_19847_.m_20679_(), m_20189_() + w);
	}

	public AABB m_20191_() {
		return f_19828_;
	}

	public float m_20206_() {
		return f_19847_.m_20679_();
	}

	/**
	 * Always 85% of the height here, whereas Minecraft lets entity types and poses define their
	 * own eye height.
	 */
	public float m_20192_() {
		return m_20206_() * 0.85F;
	}

	public double m_20188_() {
		return m_20186_() + m_20192_();
	}

	public Vec3 m_146892_() {
		return m_20182_().m_82520_(0, m_20192_(), 0);
	}

	public float m_146908_() {
		return f_19857_;
	}

	public void m_146922_(float yRot) {
		f_19857_ = yRot;
	}

	public float m_146909_() {
		return f_19858_;
	}

	public void m_146926_(float xRot) {
		f_19858_ = xRot;
	}

	/**
	 * Ignores the partial tick and uses the current rotation, whereas Minecraft blends previous
	 * and current rotation by it.
	 */
	public Vec3 m_20252_(float partialTick) {
		double pitch = Math.toRadians(m_146909_()), yaw = Math.toRadians(m_146908_());
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public double m_20280_(Entity other) {
		return m_20182_().m_82546_(other.m_20182_()).m_82556_();
	}

	public Vec3 m_20184_() {
		return f_19827_;
	}

	public void m_20256_(Vec3 motion) {
		f_19827_ = motion;
	}

	public void m_20334_(double x, double y, double z) {
		m_20256_(new Vec3(x, y, z));
	}

	public boolean m_20068_() {
		return noGravity;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public void m_20225_(boolean silent) {
		this.silent = silent;
	}

	public void m_20340_(boolean visible) {
		this.customNameVisible = visible;
	}

	public void m_274367_(float step) {
		this.maxUpStep = step;
	}

	public void m_6593_(Component name) {
		this.customName = name;
	}

	public Component m_7755_() {
		return customName != null ? customName : Component.m_237115_("entity." + String.valueOf(EntityType.m_20613_(f_19847_)).replace(':', '.'));
	}

	/**
	 * Always false here; Minecraft reads the entity's invisible flag.
	 */
	public boolean m_20145_() {
		return false;
	}

	public void m_8119_() {
		m_6075_();
	}

	/**
	 * Only saves previous position, rotation and limb value and counts the tick; Minecraft's
	 * version also handles fire, fluids and portals.
	 */
	public void m_6075_() {
		f_19854_ = m_20185_();
		f_19855_ = m_20186_();
		f_19856_ = m_20189_();
		f_19859_ = f_19857_;
		f_19860_ = f_19858_;
		f_19867_ = f_19787_;
		f_19797_++;
	}

	public void m_7350_(EntityDataAccessor<?> key) {
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public boolean m_6084_() {
		return !m_213877_();
	}

	public boolean m_213877_() {
		return f_146795_ != null;
	}

	public void m_146870_() {
		m_142687_(Entity.RemovalReason.DISCARDED);
	}

	public void m_142687_(Entity.RemovalReason reason) {
		m_146875_(reason);
	}

	public void m_146875_(Entity.RemovalReason reason) {
		if (f_146795_ == null)
			f_146795_ = reason;
		f_146801_.m_142472_(reason);
	}

	public String toString() {
		return EntityType.m_20613_(f_19847_) + " #" + f_19848_;
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}
}
