// Stand-in for the game's PrioritizedGoal.
package net.minecraft;

/**
 * Unlike the game's class, this stub does not extend or delegate to its goal.
 */
public class class_4135 {
    public final int priority;
    private final class_1352 goal;
    boolean running;

    public class_4135(int priority, class_1352 goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public class_1352 method_19058() { return goal; }
}
