/*
 * Replaces the pose computation of HumanoidModel.setupAnim: an injection at the head of that
 * method sets rotations and positions on the shadowed model parts, then cancels so the target body
 * never runs. The steps run in a fixed order: head look, base limb swing (damped while
 * fallFlying), the f_102609_ pose, item arm poses through m_102875_/m_102878_, an extra raise of
 * the used arm for players while CalverenUtil.isUse is set, m_7884_, crouch offsets, idle arm bob,
 * the swim stroke blend, and last the head copy onto f_102809_. Later steps add to or overwrite
 * what earlier ones wrote, so reordering them changes the pose.
 */
package net.calveren.diexvcreeper.mixin;

import net.calveren.diexvcreeper.util.CalverenUtil;
import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.AnimationUtils;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Integer.MAX_VALUE is the largest priority value, so no other mixin on HumanoidModel can declare
 * a higher one.
 */
@Mixin(
        value = {HumanoidModel.class},
        priority = Integer.MAX_VALUE
)
public abstract class HumanoidModelMixin<T extends LivingEntity> extends AgeableListModel<T> implements ArmedModel, HeadedModel {
    // As used below, f_102808_ takes the head yaw and pitch, f_102811_ and f_102812_ sit at x = -5
    // and 5 and take the arm swing, f_102813_ and f_102814_ take the leg swing, f_102810_ gets the
    // crouch pitch, and f_102809_ copies f_102808_ at the end.
    @Shadow
    @Final
    public ModelPart f_102808_;
    @Shadow
    @Final
    public ModelPart f_102810_;
    @Shadow
    @Final
    public ModelPart f_102809_;
    @Shadow
    @Final
    public ModelPart f_102811_;
    @Shadow
    @Final
    public ModelPart f_102812_;
    @Shadow
    @Final
    public ModelPart f_102813_;
    @Shadow
    @Final
    public ModelPart f_102814_;
    // Blend weight for the swim pose. The head pitch blend and the whole swim block run only when
    // it is above 0.
    @Shadow
    public float f_102818_;
    // When true, the crouch offsets are applied; otherwise the standing positions are written
    // back.
    @Shadow
    public boolean f_102817_;
    // f_102815_ pairs with f_102812_ and f_102816_ with f_102811_: a SPYGLASS pose skips that
    // arm's idle bob, and the off arm's pose decides the order of the two item-pose calls.
    @Shadow
    public HumanoidModel.ArmPose f_102815_;
    @Shadow
    public HumanoidModel.ArmPose f_102816_;


    // Used for the head and left-arm swim channels with the same (weight, current, target) order
    // that Mth.m_14179_ takes on the right-arm channels.
    @Shadow
    protected abstract float m_102835_(float delta, float current, float target);

    @Shadow
    protected abstract void m_102875_(T entity);

    @Shadow
    protected abstract void m_102878_(T entity);

    // Applied to both swimCycle and 14, so the first swim phase scales its roll target by their
    // ratio.
    @Shadow
    protected abstract float m_102833_(float value);

    // The arm this returns gets a swim weight of 0 while f_102608_ is above 0, so that arm keeps
    // its non-swim pitch, yaw and roll.
    @Shadow
    protected abstract HumanoidArm m_102856_(T entity);

    @Shadow
    protected abstract void m_7884_(T entity, float ageInTicks);

