// Stand-in for the game's EscapeDangerGoal.
package net.minecraft;

public class class_1374 extends class_1352 {}
