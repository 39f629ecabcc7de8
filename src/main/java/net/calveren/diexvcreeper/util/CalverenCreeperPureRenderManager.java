/*
 * Keeps a client-side table of creeper render records keyed by UUID and draws each one every frame
 * from that stored data rather than from a live entity. Records enter through registerPureRender,
 * which copies an entity and writes the UUID list to disk, through createStandalonePureRender, or
 * through loadFromPersistence. They are refreshed by updateRenderState or setIndependentPosition.
 * renderAllPureEntities builds the cached creeper and armor models on first need, then for each
 * record culls by distance, interpolates, draws the body, armor and renderDecorations, which
 * circles seven slime-model bombs and ten generated bolts around the body. The static map is
 * shared by all of these, and the timed wrappers limit disk saves to once per second and
 * monitoring to once per 50 ms.
 */
package net.calveren.diexvcreeper.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.calveren.diexvcreeper.entity.CalverenCreeperEntity;
import net.calveren.diexvcreeper.init.DiexvcreeperModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

/**
 * 完全接管渲染的纯渲染管理器
 * 核心理念：不做任何实体操作，只负责根据数据渲染
 */
@OnlyIn(Dist.CLIENT)
public class CalverenCreeperPureRenderManager {
    /**
     * Shared by every method here; a ConcurrentHashMap lets the render loop iterate while another
     * thread adds or removes records without a ConcurrentModificationException. Putting an
     * existing UUID replaces its record.
     */
    private static final Map<UUID, RenderEntityData> renderEntities = new ConcurrentHashMap<>();
    private static final String PERSISTENCE_KEY = "CalverenCreeper_PureRender_Data";
    /**
     * Baseline for the replacement check; it stays null until initializeLevelRendererMonitor runs,
     * and while it is null monitorAndRestoreRendering never reports a change.
     */
    private static LevelRenderer originalLevelRenderer = null;  // 原始的 LevelRenderer
    private static int lastCheckTick = 0;  // 上次检查的tick
    
    // 备份与定时检查
    private static File backupFile = null;  // 备份文件路径
    /**
     * Both timestamps start at 0, so the first call of each timed wrapper always runs, because any
     * current millisecond time minus 0 exceeds its interval.
     */
    private static long lastSaveTime = 0;  // 上次保存时间
    private static long lastMonitorTime = 0;  // 上次监控时间
    private static final long SAVE_INTERVAL = 1000;  // 保存间隔：1000ms = 1秒
    private static final long MONITOR_INTERVAL = 50;  // 监控间隔：50ms
    
    // ===== 渲染诊断日志计数器 =====
    private static int renderFrameCount = 0;  // 渲染帧计数，用于定期打印诊断日志
    
    // ===== 模型缓存 =====
    private static CreeperModel<?> cachedCreeperModel = null;  // 实体模型
    /**
     * Filled only by initializeModelCache; renderAllPureEntities checks just the body model, so
     * this one can stay null, and the armor pass is then skipped.
     */
    private static CreeperModel<?> cachedArmorModel = null;  // 盔甲层模型
    /**
     * Both bomb models are built from the same layer in renderDecorations on first use; if the
     * first construction throws, both stay null and the next call retries.
     */
    private static SlimeModel<?> cachedBombModel = null;  // Bomb方块模型
    private static SlimeModel<?> cachedBombArmorModel = null;  // Bomb盔甲层模型
    
    /**
     * 静态装饰数据（生成时固定，不再动态计算）
     */
    public static class StaticDecorationData {
        /**
         * Offsets are measured in the body frame before the bomb's 0.6 scale; generateDecorations
         * always places them on a radius-3 circle with Y at 0.
         */
        public double offsetX, offsetY, offsetZ;  // 固定位置偏移
        public float rotationY;  // 固定Y轴旋转角度
        public boolean isBomb;  // true=Bomb方块，false=闪电
        
        /**
         * Plain holder; generateDecorations replaces whole instances on each regeneration rather
         * than editing these fields.
         */
        public StaticDecorationData(double x, double y, double z, float rotY, boolean isBomb) {
            this.offsetX = x;
            this.offsetY = y;
            this.offsetZ = z;
            this.rotationY = rotY;
            this.isBomb = isBomb;
        }
    }
    
    /**
     * 闪电数据（生成时固定方向）
     */
    public static class StaticLightningData {
        public double offsetX, offsetY, offsetZ;  // 固定位置偏移
        public float rotationY;  // 固定旋转角度
        public float ageOffset;  // 年龄偏移（用于闪电闪烁效果）
        
        public StaticLightningData(double x, double y, double z, float rotY, float ageOff) {
            this.offsetX = x;
            this.offsetY = y;
            this.offsetZ = z;
            this.rotationY = rotY;
            this.ageOffset = ageOff;
        }
    }
    
    /**
     * 渲染实体数据 - 完全独立的数据存储
     */
    public static class RenderEntityData {
        // 身份信息
        public UUID originalUuid;
        
        // 位置和移动
        public double x, y, z, xo, yo, zo;
        /**
         * Only pitch, body and head rotations keep an old copy for interpolation; the renderer
         * turns the model by yBodyRot, not by yaw.
         */
        public float yaw, pitch, pitchO, yBodyRot, yBodyRotO, yHeadRot, yHeadRotO; // 含旧的角度
        public double dx, dy, dz;
        
        // 状态
        public boolean visible;
        /**
         * Also gates the armor pass, which draws only above 500. The default of 1000 means
         * standalone and disk-restored records show armor whenever the global flag allows it.
         */
        public float health;
        /**
         * Read together with visible; update sets it to alive && health > 0, while
         * setIndependentPosition forces both true whatever the health is.
         */
        public boolean shouldRender;
        
        // 动画数据
        public int tickCount;
        /**
         * limbSwingAmount is walkDist minus walkDistO, so equal values freeze the walk animation;
         * for example 5.3 and 5.0 give an amount of 0.3.
         */
        public float walkDist, walkDistO;
        
        // 模型规格
        public float scale;
        public float bbWidth, bbHeight;
        
        // ==================== 闪电装饰相关字段 ====================
        
        // 闪电轨道角度（动态旋转）
        public float lightningOrbitAngle;
        
        // 闪电数量
        public int lightningCount;
        
        // 静态装饰数据列表（生成时固定，不再动态计算）
        public List<StaticDecorationData> decorations;
        
        // 最后一次装饰更新时间
        public long lastDecorationUpdate;
        
        // 闪电生成时间（用于检测闪电是否过期需要更新）
        public long lightningSpawnTime;
        
        // 闪电存活时间（毫秒）- 超过这个时间就重新生成闪电
        public long lightningDuration;
        
        // ==================== AI 攻击相关字段 ====================
        
        // 追踪的目标实体
        public LivingEntity targetEntity;
        
        // 攻击冷却
        public int attackCooldown;
        
        // 是否正在蓄力
        public boolean isCharging;
        