    /**
     * 覆盖整个实体的动画逻辑
     */
    @Inject(
            method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        boolean fallFlying = entity.m_21256_() > 4;
        boolean visuallySwimming = entity.m_6067_();
        // Degrees to radians; e.g. a netHeadYaw of 90 gives π/2.
        this.f_102808_.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        if (fallFlying) {
            this.f_102808_.f_104203_ = (-(float)Math.PI / 4F);
        } else if (this.f_102818_ > 0.0F) {
            if (visuallySwimming) {
                this.f_102808_.f_104203_ = this.m_102835_(this.f_102818_, this.f_102808_.f_104203_, (-(float)Math.PI / 4F));
            } else {
                this.f_102808_.f_104203_ = this.m_102835_(this.f_102818_, this.f_102808_.f_104203_, headPitch * ((float)Math.PI / 180F));
            }
        } else {
            this.f_102808_.f_104203_ = headPitch * ((float)Math.PI / 180F);
        }

        // These positions and rotations are rewritten every call because the parts keep their
        // values between calls, and the crouch block below moves them.
        this.f_102810_.f_104204_ = 0.0F;
        this.f_102811_.f_104202_ = 0.0F;
        this.f_102811_.f_104200_ = -5.0F;
        this.f_102812_.f_104202_ = 0.0F;
        this.f_102812_.f_104200_ = 5.0F;
        float swingDivisor = 1.0F;
        // swingDivisor becomes the ratio to 0.2, cubed; e.g. 0.4 gives 2, cubed 8, so the limb swing is cut
        // to an eighth.
        if (fallFlying) {
            swingDivisor = (float)entity.m_20184_().m_82556_();
            swingDivisor /= 0.2F;
            swingDivisor *= swingDivisor * swingDivisor;
        }

        // Clamps slow gliding so the swing is only ever divided down; e.g. 0.1 gives 0.5, cubed
        // 0.125, raised to 1.
        if (swingDivisor < 1.0F) {
            swingDivisor = 1.0F;
        }
        // The arms swing in opposite phase (a π offset) with amplitude limbSwingAmount (2.0 ×
        // 0.5). The legs use amplitude 1.4 with the offset on the other side, so each arm moves
        // opposite the leg on its own side.
        this.f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F / swingDivisor;
        this.f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F / swingDivisor;
        this.f_102811_.f_104205_ = 0.0F;
        this.f_102812_.f_104205_ = 0.0F;
        this.f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount / swingDivisor;
        this.f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount / swingDivisor;
        this.f_102813_.f_104204_ = 0.005F;
        this.f_102814_.f_104204_ = -0.005F;
        this.f_102813_.f_104205_ = 0.005F;
        this.f_102814_.f_104205_ = -0.005F;
        // When f_102609_ is set, both arms tip further forward on top of the swing, and the leg
        // rotations are replaced by fixed values mirrored between the two legs.
        if (this.f_102609_) {
            this.f_102811_.f_104203_ += -0.62831855F;
            this.f_102812_.f_104203_ += -0.62831855F;
            this.f_102813_.f_104203_ = -1.4137167F;
            this.f_102813_.f_104204_ = 0.31415927F;
            this.f_102813_.f_104205_ = 0.07853982F;
            this.f_102814_.f_104203_ = -1.4137167F;
            this.f_102814_.f_104204_ = -0.31415927F;
            this.f_102814_.f_104205_ = -0.07853982F;
        }

        // Arm yaw is cleared before the item-pose methods run, so they start from 0.
        this.f_102811_.f_104204_ = 0.0F;
        this.f_102812_.f_104204_ = 0.0F;
        boolean rightHanded = entity.m_5737_() == HumanoidArm.RIGHT;
        // While m_6117_ holds, only one arm method runs: m_102875_ when the used hand and the
        // handedness agree (main hand and right-handed, or off hand and left-handed), otherwise
        // m_102878_.
        if (entity.m_6117_()) {
            boolean usingMainHand = entity.m_7655_() == InteractionHand.MAIN_HAND;
            if (usingMainHand == rightHanded) {
                this.m_102875_(entity);
            } else {
                this.m_102878_(entity);
            }
        } else {
            boolean offArmTwoHanded = rightHanded ? this.f_102815_.m_102897_() : this.f_102816_.m_102897_();
            // Both run, and the second can overwrite the first. Right-handed with a non-two-handed
            // off arm: m_102878_ then m_102875_. Right-handed with a two-handed off arm: m_102875_
            // first.
            if (rightHanded != offArmTwoHanded) {
                this.m_102878_(entity);
                this.m_102875_(entity);
            } else {
                this.m_102875_(entity);
                this.m_102878_(entity);
            }
        }
        // 使用中时抬起当前使用的手臂
        if (entity instanceof Player player && CalverenUtil.isUse) {
            var raise = -((float) Math.PI / 5F);
            // Pitches are read after the item poses, so the raise of -π/5 stacks on them.
            // CalverenUtil.isUse is read through the class, so while it is set every Player drawn
            // here is raised. Main hand on a right-handed player raises f_102811_, off hand raises
            // f_102812_.
            var leftArmPitch = this.f_102812_.f_104203_;
            var rightArmPitch = this.f_102811_.f_104203_;
            InteractionHand usedHand = player.m_7655_();
            this.f_102812_.f_104203_ = (usedHand == InteractionHand.MAIN_HAND) != rightHanded ? leftArmPitch + raise : leftArmPitch;
            this.f_102811_.f_104203_ = (usedHand == InteractionHand.MAIN_HAND) == rightHanded ? rightArmPitch + raise : rightArmPitch;

        }

        // m_7884_ runs after the arm poses and before the crouch offsets, which add another 0.4 to
        // each arm pitch.
        this.m_7884_(entity, ageInTicks);
        // Crouching tilts the body 0.5, moves the legs forward to z = 4 and down to y = 12.2, and
        // lowers the head, body and arms. The else branch restores 12, 0 and 2.
        if (this.f_102817_) {
            this.f_102810_.f_104203_ = 0.5F;
            this.f_102811_.f_104203_ += 0.4F;
            this.f_102812_.f_104203_ += 0.4F;
            this.f_102813_.f_104202_ = 4.0F;
            this.f_102814_.f_104202_ = 4.0F;
            this.f_102813_.f_104201_ = 12.2F;
            this.f_102814_.f_104201_ = 12.2F;
            this.f_102808_.f_104201_ = 4.2F;
            this.f_102810_.f_104201_ = 3.2F;
            this.f_102812_.f_104201_ = 5.2F;
            this.f_102811_.f_104201_ = 5.2F;
        } else {
            this.f_102810_.f_104203_ = 0.0F;
            this.f_102813_.f_104202_ = 0.0F;
            this.f_102814_.f_104202_ = 0.0F;
            this.f_102813_.f_104201_ = 12.0F;
            this.f_102814_.f_104201_ = 12.0F;
            this.f_102808_.f_104201_ = 0.0F;
            this.f_102810_.f_104201_ = 0.0F;
            this.f_102812_.f_104201_ = 2.0F;
            this.f_102811_.f_104201_ = 2.0F;
        }

        // The two arms bob with opposite signs through AnimationUtils.m_170341_, and an arm in
        // SPYGLASS pose is left out.
        if (this.f_102816_ != HumanoidModel.ArmPose.SPYGLASS) {
            AnimationUtils.m_170341_(this.f_102811_, ageInTicks, 1.0F);
        }

        if (this.f_102815_ != HumanoidModel.ArmPose.SPYGLASS) {
            AnimationUtils.m_170341_(this.f_102812_, ageInTicks, -1.0F);
        }

        // limbSwing % 26 splits the stroke into phases 0–14, 14–22 and 22–26; e.g. 40 gives 14,
        // the second phase at progress 0. A negative limbSwing gives a negative remainder, which
        // falls in the first phase.
        if (this.f_102818_ > 0.0F) {
            float swimCycle = limbSwing % 26.0F;
            HumanoidArm attackArm = this.m_102856_(entity);
            float rightArmWeight = attackArm == HumanoidArm.RIGHT && this.f_102608_ > 0.0F ? 0.0F : this.f_102818_;
            float leftArmWeight = attackArm == HumanoidArm.LEFT && this.f_102608_ > 0.0F ? 0.0F : this.f_102818_;
            // Arm strokes are skipped while an item is in use, but the leg kick below still
            // blends.
            if (!entity.m_6117_()) {
                if (swimCycle < 14.0F) {
                    this.f_102812_.f_104203_ = this.m_102835_(leftArmWeight, this.f_102812_.f_104203_, 0.0F);
                    this.f_102811_.f_104203_ = Mth.m_14179_(rightArmWeight, this.f_102811_.f_104203_, 0.0F);
                    this.f_102812_.f_104204_ = this.m_102835_(leftArmWeight, this.f_102812_.f_104204_, (float)Math.PI);
                    this.f_102811_.f_104204_ = Mth.m_14179_(rightArmWeight, this.f_102811_.f_104204_, (float)Math.PI);
                    // At swimCycle = 14 the m_102833_ ratio is 1, so the targets reach π ± 1.8707964,
                    // where the next phase starts.
                    this.f_102812_.f_104205_ = this.m_102835_(leftArmWeight, this.f_102812_.f_104205_, (float)Math.PI + 1.8707964F * this.m_102833_(swimCycle) / this.m_102833_(14.0F));
                    this.f_102811_.f_104205_ = Mth.m_14179_(rightArmWeight, this.f_102811_.f_104205_, (float)Math.PI - 1.8707964F * this.m_102833_(swimCycle) / this.m_102833_(14.0F));
                } else if (swimCycle >= 14.0F && swimCycle < 22.0F) {
                    // progress runs from 0 to 1 over this phase; e.g. swimCycle = 18 gives 0.5.
                    float progress = (swimCycle - 14.0F) / 8.0F;
                    this.f_102812_.f_104203_ = this.m_102835_(leftArmWeight, this.f_102812_.f_104203_, 1.5707964F * progress);
                    this.f_102811_.f_104203_ = Mth.m_14179_(rightArmWeight, this.f_102811_.f_104203_, 1.5707964F * progress);
                    this.f_102812_.f_104204_ = this.m_102835_(leftArmWeight, this.f_102812_.f_104204_, (float)Math.PI);
                    this.f_102811_.f_104204_ = Mth.m_14179_(rightArmWeight, this.f_102811_.f_104204_, (float)Math.PI);
                    this.f_102812_.f_104205_ = this.m_102835_(leftArmWeight, this.f_102812_.f_104205_, 5.012389F - 1.8707964F * progress);
                    this.f_102811_.f_104205_ = Mth.m_14179_(rightArmWeight, this.f_102811_.f_104205_, 1.2707963F + 1.8707964F * progress);
                } else if (swimCycle >= 22.0F && swimCycle < 26.0F) {
                    // progress runs from 0 to 1, bringing the pitch from π/2 back to 0 to meet the first
                    // phase.
                    float progress = (swimCycle - 22.0F) / 4.0F;
                    this.f_102812_.f_104203_ = this.m_102835_(leftArmWeight, this.f_102812_.f_104203_, 1.5707964F - 1.5707964F * progress);
                    this.f_102811_.f_104203_ = Mth.m_14179_(rightArmWeight, this.f_102811_.f_104203_, 1.5707964F - 1.5707964F * progress);
                    this.f_102812_.f_104204_ = this.m_102835_(leftArmWeight, this.f_102812_.f_104204_, (float)Math.PI);
                    this.f_102811_.f_104204_ = Mth.m_14179_(rightArmWeight, this.f_102811_.f_104204_, (float)Math.PI);
                    this.f_102812_.f_104205_ = this.m_102835_(leftArmWeight, this.f_102812_.f_104205_, (float)Math.PI);
                    this.f_102811_.f_104205_ = Mth.m_14179_(rightArmWeight, this.f_102811_.f_104205_, (float)Math.PI);
                }
            }

            // The legs kick at a third of the walk frequency with amplitude 0.3, in opposite
            // phase, weighted by f_102818_.
            this.f_102814_.f_104203_ = Mth.m_14179_(this.f_102818_, this.f_102814_.f_104203_, 0.3F * Mth.m_14089_(limbSwing * 0.33333334F + (float)Math.PI));
            this.f_102813_.f_104203_ = Mth.m_14179_(this.f_102818_, this.f_102813_.f_104203_, 0.3F * Mth.m_14089_(limbSwing * 0.33333334F));
        }

        // f_102809_ copies f_102808_ after every head change, so this has to stay last.
        this.f_102809_.m_104315_(this.f_102808_);
        // Cancelling stops the target method body, which would otherwise run next and overwrite
        // every pose set here.
        ci.cancel();
    }

}
