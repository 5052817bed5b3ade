// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;
public abstract class Goal {
    public enum Flag { MOVE, LOOK }
    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public void start() {}
    public void stop() {}
    public void tick() {}
    /**
     * Flags are ignored, so goals never block each other.
     */
    public void setFlags(java.util.EnumSet<Flag> flags) {}
}
