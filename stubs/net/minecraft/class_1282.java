// Stand-in for the game's DamageSource: a cause whose death message names the entity.
package net.minecraft;

public record class_1282(String cause) {
    public class_2561 method_5506(class_1309 killed) { return new class_2561(killed.type.name() + " " + cause); }
}
