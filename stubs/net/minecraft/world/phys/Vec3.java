// Minecraft stand-in.
package net.minecraft.world.phys;
public class Vec3 {
    public final double x, y, z;
    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public static Vec3 atBottomCenterOf(net.minecraft.core.BlockPos p) { return new Vec3(p.x() + 0.5, p.y(), p.z() + 0.5); }
    public double distanceTo(Vec3 o) { return Math.hypot(x - o.x, Math.hypot(y - o.y, z - o.z)); }
}
