// Minecraft stand-in.
package net.minecraft.world.phys;
public record AABB(Vec3 center, double radius) {
    public AABB inflate(double d) { return new AABB(center, radius + d); }
    /**
     * Inclusive on every side, unlike the game's exclusive maximum.
     */
    public boolean contains(Vec3 v) { return Math.max(Math.abs(v.x - center.x), Math.max(Math.abs(v.y - center.y), Math.abs(v.z - center.z))) <= radius; }
}
