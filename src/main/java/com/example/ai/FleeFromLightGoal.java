/*
 * Makes a mob run away from light. The goal triggers when block light at the mob's position is
 * above the configured threshold, when a living player in range holds a configured light item,
 * when such an item lies on the ground nearby, or, if enabled, when fire, soul fire or lava turns
 * up in a sparse grid around the mob. canUse computes an escape point into targetVec, and start
 * uses it to drop the attack target, add optional effects and begin pathing. tick repeats the
 * search every sixth tick to re-path. canContinueToUse ends the goal when navigation finishes,
 * otherwise keeping it while a threat remains or light stays near the threshold.
 */
package com.example.ai;

import com.example.config.ModConfig;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FleeFromLightGoal extends Goal {
    protected final PathfinderMob mob;
    /**
     * Escape destination written by canUse and tick and read by start; it keeps its last value
     * between runs.
     */
    protected Vec3 targetVec;
    /**
     * Never reset, so the six-tick rhythm in tick carries over from one run of the goal to the
     * next.
     */
    private int tickCounter = 0;

    public FleeFromLightGoal(PathfinderMob mob) {
        this.mob = mob;
        // With MOVE and LOOK claimed, other goals needing either flag cannot run alongside this
        // one.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.level().isClientSide()) return false;

        ModConfig config = ModConfig.get();
        BlockPos currentPos = mob.blockPosition();

        Player lightHoldingPlayer = findNearbyPlayerHoldingLight(config.fleeHeldLightRadius);
        ItemEntity droppedLightItem = findNearbyDroppedLightItem(config.fleeDroppedItemRadius);
        BlockPos fireLavaPos = config.fleeFromFireAndLava ? findNearbyFireOrLava(currentPos, 4) : null;

        int currentLight = mob.level().getBrightness(LightLayer.BLOCK, currentPos);
        
        // Any single trigger is enough, but the goal starts only if an escape position was found.
        // Otherwise canUse returns false and is asked again on later ticks.
        if (currentLight > config.fleeLightThreshold || lightHoldingPlayer != null || droppedLightItem != null || fireLavaPos != null) {
            Vec3 safePos = findVectorAwayEscapePos(currentPos, lightHoldingPlayer, droppedLightItem, fireLavaPos);
            if (safePos != null) {
                this.targetVec = safePos;
                return true;
            }
        }
        
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        // Reaching the end of the path stops the goal even if threats remain, after which canUse
        // can start it again with a fresh target.
        if (mob.getNavigation().isDone()) {
            return false;
        }
        
        ModConfig config = ModConfig.get();
        
        Player lightHoldingPlayer = findNearbyPlayerHoldingLight(config.fleeHeldLightRadius);
        if (lightHoldingPlayer != null) return true;

        ItemEntity droppedLightItem = findNearbyDroppedLightItem(config.fleeDroppedItemRadius);
        if (droppedLightItem != null) return true;

        if (config.fleeFromFireAndLava) {
            BlockPos fireLavaPos = findNearbyFireOrLava(mob.blockPosition(), 4);
            if (fireLavaPos != null) return true;
        }

        BlockPos currentPos = mob.blockPosition();
        // This is hysteresis: with threshold 7 the goal starts only above 7 but keeps running at
        // light 6, and stops at 5 or below. That keeps the mob from flipping between fleeing and
        // idle at the boundary.
        return mob.level().getBrightness(LightLayer.BLOCK, currentPos) > (config.fleeLightThreshold - 2);
    }

    @Override
    public void start() {
        // Dropping the attack target stops the mob chasing anything while it flees.
        mob.setTarget(null);
        
        ModConfig config = ModConfig.get();
        double speed = config.fleeSpeed;
        
        // Babies are capped at speed 1.0 and get no speed effect, so fleeSpeed 1.5 becomes 1.0
        // while 0.8 stays 0.8.
        if (mob.isBaby()) {
            speed = Math.min(config.fleeSpeed, 1.0);
        } else {
            if (config.enablePanicSpeedBoost) {
                mob.addEffect(new MobEffectInstance(MobEffects.SPEED, 40, 0, false, false, true));
            }
        }

        if (config.enablePanicParticles && mob.level() instanceof ServerLevel serverLevel) {
            // Five smoke puffs at eye level spread by 0.2, plus one angry-villager particle just
            // above. sendParticles is available on ServerLevel, hence the type check.
            serverLevel.sendParticles(ParticleTypes.SMOKE, mob.getX(), mob.getY() + mob.getEyeHeight(), mob.getZ(), 5, 0.2, 0.2, 0.2, 0.05);
            serverLevel.sendParticles(ParticleTypes.ANGRY_VILLAGER, mob.getX(), mob.getY() + mob.getEyeHeight() + 0.2, mob.getZ(), 1, 0.1, 0.1, 0.1, 0.0);
        }

        // canUse returns true only after setting targetVec, so it holds the point chosen for this
        // run.
        if (this.targetVec != null) {
            mob.getNavigation().moveTo(this.targetVec.x, this.targetVec.y, this.targetVec.z, speed);
        }
    }

    @Override
    public void tick() {
        this.tickCounter++;
        // Re-searching every 6 ticks, about three times a second at 20 ticks per second, lets the
        // route follow a moving player or item without scanning on every tick.
        if (this.tickCounter % 6 == 0) {
            ModConfig config = ModConfig.get();
            BlockPos currentPos = mob.blockPosition();
            
            Player lightHoldingPlayer = findNearbyPlayerHoldingLight(config.fleeHeldLightRadius);
            ItemEntity droppedLightItem = findNearbyDroppedLightItem(config.fleeDroppedItemRadius);
            BlockPos fireLavaPos = config.fleeFromFireAndLava ? findNearbyFireOrLava(currentPos, 4) : null;

            Vec3 newSafePos = findVectorAwayEscapePos(currentPos, lightHoldingPlayer, droppedLightItem, fireLavaPos);
            // When no new position is found, the mob keeps its current path.
            if (newSafePos != null) {
                this.targetVec = newSafePos;
                
                double speed = mob.isBaby() ? Math.min(config.fleeSpeed, 1.0) : config.fleeSpeed;
                mob.getNavigation().moveTo(this.targetVec.x, this.targetVec.y, this.targetVec.z, speed);
            }
        }
    }

    private Vec3 findVectorAwayEscapePos(BlockPos center, Player lightHoldingPlayer, ItemEntity droppedLightItem, BlockPos fireLavaPos) {
        ModConfig config = ModConfig.get();
        Vec3 lightSourceVec;
        
        // The source is chosen in priority order: held light, then dropped item, then fire or
        // lava, then the brightest sampled block. The mob's own position is the final fallback, so
        // there is always a point to move away from.
        if (lightHoldingPlayer != null) {
            lightSourceVec = lightHoldingPlayer.position();
        } else if (droppedLightItem != null) {
            lightSourceVec = droppedLightItem.position();
        } else if (fireLavaPos != null) {
            lightSourceVec = Vec3.atBottomCenterOf(fireLavaPos);
        } else {
            lightSourceVec = findBrightestBlockPosNearby(center, 4);
            if (lightSourceVec == null) {
                lightSourceVec = Vec3.atBottomCenterOf(center);
            }
        }

        // The first try picks a random position up to 10 blocks horizontally and 4 vertically,
        // biased away from the source. It is kept only if its block light is at or below the
        // threshold.
        Vec3 candidatePos = DefaultRandomPos.getPosAway(mob, 10, 4, lightSourceVec);
        if (candidatePos != null) {
            BlockPos checkPos = BlockPos.containing(candidatePos);
            int lightAtCandidate = mob.level().getBrightness(LightLayer.BLOCK, checkPos);
            if (lightAtCandidate <= config.fleeLightThreshold) {
                return candidatePos;
            }
        }

        // Up to five narrower retries, with ranges 8 and 3, look for a dark spot.
        for (int attempts = 0; attempts < 5; attempts++) {
            Vec3 altCandidate = DefaultRandomPos.getPosAway(mob, 8, 3, lightSourceVec);
            if (altCandidate != null) {
                BlockPos checkPos = BlockPos.containing(altCandidate);
                int lightAtCandidate = mob.level().getBrightness(LightLayer.BLOCK, checkPos);
                if (lightAtCandidate <= config.fleeLightThreshold) {
                    return altCandidate;
                }
            }
        }

        // With no dark spot found, the first candidate is returned even if lit, so the mob still
        // moves away; the result is null only if that first search failed.
        return candidatePos; 
    }

    private Vec3 findBrightestBlockPosNearby(BlockPos center, int radius) {
        BlockPos maxPos = null;
        // Starting at 0 with a strict comparison means a fully unlit area returns null, and ties
        // keep the first position in loop order.
        int maxLight = 0;

        // Steps of 2 from -4 to 4 give 5 x values, 3 y values and 5 z values, so 75 samples, and
        // odd offsets are never checked.
        for (int x = -radius; x <= radius; x += 2) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z += 2) {
                    BlockPos pos = center.offset(x, y, z);
                    int light = mob.level().getBrightness(LightLayer.BLOCK, pos);
                    if (light > maxLight) {
                        maxLight = light;
                        maxPos = pos;
                    }
                }
            }
        }
        return maxPos != null ? Vec3.atBottomCenterOf(maxPos) : null;
    }

    private BlockPos findNearbyFireOrLava(BlockPos center, int radius) {
        for (int x = -radius; x <= radius; x += 2) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z += 2) {
                    BlockPos checkPos = center.offset(x, y, z);
                    BlockState state = mob.level().getBlockState(checkPos);
                    // Returns the first match in loop order, which need not be the nearest.
                    if (state.is(Blocks.FIRE) || state.is(Blocks.SOUL_FIRE) || state.is(Blocks.LAVA)) {
                        return checkPos;
                    }
                }
            }
        }
        return null;
    }

    private Player findNearbyPlayerHoldingLight(double radius) {
        // The search area is the mob's box grown by radius on every side, a box rather than a
        // sphere. The first matching player in list order is returned, not the nearest.
        List<Player> nearbyPlayers = mob.level().getEntitiesOfClass(Player.class, mob.getBoundingBox().inflate(radius));
        for (Player player : nearbyPlayers) {
            if (player.isAlive() && (isLightItem(player.getMainHandItem()) || isLightItem(player.getOffhandItem()))) {
                return player;
            }
        }
        return null;
    }

    private ItemEntity findNearbyDroppedLightItem(double radius) {
        List<ItemEntity> droppedItems = mob.level().getEntitiesOfClass(ItemEntity.class, mob.getBoundingBox().inflate(radius));
        for (ItemEntity itemEntity : droppedItems) {
            if (itemEntity.isAlive() && isLightItem(itemEntity.getItem())) {
                return itemEntity;
            }
        }
        return null;
    }

    public static boolean isLightItem(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        // Only the exact full registry id, such as minecraft:torch, matches; unlike the mob-id
        // matching, a bare path is not accepted.
        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        ModConfig config = ModConfig.get();
        return config.lightItemIds.contains(itemId);
    }
}
