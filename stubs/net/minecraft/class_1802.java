// Stand-in for the game's Items.
package net.minecraft;

public class class_1802 {
    /** SWEET_BERRIES */
    public static final class_1792 field_16998 = new class_1792();
}
