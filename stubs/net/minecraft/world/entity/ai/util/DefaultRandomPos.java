// Stand-in for the game's DefaultRandomPos: the point toward the given one, cut to the range.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    public static Vec3 m_148412_(PathfinderMob mob, int range, int verticalRange, Vec3 towards, double angle) {
        Vec3 from = mob.m_20182_();
        Vec3 d = towards.m_82546_(from);
        double horizontal = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
        // Deterministic; the game's is random.
        return horizontal <= range ? towards : from.m_82549_(d.m_82490_(range / horizontal));
    }
}
