// Stand-in for the game's EntityType: only its name.
package net.minecraft;

public record class_1299<T>(String name) {}
