// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;
import java.util.*;
public class GoalSelector {
    public record WrappedGoal(int priority, Goal getGoal) {}
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    private final Set<Goal> running = new HashSet<>();
    public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }
    public Set<WrappedGoal> getAvailableGoals() { return goals; }
    /**
     * Runs all usable goals each tick, ignoring priority and flags, unlike the game.
     */
    public void tick() {
        for (WrappedGoal wrapped : goals) {
            Goal goal = wrapped.getGoal();
            boolean run = running.contains(goal) ? goal.canContinueToUse() : goal.canUse();
            if (!run && running.remove(goal)) goal.stop();
            if (run && running.add(goal)) goal.start();
            if (run) goal.tick();
        }
    }
}
