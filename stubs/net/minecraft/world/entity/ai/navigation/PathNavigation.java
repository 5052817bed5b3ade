// Minecraft stand-in: the mob walks straight.
package net.minecraft.world.entity.ai.navigation;
import net.minecraft.world.phys.Vec3;
public class PathNavigation {
    private final net.minecraft.world.entity.Mob mob;
    private Vec3 target;
    private double speed;
    public PathNavigation(net.minecraft.world.entity.Mob mob) { this.mob = mob; }
    public void moveTo(double x, double y, double z, double speed) { target = new Vec3(x, y, z); this.speed = speed; }
    public boolean isDone() { return target == null; }
    public void tick() {
        if (target == null) return;
        Vec3 at = mob.position();
        // Steps 0.25 times speed blocks straight at the target each tick, ignoring terrain.
        double f = Math.min(1, 0.25 * speed / at.distanceTo(target));
        mob.setPos(at.x + (target.x - at.x) * f, at.y + (target.y - at.y) * f, at.z + (target.z - at.z) * f);
        if (f == 1) target = null;
    }
}
