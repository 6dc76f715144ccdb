// Stand-in for the game's PlayerAbilities.
package net.minecraft;

public class class_1656 {
    /** creativeMode */
    public boolean field_7477;
}
