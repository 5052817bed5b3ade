// Minecraft stand-in: straight away from the source.
package net.minecraft.world.entity.ai.util;
import net.minecraft.world.phys.Vec3;
public final class DefaultRandomPos {
    public static Vec3 getPosAway(net.minecraft.world.entity.PathfinderMob mob, int horizontal, int vertical, Vec3 from) {
        // Exactly horizontal blocks straight away, not a random reachable spot.
        double angle = mob.getX() == from.x && mob.getZ() == from.z ? Math.random() * 7 : Math.atan2(mob.getZ() - from.z, mob.getX() - from.x);
        return new Vec3(mob.getX() + Math.cos(angle) * horizontal, mob.getY(), mob.getZ() + Math.sin(angle) * horizontal);
    }
}