        /**
         * Decorations are generated inside the constructor, so every record starts with 17 entries
         * and lightningSpawnTime set to now; x, y, z and their old values stay 0 until update or
         * setIndependentPosition runs.
         */
        public RenderEntityData(UUID uuid) {
            this.originalUuid = uuid;
            this.visible = true;
            this.shouldRender = true;
            this.lastUpdate = System.currentTimeMillis();
            this.health = 1000.0f;
            this.tickCount = 0;
            this.walkDist = 0.0f;
            this.walkDistO = 0.0f;
            this.dx = 0.0;
            this.dy = 0.0;
            this.dz = 0.0;
            this.scale = 1.0f;
            this.bbWidth = 0.6f;
            this.bbHeight = 1.7f;
            
            // AI 攻击相关初始化
            this.attackCooldown = 0;
            this.isCharging = false;
            
            // 闪电装饰相关初始化
            this.lightningOrbitAngle = 0.0f;
            this.lightningCount = 4;
            this.decorations = new ArrayList<>();
            this.lastDecorationUpdate = System.currentTimeMillis();
            this.lightningSpawnTime = 0L;
            this.lightningDuration = 500L;  // 闪电每500ms更新一次
            
            // 立即生成固定的静态装饰
            generateDecorations(this);
        }
        
        // 最后更新时间
        public long lastUpdate;
        
        /**
         * Shifts position, pitch and rotations into their old fields before overwriting them, so
         * two calls give the renderer a segment to interpolate across; a second call with
         * identical values leaves old equal to new and no motion is drawn. Here walkDistO comes
         * from the caller.
         */
        public void update(double x, double y, double z, double xo, double yo, double zo,
                          float yaw, float pitch, float yBodyRot, float yHeadRot,
                          float health, boolean alive, int tickCount,
                          float walkDist, float walkDistO,
                          double dx, double dy, double dz) {
            // 先保存旧值再更新！
            this.xo = this.x;
            this.yo = this.y;
            this.zo = this.z;
            this.pitchO = this.pitch;
            this.yBodyRotO = this.yBodyRot;
            this.yHeadRotO = this.yHeadRot;
            
            // 再设置新值
            this.x = x;
            this.y = y;
            this.z = z;
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
            this.yaw = yaw;
            this.pitch = pitch;
            this.yBodyRot = yBodyRot;
            this.yHeadRot = yHeadRot;
            this.health = health;
            // A false alive flag or a health of 0 or below hides the record without taking it out
            // of the map.
            this.shouldRender = alive && health > 0;
            this.tickCount = tickCount;
            this.walkDist = walkDist;
            this.walkDistO = walkDistO;
            this.lastUpdate = System.currentTimeMillis();
        }
    }
    
    /**
     * 注册纯渲染 - 创造一个完全独立的渲染实体
     */
    public static void registerPureRender(CalverenCreeperEntity entity) {
        // Ignores a null entity or one whose m_20148_() is null; otherwise that UUID becomes the
        // key, so registering the same entity again replaces its record, decorations included.
        if (entity == null || entity.m_20148_() == null) {
            return;
        }
        
        // 【关键】使用实体本身的真实 UUID
        UUID uuid = entity.m_20148_();
        RenderEntityData data = new RenderEntityData(uuid);
        
        // 获取实体的真实世界坐标
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        
        // The short id is hashCode() % 1000, which can run from -999 to 999 because Java keeps the
        // sign of the dividend.
        System.out.println("[CalverenCreeperPureRender] 注册纯渲染: " + (uuid.hashCode() % 1000) + 
            " at (" + String.format("%.2f", x) + ", " + String.format("%.2f", y) + ", " + String.format("%.2f", z) + ")");
        
        // 立即初始化实体状态 - 使用真实世界坐标
        data.update(x, y, z,
                    entity.f_19854_, entity.f_19855_, entity.f_19856_,
                    entity.m_146908_(), entity.m_146909_(),
                    entity.f_20883_, entity.f_20885_,
                    entity.haveCalveren(), entity.isCustomLifeAlive(),
                    entity.f_19797_, entity.f_19787_, entity.f_19867_,
                    entity.m_20184_().f_82479_, entity.m_20184_().f_82480_, entity.m_20184_().f_82481_);
        
        // Stored before saveToPersistence runs, so the written file already lists this UUID.
        renderEntities.put(uuid, data);
        
        // 保存持久化数据
        saveToPersistence();
        
        System.out.println("[CalverenCreeperPureRender] ✓ 完全接管实体渲染: " + uuid);
    }
    
    /**
     * 创建不依赖实体的独立纯渲染
     * 
     * @param entityUuid 纯渲染的 UUID
     * @param posX 世界坐标X
     * @param posY 世界坐标Y  
     * @param posZ 世界坐标Z
     */
    public static void createStandalonePureRender(UUID entityUuid, double posX, double posY, double posZ) {
        // Unlike registerPureRender this path writes nothing to disk, so the record is kept across
        // a restart only if a later save runs while it is still in the map.
        if (entityUuid == null) {
            System.err.println("[CalverenCreeperPureRender] ✗ 创建失败: UUID为null");
            return;
        }
        
        System.out.println("[CalverenCreeperPureRender] ========== 开始创建独立纯渲染 ==========");
        System.out.println("[CalverenCreeperPureRender] UUID: " + entityUuid);
        System.out.println("[CalverenCreeperPureRender] 位置: (" + String.format("%.2f", posX) + ", " +
            String.format("%.2f", posY) + ", " + String.format("%.2f", posZ) + ")");
        System.out.println("[CalverenCreeperPureRender] 当前renderEntities.size: " + renderEntities.size());
        
        // Starts from the constructor defaults: health 1000, visible, scale 1 and freshly
        // generated decorations.
        RenderEntityData data = new RenderEntityData(entityUuid);
        
        // 设置初始位置
        data.update(posX, posY, posZ, 
                    posX, posY, posZ,  // 旧位置也设为当前位置
                    0.0f, 0.0f,        // 偏航角和俯仰角
                    0.0f, 0.0f,        // 身体和头部旋转
                    1000.0f,           // 血量
                    true,              // 是否存活
                    0,                 // 年龄
                    0.0f, 0.0f,        // 行走距离
                    0.0, 0.0, 0.0);    // 运动向量
        
        renderEntities.put(entityUuid, data);
        
        System.out.println("[CalverenCreeperPureRender] 注册后renderEntities.size: " + renderEntities.size());
        System.out.println("[CalverenCreeperPureRender] ✓✓✓ 独立纯渲染已激活: " + entityUuid);
        System.out.println("[CalverenCreeperPureRender] ============================================");
    }
    
    /**
     * 更新渲染数据 - 从主线程快速更新（不带独立位置）
     */
    public static void updateRenderState(UUID uuid, double x, double y, double z,
                                        double xo, double yo, double zo,
                                        float yaw, float pitch,
                                        float yBodyRot, float yHeadRot,
                                        float health, boolean alive,
                                        int tickCount,
                                        float walkDist, float walkDistO,
                                        double dx, double dy, double dz) {
        // Updates existing records only; an unknown UUID is logged and dropped, so a record must
        // be created first.
        RenderEntityData data = renderEntities.get(uuid);
        if (data != null) {
            // 每100 tick打印一次位置同步日志
            if (data.tickCount % 100 == 0) {
                System.out.println("[CalverenCreeperPureRender] 位置同步: " + (uuid.hashCode() % 1000) + 
                    " | 旧:(" + String.format("%.2f", data.x) + "," + String.format("%.2f", data.y) + "," + String.format("%.2f", data.z) + ")" +
                    " -> 新:(" + String.format("%.2f", x) + "," + String.format("%.2f", y) + "," + String.format("%.2f", z) + ")");
            }
            data.update(x, y, z, xo, yo, zo, yaw, pitch, yBodyRot, yHeadRot, health, alive, tickCount, walkDist, walkDistO, dx, dy, dz);
        } else {
            System.err.println("[CalverenCreeperPureRender] ✗ 更新失败，未找到实体: " + uuid);
        }
    }
    
