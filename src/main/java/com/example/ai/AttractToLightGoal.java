/*
 * Walks a mob toward a light: a player holding a light item, else a dropped one, else the
 * brightest sampled nearby block. canUse finds the target and stores it in targetVec, start sends
 * the navigation there at attractSpeed, and the goal runs until the navigation is done.
 */
package com.example.ai;

import com.example.config.ModConfig;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AttractToLightGoal extends Goal {
    protected final PathfinderMob mob;
    protected Vec3 targetVec;

    public AttractToLightGoal(PathfinderMob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.level().isClientSide()) return false;

        this.targetVec = findLightSource();
        // A target within 2 blocks does not start the goal, so a mob already at its light stays
        // put.
        return this.targetVec != null && mob.position().distanceTo(this.targetVec) > 2.0;
    }

    @Override
    public boolean canContinueToUse() {
        // No new search happens while moving, so a player who walks off is followed only to where
        // they stood.
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(this.targetVec.x, this.targetVec.y, this.targetVec.z, ModConfig.get().attractSpeed);
    }

    private Vec3 findLightSource() {
        AABB area = mob.getBoundingBox().inflate(ModConfig.get().attractRadius);
        for (Player player : mob.level().getEntitiesOfClass(Player.class, area)) {
            if (player.isAlive() && (FleeFromLightGoal.isLightItem(player.getMainHandItem()) || FleeFromLightGoal.isLightItem(player.getOffhandItem()))) {
                return player.position();
            }
        }
        for (ItemEntity itemEntity : mob.level().getEntitiesOfClass(ItemEntity.class, area)) {
            if (itemEntity.isAlive() && FleeFromLightGoal.isLightItem(itemEntity.getItem())) {
                return itemEntity.position();
            }
        }

        BlockPos center = mob.blockPosition();
        BlockPos brightest = center;
        // Samples 75 positions: x and z offsets -4, -2, 0, 2, 4 and y -1 to 1. Only a strictly
        // brighter block replaces the current best.
        for (int x = -4; x <= 4; x += 2) for (int y = -1; y <= 1; y++) for (int z = -4; z <= 4; z += 2) {
            BlockPos pos = center.offset(x, y, z);
            if (mob.level().getBrightness(LightLayer.BLOCK, pos) > mob.level().getBrightness(LightLayer.BLOCK, brightest)) brightest = pos;
        }
        // There is no target when no sample is brighter than the mob's own block.
        return brightest != center ? Vec3.atBottomCenterOf(brightest) : null;
    }
}
