// Stand-in for the host (Minecraft).
package net.minecraft.world.entity.projectile;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	protected boolean f_36703_;
	private double f_36698_ = 2.0;
	private int knockback;
	private boolean crit;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
		m_5602_(shooter);
	}

	protected abstract ItemStack m_7941_();

	public void m_36781_(double damage) {
		f_36698_ = damage;
	}

	public void m_36735_(int knockback) {
		this.knockback = knockback;
	}

	public void m_36762_(boolean crit) {
		this.crit = crit;
	}

	protected void m_7761_(LivingEntity entity) {
	}

	public void m_8119_() {
		super.m_8119_();
		// Once a block hit sets f_36703_, the arrow stays put for good; Minecraft's despawns after
		// a while.
		if (f_36703_)
			return;
		Vec3 from = m_20182_(), motion = m_20184_();
		// Only the plane y = 0 counts as ground; blocks are never checked.
		double tGround = motion.f_82480_ < 0 && from.f_82480_ >= 0 && from.f_82480_ + motion.f_82480_ <= 0 ? from.f_82480_ / -motion.f_82480_ : 2;
		Entity hit = null;
		double tHit = Math.min(tGround, 1);
		for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82369_(motion).m_82400_(1.0), e -> e instanceof LivingEntity && e.m_6084_() && e != m_19749_())) {
			double t = clip(e.m_20191_().m_82400_(0.3), from, motion);
			if (t <= tHit) {
				tHit = t;
				hit = e;
			}
		}
		if (hit != null)
			m_5790_(new EntityHitResult(hit));
		else if (tGround <= 1)
			m_8060_(new BlockHitResult(from.m_82549_(motion.m_82490_(tGround))));
		if (m_213877_() || f_36703_)
			return;
		m_6034_(from.f_82479_ + motion.f_82479_, from.f_82480_ + motion.f_82480_, from.f_82481_ + motion.f_82481_);
		m_20256_(motion.m_82490_(0.99).m_82520_(0, m_20068_() ? 0 : -0.05, 0));
	}

	private static double clip(AABB box, Vec3 from, Vec3 d) {
		double[] min = {box.f_82288_, box.f_82289_, box.f_82290_}, max = {box.f_82291_, box.f_82292_, box.f_82293_};
		double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, v = {d.f_82479_, d.f_82480_, d.f_82481_};
		double lo = 0, hi = 1;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(v[i]) < 1.0E-9) {
				if (o[i] < min[i] || o[i] > max[i])
					return 2;
				continue;
			}
			double a = (min[i] - o[i]) / v[i], b = (max[i] - o[i]) / v[i];
			lo = Math.max(lo, Math.min(a, b));
			hi = Math.min(hi, Math.max(a, b));
		}
		return lo > 0 && lo <= hi ? lo : 2;
	}

	protected void m_5790_(EntityHitResult result) {
		Entity entity = result.m_82443_();
		DamageSource source = new DamageSource(m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("arrow"))));
		// The crit and knockback settings are never read: damage is the ceiling of the motion's
		// m_82553_ times f_36698_, e.g. 1.6 × 2 = 3.2 gives 4, with no crit bonus or push as in
		// Minecraft.
		if (entity.m_6469_(source, (float) Math.ceil(m_20184_().m_82553_() * f_36698_)) && entity instanceof LivingEntity living) {
			living.m_21317_(living.m_21234_() + 1);
			m_7761_(living);
		}
		m_146870_();
	}

	protected void m_8060_(BlockHitResult result) {
		m_20219_(result.m_82450_());
		m_20256_(Vec3.f_82478_);
		f_36703_ = true;
	}
}
