/*
 * Moves a worker allay toward the liked-player position tracker that GatherAllayAi supplies, and
 * calls giveResource when the m_20238_ result against that tracker's m_7024_ value is below 8. The
 * behavior applies only while memory f_217778_ holds a value and the tracker Optional is present.
 */
package sytenia.legends_gather.entity.ai;

import sytenia.legends_gather.entity.AbstractWorkerAllay;
import sytenia.legends_gather.entity.GatherAllayAi;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class WalkToPlayer extends Behavior<AbstractWorkerAllay> {
    /**
     * Set once in the constructor and passed unchanged to BehaviorUtils.m_217128_ on each m_6725_
     * call.
     */
    private final float speedMultiplier;

    public WalkToPlayer(float speedMultiplier) {
        // The base Behavior takes this map as its memory requirement, so the behavior is
        // considered only while f_217778_ has a value present.
        super(ImmutableMap.of(MemoryModuleType.f_217778_, MemoryStatus.VALUE_PRESENT));
        this.speedMultiplier = speedMultiplier;
    }

    @Override
    protected boolean m_6737_(ServerLevel level, AbstractWorkerAllay allayEntity, long gameTime) {
        return GatherAllayAi.getLikedPlayerPositionTracker(allayEntity).isPresent();
    }

    @Override
    protected void m_6725_(ServerLevel level, AbstractWorkerAllay allayEntity, long gameTime) {
        // The tracker is looked up again instead of reused from m_6737_, so an empty Optional here
        // just skips this step.
        Optional<PositionTracker> optional = GatherAllayAi.getLikedPlayerPositionTracker(allayEntity);
        optional.ifPresent(tracker -> {
            BehaviorUtils.m_217128_(allayEntity, tracker, this.speedMultiplier, 3);
            // The comparison is strict, so a result of exactly 8 gives nothing; giveResource runs
            // on every m_6725_ call while the result stays below 8.
            if (allayEntity.m_20238_(tracker.m_7024_()) < 8) {
                allayEntity.giveResource();
            }
        });
    }
}
