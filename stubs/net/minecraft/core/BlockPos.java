// Minecraft stand-in.
package net.minecraft.core;
public record BlockPos(int x, int y, int z) {
    /**
     * Accessors are x(), y(), z() here, not Minecraft's getX() style.
     */
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public static BlockPos containing(net.minecraft.world.phys.Vec3 v) { return new BlockPos((int) Math.floor(v.x), (int) Math.floor(v.y), (int) Math.floor(v.z)); }
}
