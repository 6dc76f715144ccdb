// Stand-in for the game's LookControl: holds what it was last told to look at.
package net.minecraft;

public class class_1333 {
    public class_1297 target;

    public void method_6226(class_1297 target, float maxYaw, float maxPitch) { this.target = target; }
}
