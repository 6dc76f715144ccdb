// Stand-in for the game's LivingEntity: hands that hold item stacks, death and the movement tick.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    protected class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1799 method_5998(class_1268 hand) {
        return hands.computeIfAbsent(hand, h -> new class_1799(null, 0));
    }

    public void method_6078(class_1282 source) { removed = true; }

    public void method_6007() {}
}
