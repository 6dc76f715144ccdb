// Stand-in for the game's GoalSelector: a tick stops goals that may not continue, starts those that
// can start and ticks the running ones.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    public Set<class_4135> method_35115() { return goals; }

    public void method_6277(int priority, class_1352 goal) { goals.add(new class_4135(priority, goal)); }

    /**
     * Ignores priority and controls, unlike the game's selector.
     */
    public void tick() {
        for (class_4135 entry : goals) {
            class_1352 goal = entry.method_19058();
            if (entry.running && !goal.method_6266()) {
                entry.running = false;
                goal.method_6270();
            } else if (!entry.running && goal.method_6264()) {
                entry.running = true;
                goal.method_6269();
            }
            if (entry.running) {
                goal.method_6268();
            }
        }
    }
}
