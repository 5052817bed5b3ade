// Minecraft stand-in.
package net.minecraft.core.particles;
public enum ParticleTypes { SMOKE, ANGRY_VILLAGER }
