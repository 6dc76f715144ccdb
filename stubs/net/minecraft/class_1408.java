// Stand-in for the game's EntityNavigation: holds where it was last told to go.
package net.minecraft;

public class class_1408 {
    public class_1297 target;
    public double speed;

    public void method_6340() { target = null; }

    public void method_6335(class_1297 target, double speed) {
        this.target = target;
        this.speed = speed;
    }
}
