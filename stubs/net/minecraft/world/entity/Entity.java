// Minecraft stand-in.
package net.minecraft.world.entity;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
public class Entity {
    private final Identifier type;
    private final Level level;
    private Vec3 position;
    public Entity(String type, Level level) { this.type = Identifier.parse(type); this.level = level; }
    public Identifier getType() { return type; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    /**
     * A 0.5 half-width cube centred on the feet, not sized by type.
     */
    public AABB getBoundingBox() { return new AABB(position, 0.5); }
    /**
     * Always true here.
     */
    public boolean isAlive() { return true; }
    public float getEyeHeight() { return 1.6f; }
}
