package net.calveren.diexvcreeper.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;

import net.calveren.diexvcreeper.entity.CalverenCreeperEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin<T extends LivingEntity> {

    /**
     * 在实体渲染尾部注入自定义Boss血条渲染逻辑。
     *
     * @param entity       当前渲染的实体
     * @param entityYaw    实体的Yaw值（朝向）
     * @param partialTicks 渲染帧间插值
     * @param poseStack    当前的渲染矩阵栈
     * @param buffer       渲染缓冲区
     * @param packedLight  光照信息
     * @param ci           回调信息
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void onRender(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                          MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
        // 判断是否是指定的自定义实体（CalverenCreeperEntity）
        if (entity instanceof CalverenCreeperEntity creeper) {
            renderCustomBossBar(creeper, poseStack, buffer, partialTicks);
        }
    }

    /**
     * 在实体头顶渲染彩虹风格的Boss血条。
     *
     * @param creeper      自定义爬行者实体
     * @param poseStack    渲染矩阵栈
     * @param buffer       顶点缓冲器
     * @param partialTicks 插值帧数
     */
    private void renderCustomBossBar(CalverenCreeperEntity creeper, PoseStack poseStack, MultiBufferSource buffer, float partialTicks) {
        // Nothing is drawn unless m_91288_() is a Player. This return comes before the push, so no
        // pop is needed.
        if (!(Minecraft.m_91087_().m_91288_() instanceof Player)) {
            //不是玩家视角，不渲染
            return;
        }
        // 配置参数
        int barWidth = 80; // 血条总宽度（单位：像素）
        int barHeight = 8; // 血条高度（单位：像素）

        // Every path past this push must reach the pop at the end, or the stack stays unbalanced
        // for later rendering.
        poseStack.m_85836_(); // 推入当前矩阵状态

        // 将渲染移到生物头顶
        poseStack.m_85837_(0.0, creeper.m_20206_() + 0.62, 0.0);
        poseStack.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());
        // 缩放到屏幕适当大小
        float scale = 0.025f;
        // Negative x and y flip those axes; at 0.025 the 80-by-8 bar spans 2 by 0.2 units.
        poseStack.m_85841_(-scale, -scale, scale);

        // 获取血量百分比和当前时间对应的彩虹颜色
        float healthPercent = creeper.m_21223_() / creeper.m_21233_();
        // Hue repeats every 10000 ms; e.g. 2500 ms gives 0.25.
        float hue = (System.currentTimeMillis() % 10000L) / 10000f;

        // 背景条 (暗色渐变)
        int backgroundColor1 = getRainbowColor(hue, 0.3f); // 背景稍暗
        // Hue may exceed 1 here; HSBtoRGB uses only its fractional part.
        int backgroundColor2 = getRainbowColor(hue + 0.2f, 0.3f); // 渐变背景
        drawGradientRect(poseStack, -barWidth / 2, -barHeight / 2, barWidth / 2, barHeight / 2, backgroundColor1, backgroundColor2, buffer);

        // 实际血量条 (渐变彩虹)
        int healthBarWidth = (int) (barWidth * healthPercent);
        int healthColor1 = getRainbowColor(hue, 1.0f);
        int healthColor2 = getRainbowColor(hue + 0.1f, 1.0f);
        // Same depth and render type as the background; it is emitted afterwards so it lies over
        // it.
        drawGradientRect(poseStack, -barWidth / 2, -barHeight / 2, -barWidth / 2 + healthBarWidth, barHeight / 2, healthColor1, healthColor2, buffer);

        // 边框
        drawBorder(poseStack, -barWidth / 2, -barHeight / 2, barWidth / 2, barHeight / 2, buffer);

        poseStack.m_85849_(); // 弹出矩阵状态
    }

    /**
     * 根据色调生成彩虹色。
     *
     * @param hue        色调（彩虹颜色）
     * @param brightness 亮度值，用于控制指定色调的明亮程度
     * @return 最终颜色整数值，Alpha通道固定为FF（完全不透明）
     */
    private int getRainbowColor(float hue, float brightness) {
        // HSBtoRGB always sets alpha to 0xFF, so a1 and a2 come out as 1.0.
        return Color.HSBtoRGB(hue, 0.9f, brightness);
    }

    /**
     * 绘制两个颜色的渐变矩形。
     *
     * @param poseStack   渲染矩阵栈
     * @param x1          矩形左边结束位置
     * @param y1          矩形顶部结束位置
     * @param x2          矩形右边结束位置
     * @param y2          矩形底部结束位置
     * @param color1      起始颜色
     * @param color2      结束颜色
     * @param buffer      顶点缓冲器
     */
    private void drawGradientRect(PoseStack poseStack, int x1, int y1, int x2, int y2,
                                  int color1, int color2, MultiBufferSource buffer) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer builder = buffer.m_6299_(RenderType.m_285907_());

        // Unpacks the ARGB channels to 0..1; e.g. 0x80 becomes about 0.502.
        float a1 = (color1 >> 24 & 255) / 255.0F;
        float r1 = (color1 >> 16 & 255) / 255.0F;
        float g1 = (color1 >> 8 & 255) / 255.0F;
        float b1 = (color1 & 255) / 255.0F;
        float a2 = (color2 >> 24 & 255) / 255.0F;
        float r2 = (color2 >> 16 & 255) / 255.0F;
        float g2 = (color2 >> 8 & 255) / 255.0F;
        float b2 = (color2 & 255) / 255.0F;

        // Right corners take color2 and left corners color1, giving a left-to-right gradient.
        builder.m_252986_(matrix, x2, y1, 0f).m_85950_(r2, g2, b2, a2).m_5752_();
        builder.m_252986_(matrix, x1, y1, 0f).m_85950_(r1, g1, b1, a1).m_5752_();
        builder.m_252986_(matrix, x1, y2, 0f).m_85950_(r1, g1, b1, a1).m_5752_();
        builder.m_252986_(matrix, x2, y2, 0f).m_85950_(r2, g2, b2, a2).m_5752_();
    }

    /**
     * 绘制矩形边框。
     *
     * @param poseStack   渲染矩阵栈
     * @param x1          矩形左边结束位置
     * @param y1          矩形顶部结束位置
     * @param x2          矩形右边结束位置
     * @param y2          矩形底部结束位置
     * @param buffer      顶点缓冲器
     */
    private void drawBorder(PoseStack poseStack, int x1, int y1, int x2, int y2, MultiBufferSource buffer) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        VertexConsumer builder = buffer.m_6299_(RenderType.m_110504_());
        int borderColor = 0xFFFFFFFF; // 白色边框
        // 0xFFFFFFFF is -1 as an int; the & 255 mask keeps each channel at 255 despite the
        // sign-extending shift.
        float a = (borderColor >> 24 & 255) / 255.0F;
        float r = (borderColor >> 16 & 255) / 255.0F;
        float g = (borderColor >> 8 & 255) / 255.0F;
        float b = (borderColor & 255) / 255.0F;

        // Vertices come in pairs, one line per pair: top, right, bottom, left, each with its
        // direction as the normal. Corners repeat because pairs share no vertices.
        builder.m_252986_(matrix, x1, y1, 0).m_85950_(r, g, b, a).m_252939_(normal, 1, 0, 0).m_5752_();
        builder.m_252986_(matrix, x2, y1, 0).m_85950_(r, g, b, a).m_252939_(normal, 1, 0, 0).m_5752_();

        builder.m_252986_(matrix, x2, y1, 0).m_85950_(r, g, b, a).m_252939_(normal, 0, 1, 0).m_5752_();
        builder.m_252986_(matrix, x2, y2, 0).m_85950_(r, g, b, a).m_252939_(normal, 0, 1, 0).m_5752_();

        builder.m_252986_(matrix, x2, y2, 0).m_85950_(r, g, b, a).m_252939_(normal, -1, 0, 0).m_5752_();
        builder.m_252986_(matrix, x1, y2, 0).m_85950_(r, g, b, a).m_252939_(normal, -1, 0, 0).m_5752_();

        builder.m_252986_(matrix, x1, y2, 0).m_85950_(r, g, b, a).m_252939_(normal, 0, -1, 0).m_5752_();
        builder.m_252986_(matrix, x1, y1, 0).m_85950_(r, g, b, a).m_252939_(normal, 0, -1, 0).m_5752_();
    }
}
