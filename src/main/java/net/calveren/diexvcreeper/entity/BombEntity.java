/*
 * A projectile that, when it hits an entity, hits a block, lands, or touches something while
 * flying server-side, affects the living entities in a 5-block cube around that point. For each
 * one it spawns a cosmetic rainbow lightning bolt, marks it through CalverenUtil, deals 10 damage,
 * and, when CalverenUtil.MS_Attack is set, strips the entity out of its level's entity maps. Every
 * tick it also advances a swelling counter for rendering. It then steers toward the nearest
 * eligible living entity within TRACKING_RANGE. The static shoot overloads build the bomb, aim it
 * through the halving m_6686_ override and add it to the level.
 */
package net.calveren.diexvcreeper.entity;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.calveren.diexvcreeper.util.CalverenUtil;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.entity.EntitySection;
import net.minecraft.world.level.entity.LevelEntityGetterAdapter;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

@OnlyIn(value = Dist.CLIENT, _interface = ItemSupplier.class)
public class BombEntity extends AbstractArrow implements ItemSupplier, PowerableMob {
	/**
	 * swelling grows by swellAmount each tick in updateSwelling and wraps to 0 once above 100;
	 * oldSwelling keeps its truncated value from the start of that tick, and getSwelling blends
	 * the two.
	 */
	private float swelling;
	private int oldSwelling;
	private float swellAmount;
	private float oSwellAmount;
	/**
	 * TRACKING_RANGE is how far findNewTarget grows the bomb's bounding box when searching, and
	 * TRACKING_STRENGTH weights the pull toward the target in trackTarget.
	 */
	private static final double TRACKING_RANGE = 1000.0;
	private static final float TRACKING_STRENGTH = 1.0f;
	/**
	 * Recomputed on every tick that reaches findNewTarget, and null when no eligible entity is in
	 * range.
	 */
	private LivingEntity target;

	public float getSwelling(float partialTicks) {
		// oldSwelling is an int, so with swelling at 2.64 the next tick starts from 2, not 2.64.
		return Mth.m_14179_(partialTicks, this.oldSwelling, this.swelling);
	}

