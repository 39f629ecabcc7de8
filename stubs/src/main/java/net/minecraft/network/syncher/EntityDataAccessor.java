// Stand-in for the host (Minecraft).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