    /**
     * 独立更新实体位置（脱离真实实体）
     */
    public static void setIndependentPosition(UUID uuid, double x, double y, double z,
                                             float yaw, float pitch,
                                             float yBodyRot, float yHeadRot,
                                             double dx, double dy, double dz,
                                             int tickCount,
                                             float walkDist, float walkDistO) {
        // Same old-value shift as update, plus walkDistO taken from the stored walkDist instead of
        // a parameter. Health is left unchanged, yet shouldRender and visible are forced true, so
        // a record hidden by zero health shows again.
        RenderEntityData data = renderEntities.get(uuid);
        if (data != null) {
            // 保存旧位置用于插值
            data.xo = data.x;
            data.yo = data.y;
            data.zo = data.z;
            data.pitchO = data.pitch;
            data.yBodyRotO = data.yBodyRot;
            data.yHeadRotO = data.yHeadRot;
            data.walkDistO = data.walkDist;
            
            // 设置新的独立位置
            data.x = x;
            data.y = y;
            data.z = z;
            data.yaw = yaw;
            data.pitch = pitch;
            data.yBodyRot = yBodyRot;
            data.yHeadRot = yHeadRot;
            data.dx = dx;
            data.dy = dy;
            data.dz = dz;
            data.tickCount = tickCount;
            data.walkDist = walkDist;
            data.lastUpdate = System.currentTimeMillis();
            
            // 【关键】独立模式下，总是可见
            data.shouldRender = true;
            data.visible = true;
        } else {
            System.err.println("[CalverenCreeperPureRender] ✗ setIndependentPosition 未找到实体: " + uuid);
        }
    }
    
    /**
     * 初始化模型缓存（延迟初始化）
     */
    public static void initializeModelCache() {
        // Returns early only when both body and armor models exist, so if the armor layer was
        // missing the whole lookup runs again.
        if (cachedCreeperModel != null && cachedArmorModel != null) {
            return;  // 已经初始化过
        }
        
        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc == null || mc.m_91290_() == null) {
                System.err.println("[CalverenCreeperPureRender] ✗ Minecraft或EntityRenderDispatcher为空");
                return;
            }
            
            // The renderer is looked up by the mod's entity type; a missing entry returns with the
            // cache still null, so the next frame or monitoring pass tries again.
            var entityRenderDispatcher = mc.m_91290_();
            
            // 获取 CalverenCreeper 的渲染器
            var renderer = entityRenderDispatcher.f_114362_.get(DiexvcreeperModEntities.CALVEREN_CREEPER.get());
            if (renderer == null) {
                System.err.println("[CalverenCreeperPureRender] ✗ 找不到DiexvCreeper渲染器");
                return;
            }
            
            System.out.println("[CalverenCreeperPureRender] 找到渲染器: " + renderer.getClass().getName());
            
