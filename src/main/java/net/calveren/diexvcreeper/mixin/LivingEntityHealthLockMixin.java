/*
 * Adds a per-entity health lock to LivingEntity for the diexvcreeper:calveren_kill damage type. A
 * hit of that type sets the flag, zeroes health and calls m_6667_ from the head of hurt. While the
 * flag is set, a positive setHealth argument becomes 0, heal is cancelled, and synced data updates
 * zero any positive health. The die hook clears the flag, and it runs inside that same m_6667_
 * call.
 */
package net.calveren.diexvcreeper.mixin;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityHealthLockMixin {

    /**
     * Each entity has its own flag; it starts false, so unmarked entities behave normally.
     */
    @Unique
    private boolean calverenHealthLocked = false;

    /**
     * This injection is not cancellable, so the hurt body still runs after this hook.
     */
    @Inject(method = "hurt", at = @At("HEAD"))
    private void onCalverenDamage(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Only the diexvcreeper:calveren_kill damage type locks. The flag is set before m_21153_ so
        // the hooks below already apply during that call. Hurt returns early once health is 0, so
        // die is called here.
        if (source.m_276093_(calverenKillKey())) {
            this.calverenHealthLocked = true;
            ((LivingEntity)(Object)this).m_21153_(0.0F);
            ((LivingEntity)(Object)this).m_6667_(source);
        }
    }

    @ModifyVariable(
            method = "setHealth",
            at = @At("HEAD"),
            ordinal = 0,
            argsOnly = true
    )
    private float modifyHealthValue(float original) {
        // E.g. while locked, setHealth(5) stores 0; a value of 0 or below passes through
        // unchanged.
        return calverenHealthLocked && original > 0 ? 0.0F : original;
    }

    @Inject(method = "heal", at = @At("HEAD"), cancellable = true)
    private void onHeal(float amount, CallbackInfo ci) {
        if (this.calverenHealthLocked) {
            ci.cancel(); // 完全禁用治疗
        }
    }

    @Inject(method = "onSyncedDataUpdated", at = @At("HEAD"))
    private void onDataUpdate(CallbackInfo ci) {
        if (calverenHealthLocked) {
            LivingEntity self = (LivingEntity)(Object)this;
            if (self.m_21223_() > 0) {
                self.m_21153_(0.0F); // 强制血量归零
            }
        }
    }

    @Inject(method = "die", at = @At("HEAD"))
    private void onDeath(DamageSource damageSource, CallbackInfo ci) {
        this.calverenHealthLocked = false; // 死亡时解除锁定
    }

    /**
     * The key is built again on each call from the namespace and path in the damage type registry.
     */
    private static ResourceKey<DamageType> calverenKillKey() {
        return ResourceKey.m_135785_(Registries.f_268580_,
                new ResourceLocation("diexvcreeper", "calveren_kill"));
    }
}
