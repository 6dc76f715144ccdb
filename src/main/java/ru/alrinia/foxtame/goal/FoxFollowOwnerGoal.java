/*
 * Drives a tamed, standing fox toward its owner. The start check finds the owner by UUID in the
 * fox's world and caches it in owner, start begins pathing, and tick re-paths or teleports every
 * 10 ticks. This repeats until the continue check fails, and then stop clears owner and the
 * navigation. Distances are compared directly against minDistance and maxDistance, so with 2 and
 * 10 the fox follows beyond 2 blocks and jumps to the owner beyond 10. The sitting flag read
 * through TamableFox blocks and ends the goal.
 */
package ru.alrinia.foxtame.goal;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_4019;

import ru.alrinia.foxtame.api.TamableFox;

/**
 * Упрощённый аналог FollowOwnerGoal для FoxEntity.
 *
 * Если:
 *  - Лиса приручена и не сидит;
 *  - Владелец сейчас в мире и не наблюдатель;
 *  - Расстояние до владельца больше (minDistance);
 * то лиса спешит к игроку.
 *
 * Если расстояние становится совсем большим (maxDistance),
 * лиса телепортируется ближе к владельцу.
 */
public class FoxFollowOwnerGoal extends class_1352 {
    private final class_4019 fox;
    private final TamableFox tamable;
    private final double speed;
    private final float maxDistance;
    private final float minDistance;
    /**
     * Set only by the start check and cleared on stop; the continue check and tick read it, so
     * both guard against null.
     */
    private class_1657 owner;
    /**
     * Counts down in tick; start resets it to 0 so the first tick recalculates at once.
     */
    private int recalcCooldown;

    public FoxFollowOwnerGoal(class_4019 fox, TamableFox tamable, double speed, float maxDistance, float minDistance) {
        this.fox = fox;
        this.tamable = tamable;
        this.speed = speed;
        this.maxDistance = maxDistance;
        this.minDistance = minDistance;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!tamable.foxtame$isTamed() || tamable.foxtame$isSitting()) {
            return false;
        }
        if (tamable.foxtame$getOwnerUuid() == null) {
            return false;
        }
        // The owner must be loaded in this same world; an absent owner yields null and the goal
        // does not start.
        class_1657 candidate = fox.method_73183().method_18470(tamable.foxtame$getOwnerUuid());
        if (candidate == null || candidate.method_7325() || candidate.method_31481()) {
            return false;
        }
        this.owner = candidate;
        // Starts only when farther than minDistance, e.g. 3.5 > 2 starts, 1.5 does not.
        return fox.method_5739(owner) > minDistance;
    }

    @Override
    public boolean method_6266() {
        if (owner == null || owner.method_31481() || owner.method_7325()) {
            return false;
        }
        if (tamable.foxtame$isSitting()) {
            return false;
        }
        return fox.method_5739(owner) > minDistance;
    }

    @Override
    public void method_6269() {
        this.recalcCooldown = 0;
        fox.method_5942().method_6335(owner, speed);
    }

    @Override
    public void method_6270() {
        this.owner = null;
        fox.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        if (owner == null) {
            return;
        }
        fox.method_5988().method_6226(owner, 30.0F, 30.0F);

        // Pre-decrement: after start sets 0, the first tick reaches -1 and recalculates, then
        // every 10th tick after that.
        if (--recalcCooldown <= 0) {
            recalcCooldown = 10;
            double dist = fox.method_5739(owner);
            // Beyond maxDistance the fox teleports instead of pathing; between the two thresholds
            // it re-paths; within minDistance nothing happens here and the continue check ends the
            // goal.
            if (dist > maxDistance) {
                // Телепортируемся поближе к владельцу
                teleportToOwner();
            } else if (dist > minDistance) {
                fox.method_5942().method_6335(owner, speed);
            }
        }
    }

    /**
     * Телепортирует лису на свободное место рядом с владельцем, если он далеко.
     */
    private void teleportToOwner() {
        var world = fox.method_73183();
        var pos = owner.method_24515();

        // Up to 10 random tries within the 3x3 square around the owner's block at foot level,
        // since nextInt(3) - 1 gives -1..1; if none has air at the spot and above it, the fox
        // stays and retries after the next cooldown.
        for (int i = 0; i < 10; i++) {
            int dx = fox.method_59922().method_43048(3) - 1;
            int dz = fox.method_59922().method_43048(3) - 1;
            var target = pos.method_10069(dx, 0, dz);

            if (world.method_8320(target).method_26215() && world.method_8320(target.method_10084()).method_26215()) {
                // The +0.5 centers the fox on the block; its rotation is kept.
                fox.method_5808(
                        target.method_10263() + 0.5,
                        target.method_10264(),
                        target.method_10260() + 0.5,
                        fox.method_36454(),
                        fox.method_36455()
                );
                // Drops the old path, which started from the previous position.
                fox.method_5942().method_6340();
                return;
            }
        }
    }
}
