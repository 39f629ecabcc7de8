// Stand-in for the host (Minecraft).
package net.minecraft.world.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = new EntityDataAccessor<>(9);
	private final AttributeSupplier attributes;
	private float health;
	private int arrowCount;
	public float f_20883_, f_20884_, f_20885_, f_20886_;
	public int f_20919_;
	public boolean f_20890_;
	protected ItemStack f_20935_ = ItemStack.f_41583_;
	protected int f_20936_;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private ItemStack mainHand = ItemStack.f_41583_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = DefaultAttributes.m_22297_(type);
		this.health = m_21233_();
	}

	/**
	 * Only four attributes here; Minecraft's living set holds more, such as armor toughness.
	 */
	public static AttributeSupplier.Builder m_21183_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22278_);
	}

	public float m_21223_() {
		return health;
	}

	public float m_21233_() {
		return (float) attributes.m_22245_(Attributes.f_22276_);
	}

	public void m_21153_(float value) {
		float old = health;
		health = Mth.m_14036_(value, 0.0F, m_21233_());
		if (old != health)
			m_7350_(DATA_HEALTH_ID);
	}

	public void m_5634_(float amount) {
		float h = m_21223_();
		if (h > 0.0F)
			m_21153_(h + amount);
	}

	public void m_7350_(EntityDataAccessor<?> key) {
		super.m_7350_(key);
	}

	public boolean m_21224_() {
		return m_21223_() <= 0.0F;
	}

	public boolean m_6084_() {
		return !m_213877_() && m_21223_() > 0.0F;
	}

	/**
	 * Subtracts the full amount, without Minecraft's armor, invulnerability ticks or knockback.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_().f_46443_ || m_21224_())
			return false;
		m_21153_(m_21223_() - amount);
		if (m_21224_())
			m_6667_(source);
		return true;
	}

	/**
	 * Only sets f_20890_; Minecraft's version also drops loot.
	 */
	public void m_6667_(DamageSource source) {
		if (!m_213877_() && !f_20890_)
			f_20890_ = true;
	}

	protected void m_6153_() {
		if (++f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_())
			m_142687_(Entity.RemovalReason.KILLED);
	}

	public boolean m_21219_() {
		return false;
	}

	public int m_21234_() {
		return arrowCount;
	}

	public void m_21317_(int count) {
		arrowCount = count;
	}

	public void m_8119_() {
		super.m_8119_();
		if (m_6117_() && --f_20936_ <= 0)
			m_5810_();
		f_20884_ = f_20883_;
		f_20886_ = f_20885_;
		m_8107_();
		if (m_21224_())
			m_6153_();
	}

	/**
	 * Plain motion with the plane y = 0 as the only floor: blocks never collide, unlike Minecraft.
	 */
	public void m_8107_() {
		Vec3 motion = m_20184_();
		if (!m_20068_() && !f_19861_)
			motion = motion.m_82520_(0, -0.08, 0);
		double y = m_20186_() + motion.f_82480_;
		f_19861_ = y <= 0 && m_20186_() >= 0;
		if (f_19861_) {
			y = 0;
			motion = new Vec3(motion.f_82479_ * 0.6, 0, motion.f_82481_ * 0.6);
		}
		m_20256_(motion.m_82490_(0.98));
		m_6034_(m_20185_() + motion.f_82479_, y, m_20189_() + motion.f_82481_);
		f_19787_ += (float) Math.min(1.0, Math.hypot(m_20185_() - f_19854_, m_20189_() - f_19856_) * 4);
	}

	public ItemStack m_21205_() {
		return mainHand;
	}

	/**
	 * Only the main hand is kept; the other hand reads empty and can't be set, unlike Minecraft.
	 */
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.f_41583_;
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			mainHand = stack;
	}

	public void m_6672_(InteractionHand hand) {
		if (!m_21120_(hand).m_41619_() && !m_6117_()) {
			f_20935_ = m_21120_(hand);
			f_20936_ = f_20935_.m_41779_();
			usedHand = hand;
		}
	}

	public boolean m_6117_() {
		return !f_20935_.m_41619_();
	}

	public int m_21252_() {
		return f_20936_;
	}

	public InteractionHand m_7655_() {
		return usedHand;
	}

	public void m_21253_() {
		if (m_6117_())
			f_20935_.m_41674_(m_9236_(), this, m_21252_());
		m_5810_();
	}

	public void m_5810_() {
		f_20935_ = ItemStack.f_41583_;
		f_20936_ = 0;
	}

	public HumanoidArm m_5737_() {
		return HumanoidArm.RIGHT;
	}

	public int m_21256_() {
		return 0;
	}

	public boolean m_6067_() {
		return false;
	}

	public boolean m_6162_() {
		return false;
	}

	public float m_21324_(float partialTick) {
		return 0.0F;
	}
}
