/*
 * Declares the mod's entity types in a deferred register under the "diexvcreeper" namespace. Each
 * field is a handle that resolves only after Forge fires the registry event. The register helper
 * wraps every builder in a supplier, so no type is built during class loading. On the mod bus,
 * common setup queues each living entity's static init onto the main thread, and the attribute
 * event attaches attribute sets to the four living types. BOMB and RAINBOW_LIGHTNING get no
 * attributes.
 */
package net.calveren.diexvcreeper.init;

import net.calveren.diexvcreeper.entity.BombEntity;
import net.calveren.diexvcreeper.entity.CalverenBlockEntity;
import net.calveren.diexvcreeper.entity.CalverenCreeperEntity;
import net.calveren.diexvcreeper.entity.EndOfPigEntity;
import net.calveren.diexvcreeper.entity.PerfectCubeEntity;
import net.calveren.diexvcreeper.entity.RainbowLightningBoltEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DiexvcreeperModEntities {
	/**
	 * Static fields initialise in textual order, so this must stay above every field that calls
	 * register; otherwise REGISTRY would still be null when they run.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "diexvcreeper");
	/**
	 * Clients track it within 64 blocks and get updates every 3 ticks; the custom client factory
	 * builds the client-side instance.
	 */
	public static final RegistryObject<EntityType<CalverenCreeperEntity>> CALVEREN_CREEPER = register("calveren_creeper",
			EntityType.Builder.<CalverenCreeperEntity>m_20704_(CalverenCreeperEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CalverenCreeperEntity::new)
					.m_20699_(0.6f, 1.7f));
	/**
	 * Unlike the mobs, BOMB sends updates every tick (interval 1) and sits in the MISC category.
	 */
	public static final RegistryObject<EntityType<BombEntity>> BOMB = register("bomb",
			EntityType.Builder.<BombEntity>m_20704_(BombEntity::new, MobCategory.MISC).setCustomClientFactory(BombEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<CalverenBlockEntity>> CALVEREN_BLOCK = register("calveren_block",
			EntityType.Builder.<CalverenBlockEntity>m_20704_(CalverenBlockEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CalverenBlockEntity::new)
					.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<PerfectCubeEntity>> PERFECT_CUBE = register("perfect_cube",
			EntityType.Builder.<PerfectCubeEntity>m_20704_(PerfectCubeEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PerfectCubeEntity::new)
					.m_20699_(1f, 1f));

	/**
	 * The builder is captured and only built inside the supplier, with the same name it is
	 * registered under.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Registered directly instead of through the helper, so it sets its own name in the supplier
	 * and has no client factory or velocity-update settings.
	 */
	public static final RegistryObject<EntityType<RainbowLightningBoltEntity>> RAINBOW_LIGHTNING = REGISTRY.register("rainbow_lightning",
			() -> EntityType.Builder.<RainbowLightningBoltEntity>m_20704_(RainbowLightningBoltEntity::new, MobCategory.MISC).m_20699_(0f, 0f).m_20702_(16).m_20712_("rainbow_lightning"));
	/**
	 * The only type in the CREATURE category here, unlike the MONSTER and MISC entries above.
	 */
	public static final RegistryObject<EntityType<EndOfPigEntity>> END_OF_PIG = register("end_of_pig",
			EntityType.Builder.<EndOfPigEntity>m_20704_(EndOfPigEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(EndOfPigEntity::new)
					.m_20699_(0.9f, 0.9f));

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork runs these init calls in this order on the main thread after the parallel
		// setup stage.
		event.enqueueWork(() -> {
			CalverenCreeperEntity.init();
			CalverenBlockEntity.init();
			PerfectCubeEntity.init();
			EndOfPigEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(CALVEREN_CREEPER.get(), CalverenCreeperEntity.createAttributes().m_22265_());
		event.put(CALVEREN_BLOCK.get(), CalverenBlockEntity.createAttributes().m_22265_());
		event.put(PERFECT_CUBE.get(), PerfectCubeEntity.createAttributes().m_22265_());
		// END_OF_PIG takes its attribute builder from m_29503_ instead of a createAttributes
		// method like the other three.
		event.put(END_OF_PIG.get(), EndOfPigEntity.m_29503_().m_22265_());
	}
}