            // 从 MobRenderer 获取 CreeperModel
            if (renderer instanceof MobRenderer) {
                var mobRenderer = (MobRenderer<?, ?>) renderer;
                
                // 获取 CreeperModel（模型不是 CreeperModel 时抛出异常，由下方 catch 处理）
                var model = mobRenderer.m_7200_();  // getModel()
                cachedCreeperModel = (CreeperModel<?>) model;
                System.out.println("[CalverenCreeperPureRender] ✓ CreeperModel获取成功");
                
                // 从资源管理器加载 CreeperArmorModel
                var modelSet = mc.m_167973_();  // getEntityModels() - EntityModelSet
                var creeperArmorModel = modelSet.m_171103_(ModelLayers.f_171129_);  // CREEPER_ARMOR
                // A new CreeperModel is built from the vanilla creeper armor layer, giving the
                // armor pass its own instance to pose.
                cachedArmorModel = new CreeperModel<>(creeperArmorModel);
                System.out.println("[CalverenCreeperPureRender] ✓ CreeperArmorModel获取成功（闪电层专用）");
            } else {
                System.err.println("[CalverenCreeperPureRender] ✗ 渲染器不是MobRenderer类型");
            }
        } catch (Exception e) {
            System.err.println("[CalverenCreeperPureRender] ✗ 模型缓存失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 检查实体是否有活跃的纯渲染
     */
    public static boolean isPureRenderActive(UUID uuid) {
        // A UUID in the map with shouldRender false counts as inactive here but still counts as
        // present for hasPureRender.
        RenderEntityData data = renderEntities.get(uuid);
        return data != null && data.shouldRender;
    }
    
    /**
     * 检查UUID是否在纯渲染管理列表中（不论shouldRender状态）
     */
    public static boolean hasPureRender(UUID uuid) {
        return renderEntities.containsKey(uuid);
    }
    
    /**
     * 移除纯渲染
     */
    public static void removePureRender(UUID uuid) {
        // Removing an absent UUID changes nothing apart from the log line; the disk file keeps the
        // UUID until the next save rewrites it.
        renderEntities.remove(uuid);
        System.out.println("[CalverenCreeperPureRender] 移除纯渲染: " + uuid);
    }
    
    /**
     * 获取所有纯渲染UUID
     */
    public static Set<UUID> getAllRenderUUIDs() {
        // Returns the map's live key view, so callers see later additions and removals, and
        // removing a key through it removes that record.
        return renderEntities.keySet();
    }
    
    /**
     * 核心渲染方法 - 渲染所有纯渲染实体
     */
    public static void renderAllPureEntities(PoseStack poseStack, MultiBufferSource bufferSource, float partialTicks) {
        // Returns before touching the model cache when the client, its level or the dispatcher is
        // missing.
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91073_ == null || mc.m_91290_() == null) {
            return;
        }
        
        // ===== 延迟初始化模型缓存（首次渲染时） =====
        if (cachedCreeperModel == null) {
            System.out.println("[CalverenCreeperPureRender] ⚠️ 模型缓存为空，尝试初始化...");
            initializeModelCache();
            if (cachedCreeperModel == null) {
                System.err.println("[CalverenCreeperPureRender] ✗ 模型初始化失败，无法渲染！");
                return;
            }
            System.out.println("[CalverenCreeperPureRender] ✓ 模型初始化成功");
        }
        
        renderFrameCount++;  // 渲染帧计数递增
        
        // 【DEBUG】每300帧打印一次 renderEntities 的大小
        if (renderFrameCount % 300 == 1) {
            System.out.println("[CalverenCreeperPureRender] renderAllPureEntities被调用, renderEntities.size=" + renderEntities.size());
        }
        
        if (renderEntities.isEmpty()) {
            return;
        }
        
        // Every draw position below is made relative to this camera position, so the model
        // transforms work in camera space.
        var cameraPos = mc.m_91290_().f_114358_.m_90583_();
        
        // 使用缓存的模型（主体模型）
        var creeperModel = cachedCreeperModel;
        
        // 纹理
        final ResourceLocation diexvcreeper_texture = 
            new ResourceLocation("diexvcreeper", "textures/entities/diexvcreeper.png");
        final ResourceLocation creeper_armor_texture = 
            new ResourceLocation("textures/entity/creeper/creeper_armor.png");
        
        // 渲染所有纯渲染实体
        renderEntities.forEach((uuid, data) -> {
            if (data == null) {
                System.err.println("[CalverenCreeperPureRender] ✗ 数据为null: " + uuid);
                return;
            }
            if (!data.shouldRender) {
                // 【DEBUG】每300帧打印一次跳过渲染的信息
                if (renderFrameCount % 300 == 1) {
                    System.out.println("[CalverenCreeperPureRender] ⚠️ 跳过渲染(shouldRender=false): " + (uuid.hashCode() % 1000));
                }
                return;
            }
            if (!data.visible) {
                // 【DEBUG】每300帧打印一次跳过渲染的信息
                if (renderFrameCount % 300 == 1) {
                    System.out.println("[CalverenCreeperPureRender] ⚠️ 跳过渲染(visible=false): " + (uuid.hashCode() % 1000));
                }
                return;
            }
            
            // 距离检查 - 使用平方距离避免 sqrt() 计算
            double dx = data.x - cameraPos.f_82479_;
            double dy = data.y - cameraPos.f_82480_;
            double dz = data.z - cameraPos.f_82481_;
            double distSq = dx * dx + dy * dy + dz * dz;
            double maxRenderDistSq = 1000000.0;  // 1000000 = 1000²，约1000格
            if (distSq > maxRenderDistSq) {
                // 【DEBUG】每300帧打印一次过远的信息
                if (renderFrameCount % 300 == 1) {
                    System.out.println("[CalverenCreeperPureRender] ⚠️ 跳过渲染(距离过远): " + (uuid.hashCode() % 1000) + ", dist=" + Math.sqrt(distSq));
                }
                return;
            }
            
            // A failure while drawing one record is logged and forEach moves on, so one bad record
            // does not stop the rest.
            try {
                // 计算插值位置（与动画同步）
                double renderX = Mth.m_14139_(partialTicks, data.xo, data.x) - cameraPos.f_82479_;
                double renderY = Mth.m_14139_(partialTicks, data.yo, data.y) - cameraPos.f_82480_;
                double renderZ = Mth.m_14139_(partialTicks, data.zo, data.z) - cameraPos.f_82481_;
                
                // 【关键】角度插值必须用旧值来插值！
                float renderYaw = Mth.m_14179_(partialTicks, data.yBodyRotO, data.yBodyRot);
                float renderPitch = Mth.m_14179_(partialTicks, data.pitchO, data.pitch);
                float renderHeadYaw = Mth.m_14179_(partialTicks, data.yHeadRotO, data.yHeadRot);
                
                // 【DEBUG】每300帧打印一次渲染信息
                if (renderFrameCount % 300 == 1) {
                    System.out.println("[CalverenCreeperPureRender] 正在渲染: " + (data.originalUuid.hashCode() % 1000) + 
                        " | 世界坐标:(" + String.format("%.2f", data.x) + ", " + String.format("%.2f", data.y) + ", " + String.format("%.2f", data.z) + ")" +
                        " | 相机:(" + String.format("%.2f", cameraPos.f_82479_) + ", " + String.format("%.2f", cameraPos.f_82480_) + ", " + String.format("%.2f", cameraPos.f_82481_) + ")" +
                        " | 渲染:(" + String.format("%.2f", renderX + cameraPos.f_82479_) + ", " + String.format("%.2f", renderY + cameraPos.f_82480_) + ", " + String.format("%.2f", renderZ + cameraPos.f_82481_) + ")");
                }
                
                // This call and the one in the finally block bracket every transform applied to
                // this record, and the finally keeps them paired even when drawing throws.
                poseStack.m_85836_();
                // Order matters: the move to the camera-relative spot comes first, then the flip,
                // then the -1.5 shift in the flipped frame, then scale, then the body yaw;
                // everything drawn afterwards, decorations included, inherits all of them. The
                // head is posed with head yaw minus body yaw, so head 30 and body 10 give 20.
                try {
                    // 设置位置
                    poseStack.m_85837_(renderX, renderY, renderZ);
                    
                    // 绕X轴旋转180度修正模型方向
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
                    // 确保模型底部对齐地面
                    poseStack.m_252880_(0.0f, -1.5f, 0.0f);
                    
                    // 应用缩放
                    poseStack.m_85841_(data.scale, data.scale, data.scale);
                    
                    // 设置body旋转 - 用于让头和身体跟着Y轴旋转
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(renderYaw));
                    
                    // 设置光照（全亮）
                    int packedLight = 15728880;
                    
                    // 设置模型的旋转角度
                    creeperModel.m_6973_(null, // entity
                        Mth.m_14179_(partialTicks, data.walkDistO, data.walkDist), // limbSwing
                        data.walkDist - data.walkDistO, // limbSwingAmount
                        data.tickCount + partialTicks, // ageInTicks
                        renderHeadYaw - renderYaw, // netHeadYaw
                        renderPitch); // headPitch
                    
                    // 渲染主体 - 使用模型自带的渲染方法
                    creeperModel.m_7695_(poseStack,
                        bufferSource.m_6299_(creeperModel.m_103119_(diexvcreeper_texture)),
                        packedLight,
                        OverlayTexture.f_118083_,
                        1.0F, 1.0F, 1.0F, 1.0F);
                    
                    // 如果血量高于500，使用缓存的盔甲模型渲染盔甲层
                    if (CalverenUtil.creeper_armor && data.health > 500 && cachedArmorModel != null) {
                        // Drawn only when CalverenUtil.creeper_armor is set, health exceeds 500
                        // and the armor model exists. The offset grows 0.01 per tick and % 1.0
                        // wraps it, so tick 250 at partialTicks 0 gives 2.5 and thus 0.5; the
                        // scroll repeats every 100 ticks.
                        float offset = (data.tickCount + partialTicks) * 0.01F;
                        // 使用缓存的盔甲模型
                        cachedArmorModel.m_6973_(null,
                            Mth.m_14179_(partialTicks, data.walkDistO, data.walkDist),
                            data.walkDist - data.walkDistO,
                            data.tickCount + partialTicks,
                            renderHeadYaw - renderYaw,
                            renderPitch);
                        
                        // The armor model was posed with the same animation values as the body
                        // just above, so its shell moves in step with the body.
                        cachedArmorModel.m_7695_(poseStack,
                            bufferSource.m_6299_(RenderType.m_110436_(creeper_armor_texture, offset % 1.0F, offset % 1.0F)),
                            packedLight,
                            OverlayTexture.f_118083_,
                            1.0F, 1.0F, 1.0F, 1.0F);
                    }
                    
                    // 渲染装饰（Bomb方块和闪电）
                    if (data.decorations != null) {
                        // Called while the body transforms are still applied, so decorations
                        // follow the record's position, flip, scale and body yaw.
                        renderDecorations(poseStack, bufferSource, data, partialTicks, packedLight);
                    }
                } finally {
                    poseStack.m_85849_();
                }
            } catch (Exception e) {
                System.err.println("[CalverenCreeperPureRender] 渲染失败: " + uuid + ", " + e.getMessage());
                e.printStackTrace();
            }
        });
    }
    
    /**
     * 清理过期的渲染数据（当前不做任何清理）
     */
    public static void cleanupExpiredRenders() {
        // 注意：现在不再清理过期实体，因为我们接管了完整的渲染控制
    }
    
    /**
     * 保存到持久化数据
     */
    private static void saveToPersistence() {
        // Writes only when a level is loaded, so a registration made with no level writes nothing
        // to disk; failures are logged and never rethrown.
        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc == null || mc.f_91073_ == null) {
                return;
            }
            
            // 保存到硬盘备份（在客户端数据目录中）
            saveToDiskBackup();
            
            System.out.println("[CalverenCreeperPureRender] 💾 已保存 " + renderEntities.size() + " 个纯渲染到硬盘备份");
        } catch (Exception e) {
            System.err.println("[CalverenCreeperPureRender] ✗ 保存持久化数据失败: " + e.getMessage());
        }
    }
    
    /**
     * 从持久化数据加载
     */
    public static void loadFromPersistence() {
        // Only adds UUIDs read from disk; it never clears the map, and records already present
        // keep their live data.
        try {
            System.out.println("[CalverenCreeperPureRender] 🔄 从硬盘备份加载纯渲染数据...");
            
            // 尝试从硬盘备份恢复
            loadFromDiskBackup();
            
        } catch (Exception e) {
            System.err.println("[CalverenCreeperPureRender] ✗ 加载持久化数据失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 【核心能力】监控和恢复渲染
     * 检查 LevelRenderer 是否被替换，若是则记录新的 LevelRenderer
     * 同时检查模型缓存是否有效
     */
    public static void monitorAndRestoreRendering() {
        // Runs only with a level and at least one record. When a baseline exists and the client
        // now holds a different LevelRenderer, it stores the new instance as the baseline for the
        // next comparison.
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91073_ == null) {
            return;
        }
        
        // 只在有纯渲染实体时才检查
        if (renderEntities.isEmpty()) {
            return;
        }
        
        // 检查 LevelRenderer 是否被替换
        if (mc.f_91060_ != originalLevelRenderer && originalLevelRenderer != null) {
            System.out.println("[CalverenCreeperPureRender] ⚠️ 检测到LevelRenderer被替换，正在重新注入纯渲染...");
            originalLevelRenderer = mc.f_91060_;
        }
        
        // 确保纯渲染模型缓存仍然有效
        if (cachedCreeperModel == null) {
            System.out.println("[CalverenCreeperPureRender] ⚠️ 模型缓存失效，重新初始化...");
            initializeModelCache();
        }
    }
    
    /**
     * 初始化 LevelRenderer 监控
     */
    public static void initializeLevelRendererMonitor() {
        // Takes whatever LevelRenderer is current as the baseline; calling it again simply resets
        // the baseline.
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null) {
            originalLevelRenderer = mc.f_91060_;
            System.out.println("[CalverenCreeperPureRender] ✓ LevelRenderer监控已初始化");
        }
    }
    
    /**
     * 带时间检查的保存方法
     * 每秒最多保存一次，避免频繁写入硬盘
     */
    public static void saveToPersistenceWithTimeCheck() {
        // With a save at 10,000 ms, a call at 10,600 is skipped and one at 11,000 saves. Skipped
        // calls are dropped, not queued, so changes after the last save wait for the next accepted
        // call.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSaveTime >= SAVE_INTERVAL) {
            lastSaveTime = currentTime;
            saveToPersistence();
        }
    }
    
    /**
     * 带时间检查的监控方法
     * 每50ms最多检查一次LevelRenderer和模型状态
     */
    public static void monitorAndRestoreRenderingWithTimeCheck() {
        // Same gate as the save wrapper but with a 50 ms window; at 60 frames per second roughly
        // every third call runs.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastMonitorTime >= MONITOR_INTERVAL) {
            lastMonitorTime = currentTime;
            monitorAndRestoreRendering();
        }
    }
    
    /**
     * 获取硬盘备份文件路径
     */
    private static File getBackupFile() {
        // The path is resolved once and cached; a null client or null f_91069_ returns null
        // without caching anything, so later calls try again.
        if (backupFile == null) {
            try {
                Minecraft mc = Minecraft.m_91087_();
                if (mc == null || mc.f_91069_ == null) {
                    return null;
                }
                // 备份文件放在游戏运行目录中
                backupFile = new File(mc.f_91069_, "diexvcreeper_pure_render_backup.dat");
                // Creates the parent directory when absent, so opening the PrintWriter later does
                // not fail on a missing folder.
                if (!backupFile.getParentFile().exists()) {
                    backupFile.getParentFile().mkdirs();
                }
                System.out.println("[CalverenCreeperPureRender] 💾 硬盘备份文件: " + backupFile.getAbsolutePath());
            } catch (Exception e) {
                System.err.println("[CalverenCreeperPureRender] ✗ 创建备份文件失败: " + e.getMessage());
            }
        }
        return backupFile;
    }
    
    /**
     * 保存到硬盘备份（防止游戏关闭数据丢失）
     */
    private static void saveToDiskBackup() {
        try {
            // Rewrites the whole file on each call, one UUID per line in UTF-8. Only identities
            // are saved, so position, health and decorations start from defaults on load.
            File file = getBackupFile();
            if (file == null) {
                System.err.println("[CalverenCreeperPureRender] ✗ 备份文件路径为空");
                return;
            }
            
            PrintWriter writer = new PrintWriter(file, "UTF-8");
            try {
                // 保存所有纯渲染实体的 UUID
                for (UUID uuid : renderEntities.keySet()) {
                    writer.println(uuid.toString());
                }
                writer.flush();
                System.out.println("[CalverenCreeperPureRender] 💾💾 已保存 " + renderEntities.size() + " 个纯渲染到硬盘备份");
                
            } finally {
                // Runs even when writing throws, so the file is closed before the outer catch logs
                // the error.
                writer.close();
            }
            
        } catch (Exception e) {
            System.err.println("[CalverenCreeperPureRender] ✗ 保存到硬盘备份失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 从硬盘备份加载
     */
    private static void loadFromDiskBackup() {
        try {
            File file = getBackupFile();
            // A missing file is expected before the first save and only produces an informational
            // line.
            if (file == null || !file.exists()) {
                System.out.println("[CalverenCreeperPureRender] ℹ️ 硬盘备份文件不存在");
                return;
            }
            
            // FileReader reads with the platform default charset while saving names UTF-8; UUID
            // text is ASCII, so both encodings read it the same.
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                int loadedCount = 0;
                
                String line;
                
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    // Whitespace is trimmed and blank lines are skipped, so a trailing newline
                    // adds no record.
                    if (line.isEmpty()) {
                        continue;
                    }
                    
                    try {
                        // A malformed line makes UUID.fromString throw; the inner catch logs it
                        // and continues with the next line instead of ending the load.
                        UUID uuid = UUID.fromString(line);
                        // 如果已经存在，跳过（避免覆盖内存中的实时数据）
                        if (renderEntities.containsKey(uuid)) {
                            continue;
                        }
                        
                        // Restored records sit at 0, 0, 0 with health 1000 and are drawn there
                        // until an update or setIndependentPosition call supplies real values.
                        RenderEntityData data = new RenderEntityData(uuid);
                        renderEntities.put(uuid, data);
                        loadedCount++;
                        
                        System.out.println("[CalverenCreeperPureRender] 🔄 已从硬盘备份恢复: " + uuid);
                    } catch (Exception e) {
                        System.err.println("[CalverenCreeperPureRender] ✗ 解析UUID失败: " + line);
                    }
                }
                
                if (loadedCount > 0) {
                    System.out.println("[CalverenCreeperPureRender] ✅ 从硬盘备份共恢复 " + loadedCount + " 个纯渲染实体");
                }
                
            } finally {
                reader.close();
            }
            
        } catch (Exception e) {
            System.err.println("[CalverenCreeperPureRender] ✗ 从硬盘备份加载失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 生成静态装饰数据（Bomb方块和闪电的位置与随机旋转角度）
     */
    private static void generateDecorations(RenderEntityData data) {
        // A new Random on each call means every regeneration draws fresh angles, while positions
        // are fixed by index, so only rotations change between regenerations. Bombs are added
        // before bolts.
        Random random = new Random();
        List<StaticDecorationData> newDecorations = new ArrayList<>();
        
        // ===== Bomb方块：7个，平分一圈 =====
        int bombCount = 7;
        double bombRadius = 3.0;
        for (int i = 0; i < bombCount; i++) {
            // The step is 2π/7, so i = 0 gives (3, 0, 0) and i = 1 gives about (1.87, 0, 2.35).
            double angle = 2 * Math.PI * i / bombCount;  // 平分一圈
            double offsetX = bombRadius * Math.cos(angle);
            double offsetY = 0.0;
            double offsetZ = bombRadius * Math.sin(angle);
            
            // 随机旋转角度（0-360度）
            float rotationY = random.nextFloat() * 360.0f;
            
            newDecorations.add(new StaticDecorationData(offsetX, offsetY, offsetZ, rotationY, true));
        }
        
        // ===== 闪电：10个，平分一圈 =====
        int lightningCount = 10;
        double lightningRadius = 3.0;
        for (int i = 0; i < lightningCount; i++) {
            // The step is 36°, so i = 1 gives about (2.43, 0, 1.76) with baseRotation 36.
            double angle = 2 * Math.PI * i / lightningCount;  // 平分一圈
            double offsetX = lightningRadius * Math.cos(angle);
            double offsetY = 0.0;
            double offsetZ = lightningRadius * Math.sin(angle);
            
            // 径向方向（从原点指向偏移位置的角度）
            float baseRotation = (float) Math.toDegrees(angle);
            
            // 再加上一个随机偏移，使闪电方向随机
            float randomOffset = random.nextFloat() * 360.0f;
            // The sum runs from baseRotation up to just under baseRotation + 360, for example 36
            // to about 396 for i = 1; it is only used as a rotation angle, so values past 360 wrap
            // visually.
            float rotationY = baseRotation + randomOffset;
            
            System.out.println("[Generate] i=" + i + ", baseRotation=" + baseRotation + 
                ", randomOffset=" + randomOffset + ", final=" + rotationY);
            
            newDecorations.add(new StaticDecorationData(offsetX, offsetY, offsetZ, rotationY, false));
        }
        
        // 更新装饰列表
        data.decorations.clear();
        data.decorations.addAll(newDecorations);
        // Resetting this timestamp restarts the 500 ms expiry checked in renderDecorations.
        data.lightningSpawnTime = System.currentTimeMillis();
        data.lastDecorationUpdate = System.currentTimeMillis();
    }
    
    /**
     * 渲染静态装饰（在实体旋转体内）
     * - Bomb方块：在实体周围一圈渲染，整体随轨道角度旋转
     * - 闪电：在实体周围渲染，每500ms重新生成一次
     */
    private static void renderDecorations(PoseStack poseStack, MultiBufferSource bufferSource, 
                                         RenderEntityData data, float partialTicks, int packedLight) {
        // The expiry check runs once per drawn frame; with lightningDuration 500, a record drawn
        // at 60 frames per second regenerates about every 31 frames, and bomb spin angles are
        // re-rolled with it.
        long now = System.currentTimeMillis();
        
        // 检查闪电是否过期，过期则重新生成装饰
        long lightningAge = now - data.lightningSpawnTime;
        if (lightningAge > data.lightningDuration) {
            generateDecorations(data);
        }
        
        // 获取模型缓存
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) return;
        
        // 初始化Bomb模型缓存
        if (cachedBombModel == null) {
            try {
                // The bomb and its armor get separate instances of the same layer, so posing one
                // does not change the other mid-draw.
                cachedBombModel = new SlimeModel<>(
                    mc.m_167973_().m_171103_(
                        ModelLayers.f_171241_
                    )
                );
                cachedBombArmorModel = new SlimeModel<>(
                    mc.m_167973_().m_171103_(
                        ModelLayers.f_171241_
                    )
                );
            } catch (Exception e) {
                System.err.println("[PureRender] Bomb模型初始化失败: " + e.getMessage());
            }
        }
        
        // 更新轨道角度（每帧增加0.1度，使其匀速旋转）
        data.lightningOrbitAngle += 0.1f;
        // The angle advances per drawn frame, not per tick, so speed follows frame rate: 60 frames
        // per second give 6° a second and a full turn each minute. Subtracting 360 keeps the value
        // bounded.
        if (data.lightningOrbitAngle >= 360.0f) {
            data.lightningOrbitAngle -= 360.0f;
        }
        
        // 本地变量用于渲染
        final float globalRotation = data.lightningOrbitAngle;
        
        // 计数器：用于给每个闪电生成不同的随机种子
        int lightningIndex = 0;
        
        // 渲染每个装饰（在实体旋转体内，无需检查距离，已在主循环检查过）
        for (StaticDecorationData deco : data.decorations) {
            // Each decoration is bracketed like the body, so its transforms always start from the
            // record's body frame.
            poseStack.m_85836_();
            try {
                // ===== Bomb方块：直接在一圈位置渲染 =====
                if (deco.isBomb) {
                    // 整体旋转，每个方块再加上自己的旋转
                    poseStack.m_252781_(
                        Axis.f_252436_.m_252977_(globalRotation)
                    );
                    
                    // 设置位置和缩放
                    poseStack.m_85841_(0.6f, 0.6f, 0.6f);  // 缩放整个方块大小
                    // Applied after the orbit rotation and the 0.6 scale, so the radius-3 offset
                    // lands 1.8 units out in the body frame, and the whole ring turns with
                    // globalRotation.
                    poseStack.m_85837_(deco.offsetX, deco.offsetY, deco.offsetZ);
                    
                    // 应用固定的旋转角度
                    poseStack.m_252781_(
                        Axis.f_252436_.m_252977_(deco.rotationY)
                    );
                    // 先旋转180度翻转模型
                    poseStack.m_252781_(
                        Axis.f_252529_.m_252977_(180.0f)
                    );
                    // 再向下偏移来对齐地面
                    poseStack.m_85837_(0.0, -1.501, 0.0);
                    
                    // 渲染Bomb方块（Slime模型）
                    if (cachedBombModel != null) {
                        // 设置模型动画
                        cachedBombModel.m_6973_(null, 0, 0, data.tickCount + partialTicks, 0, 0);
                        
                        // 渲染
                        cachedBombModel.m_7695_(poseStack,
                            bufferSource.m_6299_(
                                cachedBombModel.m_103119_(
                                    new ResourceLocation("diexvcreeper", "textures/entities/diexvblock.png")
                                )
                            ),
                            packedLight,
                            OverlayTexture.f_118083_,
                            1.0F, 1.0F, 1.0F, 1.0F);
                        
                        // 渲染Bomb的盔甲层（闪光效果）
                        if (cachedBombArmorModel != null) {
                            float offset = (data.tickCount + partialTicks) * 0.01F;
                            
                            // 将盔甲放大2倍并下移1.5格
                            poseStack.m_85836_();
                            try {
                                poseStack.m_85837_(0.0, -1.5, 0.0);  // 下移
                                poseStack.m_85841_(2.0f, 2.0f, 2.0f);  // 放大2倍
                                
                                cachedBombArmorModel.m_6973_(null, 0, 0, data.tickCount + partialTicks, 0, 0);
                                cachedBombArmorModel.m_7695_(poseStack,
                                    bufferSource.m_6299_(
                                        RenderType.m_110436_(
                                            new ResourceLocation("textures/entity/creeper/creeper_armor.png"),
                                            offset % 1.0F, offset % 1.0F
                                        )
                                    ),
                                    packedLight,
                                    OverlayTexture.f_118083_,
                                    1.0F, 1.0F, 1.0F, 1.0F);
                            } finally {
                                poseStack.m_85849_();
                            }
                        }
                    }
                } else {
                    // ===== 闪电：在一圈位置方向上渲染 =====
                    // 计算从原点指向该位置的角度
                    double positionAngle = Math.atan2(deco.offsetZ, deco.offsetX);
                    // atan2 of the stored offset recovers the generation angle, so (2.43, 1.76)
                    // gives about 36°; only this direction is used, and the actual shift below is
                    // a fixed 0.1 along the rotated X axis.
                    float positionDegrees = (float) Math.toDegrees(positionAngle);
                    
                    // 绕Y轴旋转到这个角度
                    poseStack.m_252781_(
                        Axis.f_252436_.m_252977_(positionDegrees)
                    );
                    
                    // 再沿+X轴偏移0.1格
                    double distanceToCube = 0.1;
                    // The shift comes before the 0.02 scale, so 0.1 is in body-frame units, while
                    // the bolt's own coordinates shrink 50 times; its full height of 8 segments ×
                    // 16 = 128 units becomes 2.56.
                    poseStack.m_85837_(distanceToCube, deco.offsetY, 0.0);
                    
                    // 缩放：0.02倍
                    poseStack.m_85841_(0.02f, 0.02f, 0.02f);
                    
                    // 先绕X轴旋转90度让模型躺平
                    poseStack.m_252781_(
                        Axis.f_252529_.m_252977_(90.0f)
                    );
                    // 再绕Y轴应用固定的随机旋转角度
                    poseStack.m_252781_(
                        Axis.f_252436_.m_252977_(deco.rotationY)
                    );
                    
                    // 渲染闪电（简化的四边形面板渲染）
                    // 翻译自 LightningBoltRenderer 的逻辑
                    renderLightningBolt(poseStack, bufferSource, data.tickCount + partialTicks, packedLight, lightningIndex);
                    lightningIndex++;  // 下一个闪电使用不同的随机种子
                }
            } finally {
                poseStack.m_85849_();  // 在 finally 中保证总是会弹出
            }
        }
    }
    
    
    /**
     * 渲染闪电（通用方法）
     * 多层效果：4层，每层3个分支，每段4个四边形
     * 
     * @param poseStack 矩阵栈
     * @param bufferSource 缓冲源
     * @param ageInTicks 年龄（tick）
     * @param packedLight 光照值
     * @param lightningIndex 闪电索引，用于生成不同的随机种子
     */
    private static void renderLightningBolt(PoseStack poseStack, MultiBufferSource bufferSource, 
                                          float ageInTicks, int packedLight, int lightningIndex) {
        // Exceptions are logged by message only and swallowed, so a failed bolt is skipped and the
        // others in renderDecorations still draw.
        try {
            // 获取闪电渲染类型的顶点消费者
            VertexConsumer vertexConsumer = bufferSource.m_6299_(
                RenderType.m_110502_()  // 内置的闪电渲染类型
            );
            
            // 获取变换矩阵
            PoseStack.Pose pose = poseStack.m_85850_();
            // Taken once before drawing, so every vertex of this bolt shares the transform built
            // in renderDecorations.
            Matrix4f matrix4f = pose.m_252922_();
            
            // 生成随机的闪电路径（与 LightningBoltRenderer 相同的逻辑）
            // 种子由年龄和 lightningIndex 组成，确保每个闪电有不同的生成
            long seed = (long) ageInTicks + (lightningIndex * 1000);
            // The cast truncates only ageInTicks, so the seed, and with it the path and color,
            // changes once per tick rather than per frame; age 42.7 with index 3 gives 42 + 3000 =
            // 3042.
            RandomSource pathRandom = RandomSource.m_216335_(seed);
            
            // 生成闪电路径点
            float[] segmentOffsetX = new float[8];
            float[] segmentOffsetZ = new float[8];
            float stepX = 0.0F;
            float stepZ = 0.0F;
            
            // Fills the arrays from the top down with running sums of draws in -5..5: index 7
            // holds 0 and each lower index holds the total of the draws above it. After the loop,
            // stepX and stepZ hold the sum of all eight draws.
            for(int i = 7; i >= 0; --i) {
                segmentOffsetX[i] = stepX;
                segmentOffsetZ[i] = stepZ;
                stepX += pathRandom.m_188503_(11) - 5;
                stepZ += pathRandom.m_188503_(11) - 5;
            }
            
            // ===== 随机选择10种蓝色之一 =====
            // 使用单独的 RandomSource（与路径相同的种子）来选择颜色
            RandomSource colorRandom = RandomSource.m_216335_(seed);
            // A fresh source with the same seed makes the color depend only on the seed, not on
            // how many path draws came first.
            float[] chosenColor = chooseBlueColor(colorRandom);
            float red = chosenColor[0];
            float green = chosenColor[1];
            float blue = chosenColor[2];
            
            // 渲染4层（与 LightningBoltRenderer 相同的逻辑）
            for(int j = 0; j < 4; ++j) {
                // Each of the four layers reseeds, so every layer replays the identical trunk and
                // branches and differs only in width.
                RandomSource layerRandom = RandomSource.m_216335_(seed);
                
                // 每层渲染3个方向
                for(int k = 0; k < 3; ++k) {
                    int topSegment = 7;
                    int bottomSegment = 0;
                    
                    // k = 0 draws the trunk from segment 7 down to 0; k = 1 draws a branch over
                    // segments 6 to 4 and k = 2 one over 5 to 3, each starting from a trunk point.
                    if (k > 0) {
                        topSegment = 7 - k;
                    }
                    
                    if (k > 0) {
                        bottomSegment = topSegment - 2;
                    }
                    
                    // layerRandom replays the path draws in the same order with the same bound.
                    // Because of that, the trunk's steps add back up to stepX and its lowest point
                    // ends at 0, 0. The branches then continue with fresh draws from the same
                    // stream.
                    float currentX = segmentOffsetX[topSegment] - stepX;
                    float currentZ = segmentOffsetZ[topSegment] - stepZ;
                    
                    // 沿路径渲染每一段
                    for(int currentY = topSegment; currentY >= bottomSegment; --currentY) {
                        // Keeps the point from before this step; since the loop counts down, it is
                        // the upper end of the segment drawn between heights currentY and currentY
                        // + 1.
                        float previousX = currentX;
                        float previousZ = currentZ;
                        
                        // Trunk steps reuse the -5..5 range so they retrace the path, while branch
                        // steps use -15..15, letting branches move three times as far per segment.
                        if (k == 0) {
                            currentX += layerRandom.m_188503_(11) - 5;
                            currentZ += layerRandom.m_188503_(11) - 5;
                        } else {
                            currentX += layerRandom.m_188503_(31) - 15;
                            currentZ += layerRandom.m_188503_(31) - 15;
                        }
                        
                        // 计算宽度
                        float width = 0.1F + j * 0.2F;
                        // Base width grows by 0.2 per layer, from 0.1 to 0.7; on the trunk it is
                        // multiplied by currentY × 0.1 + 1, so layer 3 at segment 7 gets 0.7 × 1.7
                        // = 1.19 and previousWidth 0.7 × 1.6 = 1.12, while branches keep the flat
                        // base width.
                        if (k == 0) {
                            width *= currentY * 0.1F + 1.0F;
                        }
                        
                        // quadLightning puts previousWidth at the current point, height currentY ×
                        // 16, and width at the previous, higher point, height (currentY + 1) × 16,
                        // all at alpha 0.3. The four flag sets walk the corners (-,-)→(+,-),
                        // (+,-)→(+,+), (+,+)→(-,+) and (-,+)→(-,-), giving four side faces around
                        // a square cross-section.
                        float previousWidth = 0.1F + j * 0.2F;
                        if (k == 0) {
                            previousWidth *= (currentY - 1.0F) * 0.1F + 1.0F;
                        }
                        
                        // 渲染4个方向的四边形（与 LightningBoltRenderer 相同）
                        // 方向 1：左上
                        quadLightning(matrix4f, vertexConsumer, currentX, currentZ, currentY, previousX, previousZ, red, green, blue, width, previousWidth, false, false, true, false);
                        
                        // 方向 2：右上
                        quadLightning(matrix4f, vertexConsumer, currentX, currentZ, currentY, previousX, previousZ, red, green, blue, width, previousWidth, true, false, true, true);
                        
                        // 方向 3：右下
                        quadLightning(matrix4f, vertexConsumer, currentX, currentZ, currentY, previousX, previousZ, red, green, blue, width, previousWidth, true, true, false, true);
                        
                        // 方向 4：左下
                        quadLightning(matrix4f, vertexConsumer, currentX, currentZ, currentY, previousX, previousZ, red, green, blue, width, previousWidth, false, true, false, false);
                    }
                }
            }
            
        } catch (Exception e) {
            System.err.println("[PureRender] 闪电极渲染失败: " + e.getMessage());
        }
    }
    
    /**
     * 随机选择10种蓝色之一
     */
    private static float[] chooseBlueColor(RandomSource random) {
        // 10种蓝色，每个是 {R, G, B}
        float[][] blueColors = {
            {0.0F, 0.0F, 0.8F},      // MC Blue (纯蓝)
            {0.0F, 0.0F, 1.0F},      // Standard Blue (标准蓝)
            {0.2F, 0.2F, 1.0F},      // Light Periwinkle (浅报春花蓝)
            {0.4F, 0.4F, 1.0F},      // Medium Periwinkle (中等报春花蓝)
            {0.6F, 0.6F, 1.0F},      // Soft Periwinkle (柔和报春花蓝)
            {0.0F, 0.3F, 1.0F},      // Navy Blue (海军蓝)
            {0.0F, 0.5F, 1.0F},      // Electric Blue (电蓝)
            {0.2F, 0.7F, 1.0F},      // Sky Blue (天空蓝)
            {0.4F, 0.8F, 1.0F},      // Bright Blue (明亮蓝)
            {0.6F, 0.9F, 1.0F},      // Pale Blue (淡蓝)
        };
        
        // 随机选择一个
        int choice = random.m_188503_(blueColors.length);
        // The array literal is built on each call, so the returned row belongs to this call alone,
        // and changing it affects no later bolt.
        return blueColors[choice];
    }
    
    /**
     * 绘制闪电的四边形（参照原版 LightningBoltRenderer 的四边形逻辑）
     * 注意：参数中没有x1,y1,z1,x2,y2,z2，只有布尔标志位!
     */
    private static void quadLightning(Matrix4f matrix, VertexConsumer consumer,
                                      float currentX, float currentZ, int currentY,
                                      float previousX, float previousZ,
                                      float red, float green, float blue, 
                                      float width, float previousWidth,
                                      boolean offsetXPositive, boolean offsetZPositive,
                                      boolean nextOffsetX, boolean nextOffsetZ) {
        // 顺序和逻辑必须完全一样，不能多也不能少！
        
        // 第1个顶点：当前段位置，使用 previousWidth 偏移
        consumer.m_252986_(matrix, 
            currentX + (offsetXPositive ? previousWidth : -previousWidth),
            currentY * 16,
            currentZ + (offsetZPositive ? previousWidth : -previousWidth)
        ).m_85950_(red, green, blue, 0.3F).m_5752_();
        
        // 第2个顶点：上一段位置，使用 width 偏移
        consumer.m_252986_(matrix, 
            previousX + (offsetXPositive ? width : -width),
            (currentY + 1) * 16,
            previousZ + (offsetZPositive ? width : -width)
        ).m_85950_(red, green, blue, 0.3F).m_5752_();
        
        // 第3个顶点：上一段位置，使用 width 偏移
        consumer.m_252986_(matrix, 
            previousX + (nextOffsetX ? width : -width),
            (currentY + 1) * 16,
            previousZ + (nextOffsetZ ? width : -width)
        ).m_85950_(red, green, blue, 0.3F).m_5752_();
        
        // 第4个顶点：当前段位置，使用 previousWidth 偏移
        consumer.m_252986_(matrix, 
            currentX + (nextOffsetX ? previousWidth : -previousWidth),
            currentY * 16,
            currentZ + (nextOffsetZ ? previousWidth : -previousWidth)
        ).m_85950_(red, green, blue, 0.3F).m_5752_();
    }
}
