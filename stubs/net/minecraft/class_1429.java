// Stand-in for the game's AnimalEntity (with the mob's goals, navigation, look and target).
package net.minecraft;

public class class_1429 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408();
    private final class_1333 lookControl = new class_1333();
    public class_1309 target;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }

    public class_1408 method_5942() { return navigation; }

    public class_1333 method_5988() { return lookControl; }

    public void method_5980(class_1309 target) { this.target = target; }

    /** interactMob: the game's usual answer is PASS. */
    public class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    public void method_6007() { field_6201.tick(); }
}
