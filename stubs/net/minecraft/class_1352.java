// Stand-in for the game's Goal and its Control flags (MOVE, LOOK, JUMP).
package net.minecraft;

import java.util.EnumSet;

public class class_1352 {
    public boolean method_6264() { return false; }

    public boolean method_6266() { return method_6264(); }

    public void method_6269() {}

    public void method_6270() {}

    public void method_6268() {}

    /** The stand-in goal selector does not arbitrate controls, so nothing keeps them. */
    public void method_6265(EnumSet<class_4134> controls) {}

    public enum class_4134 { field_18405, field_18406, field_18407 }
}
