/*
 * A ServerPlayer subclass held at zero health. Its health reading always returns 0, any health
 * write passes 0 to the superclass, and m_21224_ always reports true.
 */
package net.calveren.diexvcreeper.CustomMinecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CustomServerDeathPlyaer extends ServerPlayer {
    public CustomServerDeathPlyaer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(server, level, profile);
    }

    public float m_21223_() {
        return 0.0F;
    }

    @Override
    public void m_21153_(float health) {
        // The requested value is ignored, so damage and healing both leave the stored health at 0.
        super.m_21153_(0);
    }

    public boolean m_21224_() {
        return true;
    }

    @Override
    protected void m_6153_() {
        super.m_6153_();
    }
}
