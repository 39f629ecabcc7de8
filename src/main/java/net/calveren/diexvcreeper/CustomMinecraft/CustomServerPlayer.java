/*
 * A ServerPlayer subclass held at 20 health. Its health reading always returns 20.0, and every
 * health write passes 20.0 to the superclass whatever value was requested.
 */
package net.calveren.diexvcreeper.CustomMinecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CustomServerPlayer extends ServerPlayer {
    public CustomServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(server, level, profile);
    }

    public float m_21223_() {
        return 20.0F;
    }

    @Override
    public void m_21153_(float health) {
        super.m_21153_(20.0F);
    }
}
