// Minecraft stand-in: Mob implements MobAccessor as the game's class does once the mixin is applied.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
public class Mob extends Entity implements com.example.mixin.MobAccessor {
    protected final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    public final List<MobEffectInstance> effects = new ArrayList<>();
    public boolean baby;
    public Mob(String type, net.minecraft.world.level.Level level) { super(type, level); }
    @Override public GoalSelector getGoalSelectorField() { return goalSelector; }
    public PathNavigation getNavigation() { return navigation; }
    /**
     * Ignored here; the game stores the target.
     */
    public void setTarget(Entity target) {}
    /**
     * Appends without merging an existing effect of the same type.
     */
    public void addEffect(MobEffectInstance effect) { effects.add(effect); }
    public boolean isBaby() { return baby; }
    public void tick() { goalSelector.tick(); navigation.tick(); }
}