	/**
	 * Every caller in this class, including each shoot helper, goes through this override, so a
	 * requested velocity of 2.5 becomes 1.25.
	 */
	@Override
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		// Reduce the speed by dividing by 2
		super.m_6686_(x, y, z, velocity * 0.5f, inaccuracy);
	}

    private boolean active = true; // Track the bomb's active state

    // Checks whether the bomb is active
    public boolean isActive() {
        return active;
    }

    // Sets the bomb as active or inactive
    public void setActive(boolean active) {
        this.active = active;
    }

	/**
	 * The same shared stack is returned by both m_7846_ and m_7941_.
	 */
	public static final ItemStack PROJECTILE_ITEM = new ItemStack(Blocks.f_50077_);

	/**
	 * The packet is ignored, and the type always comes from DiexvcreeperModEntities.BOMB.
	 */
	public BombEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(DiexvcreeperModEntities.BOMB.get(), world);
	}

	public BombEntity(EntityType<? extends BombEntity> type, Level world) {
		super(type, world);
	}

	public BombEntity(EntityType<? extends BombEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	public BombEntity(EntityType<? extends BombEntity> type, LivingEntity entity, Level world) {
		super(type, entity, world);
	}

	/**
	 * Because this returns true, updateSwelling always takes the branch that pulls swellAmount
	 * toward 1.
	 */
	public boolean m_7090_() {
		return true;
	}

	@Override
	public void m_8097_() {
		super.m_8097_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public ItemStack m_7846_() {
		return PROJECTILE_ITEM;
	}

	@Override
	public ItemStack m_7941_() {
		return PROJECTILE_ITEM;
	}

	@Override
	public void m_7761_(LivingEntity entity) {
		// Remove one stuck arrow from the hit entity
		super.m_7761_(entity);
		entity.m_21317_(entity.m_21234_() - 1);
	}

	@Override
	public void m_5790_(EntityHitResult entityHitResult) {
		super.m_5790_(entityHitResult);
		// super handles the hit first, then the area effect is centred on the hit location.
		affectEntitiesInRadius(entityHitResult.m_82450_(), 5.0);
	}

	@Override
	public void m_8060_(BlockHitResult blockHitResult) {
		super.m_8060_(blockHitResult);
		affectEntitiesInRadius(blockHitResult.m_82450_(), 5.0);
	}

	/**
	 * The box is a cube of side 2 * radius, so radius 5 spans 10 blocks on each axis, and its
	 * corners lie farther than 5 from the centre.
	 */
	private void affectEntitiesInRadius(Vec3 center, double radius) {
		// Kill living entities in the radius
		AABB area = new AABB(
				center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
				center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius
		);

		// Get all entities in the radius
		List<LivingEntity> entities = m_9236_().m_6443_(LivingEntity.class, area, entity ->
				!(entity instanceof CalverenCreeperEntity) && // Exclude CalverenCreeperEntity
						!(entity instanceof Player) && // Exclude Player
						!(entity instanceof CalverenBlockEntity) && // Exclude CalverenBlockEntity
						!(entity instanceof PerfectCubeEntity) // Exclude PerfectCubeEntity
		);

		// Destroy each entity found in the radius
		for (LivingEntity entity : entities) {
			// Spawn a rainbow lightning bolt at the entity's position
			spawnVisualLightning(entity.m_20182_());

			// Mark the entity before dealing damage
			if (CalverenUtil.superSetHealth) {
				CalverenUtil.markForSuperSetHealth(entity); // Mark the entity for SuperSetHealth
			} else {
				CalverenUtil.markForBombDamage(entity); // Mark the entity for bomb damage
			}

			// Deal fixed damage
			DamageSource damageSource = new DamageSource(entity.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268724_));
			// The source is looked up in the struck entity's own level registry each time, and the
			// amount is a fixed 10, whatever damage value shoot set on the bomb.
			entity.m_6469_(damageSource, 10.0F);

			// Only with this flag does the entity leave its level directly. Its callback is first
			// told DISCARDED, then its fields are overwritten and its id and UUID are removed from
			// the level's maps.
			if (CalverenUtil.MS_Attack) {
				entity.f_146801_.m_142472_(Entity.RemovalReason.DISCARDED);
				// Any Throwable from these steps is caught and dropped, so one entity failing does
				// not stop the loop from handling the remaining ones.
				try {
					// The level is read before f_146801_ is replaced, while the entity still
					// refers to it.
					Level world = entity.m_9236_();
					// These assignments directly overwrite the removal reason, bounding box,
					// passenger list and related flags. m_21219_ and the f_20919_ reset run twice,
					// before and after the callback is swapped to EntityInLevelCallback.f_156799_.
					entity.isAddedToWorld = false;
					entity.f_146795_ = Entity.RemovalReason.UNLOADED_TO_CHUNK;
					entity.f_19794_ = true;
					entity.f_19840_ = false;
					entity.canUpdate = false;
					entity.f_19828_ = new AABB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
					entity.f_19823_ = ImmutableList.<Entity>builder().build();
					entity.m_21219_();
					entity.f_20919_ = 0;
					entity.f_146795_ = Entity.RemovalReason.UNLOADED_TO_CHUNK;
					entity.f_146801_ = EntityInLevelCallback.f_156799_;
					entity.m_21219_();
					entity.f_20919_ = 0;
					entity.f_20890_ = true;
					// Server and client levels hold their entity maps in different fields, so each
					// has its own branch; any other level only gets the field changes above.
					if (world instanceof ServerLevel serverWorld) {
						if (entity.isMultipartEntity())
							serverWorld.f_143247_.remove(entity.m_19879_());
						// Each map is first replaced with a new copy of itself and the entry is
						// then removed from that copy. The level ends up holding a map without the
						// entity, while a reference kept to the old map still contains it.
						serverWorld.m_7726_().f_8325_.f_140150_ = new Int2ObjectOpenHashMap<>(serverWorld.m_7726_().f_8325_.f_140150_);
						serverWorld.m_7726_().f_8325_.f_140150_.remove(entity.m_19879_());
						serverWorld.f_143243_.f_156903_ = new Int2ObjectLinkedOpenHashMap<>(serverWorld.f_143243_.f_156903_);
						serverWorld.f_143243_.f_156903_.remove(entity.m_19879_());
						serverWorld.f_143244_.f_157494_.f_156807_ = new Int2ObjectLinkedOpenHashMap<>(serverWorld.f_143244_.f_157494_.f_156807_);
						serverWorld.f_143244_.f_157494_.f_156808_ = new HashMap<>(serverWorld.f_143244_.f_157494_.f_156808_);
						serverWorld.f_143244_.f_157494_.f_156807_.remove(entity.m_19879_());
						// The f_156808_ maps and f_157491_ are cleaned by m_20148_, the others by
						// m_19879_.
						serverWorld.f_143244_.f_157494_.f_156808_.remove(entity.m_20148_());
						serverWorld.f_143244_.f_157491_.remove(entity.m_20148_());
						((LevelEntityGetterAdapter<Entity>) serverWorld.f_143244_.f_157496_).f_156940_.f_156807_.remove(entity.m_19879_());
						((LevelEntityGetterAdapter<Entity>) serverWorld.f_143244_.f_157496_).f_156940_.f_156808_.remove(entity.m_20148_());
						// The section is found from the entity's current block position. Its
						// per-class map is copied, then the entity is removed from the list for
						// its exact class; getOrDefault supplies a throwaway empty list when that
						// class has none, so nothing is removed.
						EntitySection<Entity> section = serverWorld.f_143244_.f_157495_.m_156893_(SectionPos.m_175568_(entity.m_20183_()));
						section.f_156827_.f_13527_ = new HashMap<>(section.f_156827_.f_13527_);
						(section.f_156827_.f_13527_.getOrDefault(entity.getClass(), new ArrayList<>())).remove(entity);
					} else if (world instanceof ClientLevel clientWorld) {
						if (entity.isMultipartEntity())
							clientWorld.partEntities.remove(entity.m_19879_());
						clientWorld.f_171630_.f_156903_ = new Int2ObjectLinkedOpenHashMap<>(clientWorld.f_171630_.f_156903_);
						clientWorld.f_171630_.f_156903_.remove(entity.m_19879_());
						// Here f_156807_ is removed from before it is copied, while f_156808_ is
						// copied before its removal.
						clientWorld.f_171631_.f_157637_.f_156807_.remove(entity.m_19879_());
						clientWorld.f_171631_.f_157637_.f_156808_ = new HashMap<>(clientWorld.f_171631_.f_157637_.f_156808_);
						clientWorld.f_171631_.f_157637_.f_156807_ = new Int2ObjectLinkedOpenHashMap<>(clientWorld.f_171631_.f_157637_.f_156807_);
						clientWorld.f_171631_.f_157637_.f_156808_.remove(entity.m_20148_());
						((LevelEntityGetterAdapter<Entity>) clientWorld.f_171631_.f_157640_).f_156940_.f_156807_.remove(entity.m_19879_());
						((LevelEntityGetterAdapter<Entity>) clientWorld.f_171631_.f_157640_).f_156940_.f_156808_.remove(entity.m_20148_());
						EntitySection<Entity> section = clientWorld.f_171631_.f_157638_.m_156893_(SectionPos.m_175568_(entity.m_20183_()));
						section.f_156827_.f_13527_ = new HashMap<>(section.f_156827_.f_13527_);
						(section.f_156827_.f_13527_.getOrDefault(entity.getClass(), new ArrayList<>())).remove(entity);
					}
				} catch (Throwable throwable) {
				}
			}
		}
	}

	private void spawnVisualLightning(Vec3 position) {
		// Bolts are only spawned on a ServerLevel; on any other level this does nothing.
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			// Spawn the RainbowLightningBoltEntity instead of the normal LightningBolt
			RainbowLightningBoltEntity lightningBolt = DiexvcreeperModEntities.RAINBOW_LIGHTNING.get().m_20615_(serverLevel);
			// When m_20615_ yields no entity, nothing is placed or added.
			if (lightningBolt != null) {
				lightningBolt.m_20219_(position);
				lightningBolt.m_20874_(true); // Set the lightning to be cosmetic
				lightningBolt.m_20879_(null); // No player is causing it
				serverLevel.m_7967_(lightningBolt); // Add the lightning to the world
			}
		}
	}

	@Override
	public void m_8119_() {
		// Captured before super.m_8119_, because that call can set f_36703_ during this same tick.
		boolean wasInGround = this.f_36703_;
		super.m_8119_();

		// Update swelling animation
		updateSwelling();

		// When f_36703_ is set, the bomb removes itself; it affects the area at its own position only
		// if it was in the ground before this tick, as m_8060_ has already done so on landing. It
		// then returns, so no tracking happens this tick.
		if (this.f_36703_) {
			this.m_146870_();
			if (wasInGround)
				affectEntitiesInRadius(this.m_20182_(), 5.0);
			return;
		} else {
			// This contact check runs only when f_46443_ is false. Unlike affectEntitiesInRadius,
			// its filter lets players, PerfectCubeEntity and non-living entities trigger
			// detonation, though they are then excluded from the damage.
			if (!this.m_9236_().f_46443_) {
				List<Entity> entities = this.m_9236_().m_6249_(this, this.m_20191_().m_82400_(0.1), entity -> !(entity instanceof BombEntity) && !(entity instanceof CalverenCreeperEntity) && !(entity instanceof CalverenBlockEntity));
				if (!entities.isEmpty()) {
					affectEntitiesInRadius(this.m_20182_(), 5.0);
					spawnVisualLightning(this.m_20182_());
					// This branch does not return, so findNewTarget and trackTarget still run
					// after detonating here.
					this.m_146870_();
				}
			}
		}

		// Tracking logic
		findNewTarget();
		if (target != null && target.m_6084_()) {
			trackTarget();
		}
	}

	private void updateSwelling() {
		// Calculate swelling based on the state
		this.oldSwelling = (int) this.swelling;

		// From 0, swellAmount goes 0.4, 0.64, 0.784, and swelling 0.4, 1.04, 1.824; it then climbs
		// by nearly 1 per tick and wraps a little over 100 ticks in.
		if (this.m_7090_()) {
			this.swellAmount += (1.0F - this.swellAmount) * 0.4F;
		} else {
			this.swellAmount += (0.0F - this.swellAmount) * 0.25F;
		}

		this.oSwellAmount = this.swellAmount;
		this.swelling += this.swellAmount;

		// The reset happens only once swelling is strictly above 100, and it restarts at 0, not at
		// the excess.
		if (this.swelling > 100.0F) {
			this.swelling = 0.0F;
		}
	}

	private void findNewTarget() {
		// The search excludes the bomb's m_19749_ and the bomb itself as well as the listed types,
		// so players are never chosen.
		List<LivingEntity> entities = this.m_9236_().m_6443_(
				LivingEntity.class,
				this.m_20191_().m_82400_(TRACKING_RANGE),
				entity -> !(entity instanceof CalverenCreeperEntity) &&
						!(entity instanceof Player) &&
						!(entity instanceof CalverenBlockEntity) &&
						!(entity instanceof PerfectCubeEntity) &&
						entity != this.m_19749_() &&
						!entity.equals(this)
		);

		if (!entities.isEmpty()) {
			// Find the nearest entity in range
			target = entities.stream()
					.min(Comparator.comparingDouble(e -> e.m_20280_(this)))
					.orElse(null);
		} else {
			target = null;
		}
	}

	private void trackTarget() {
		// m_8119_ calls this only when target is non-null and m_6084_ is true.
		Vec3 targetPos = target.m_20182_();
		Vec3 currentPos = this.m_20182_();
		Vec3 direction = targetPos.m_82546_(currentPos).m_82541_();

		Vec3 currentMotion = this.m_20184_();
		// The target direction, weighted by TRACKING_STRENGTH, is added to the current motion, and
		// the result is rescaled with the m_82553_ of the current motion before m_20256_ applies
		// it.
		Vec3 newMotion = currentMotion.m_82549_(direction.m_82490_(TRACKING_STRENGTH)).m_82541_()
				.m_82490_(currentMotion.m_82553_());

		this.m_20256_(newMotion);
	}

	public static BombEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		// Defaults are power 1.25, damage 10 and knockback 0.
		return shoot(world, entity, source, 1.25f, 10.0, 0);
	}

	public static BombEntity shoot(Level world, LivingEntity entity, RandomSource source, float pullingPower) {
		// pullingPower is scaled by 1.25, so a pull of 0.8 gives power 1.0.
		return shoot(world, entity, source, pullingPower * 1.25f, 10.0, 0);
	}

	public static BombEntity shoot(Level world, LivingEntity entity, RandomSource random, float power, double damage, int knockback) {
		BombEntity entityarrow = new BombEntity(DiexvcreeperModEntities.BOMB.get(), entity, world);
		// m_6686_ halves its velocity, so passing power * 2 makes the final velocity equal power;
		// power 1.25 becomes 2.5, then 1.25 again. Inaccuracy is 0.
		entityarrow.m_6686_(
				entity.m_20252_(1).f_82479_, // Use the shooter's view vector
				entity.m_20252_(1).f_82480_, // so it flies the way the shooter is facing
				entity.m_20252_(1).f_82481_, power * 2, 0);
		entityarrow.m_20225_(true);
		entityarrow.m_36762_(false);
		entityarrow.m_36781_(damage);
		entityarrow.m_36735_(knockback);
		world.m_7967_(entityarrow);
		return entityarrow;
	}

	public static BombEntity shoot(LivingEntity entity, LivingEntity target) {
		BombEntity entityarrow = new BombEntity(DiexvcreeperModEntities.BOMB.get(), entity, entity.m_9236_());
		double dx = target.m_20185_() - entity.m_20185_();
		// dy starts from the target's absolute height; the bomb's own m_20186_ is subtracted in
		// the aiming call below, not the shooter's.
		double dy = target.m_20186_() + target.m_20192_() - 1.1;
		double dz = target.m_20189_() - entity.m_20189_();
		// The horizontal distance adds upward lift: for dx 3 and dz 4, hypot is 5, so dy gains
		// 1.0. The velocity of 2.5 is halved to 1.25, with inaccuracy 12.
		entityarrow.m_6686_(dx, dy - entityarrow.m_20186_() + Math.hypot(dx, dz) * 0.2f, dz, 2.5f, 12.0f);
		entityarrow.m_20225_(true);
		entityarrow.m_36781_(10);
		entityarrow.m_36735_(0);
		entityarrow.m_36762_(false);
		entity.m_9236_().m_7967_(entityarrow);
		return entityarrow;
	}
}
