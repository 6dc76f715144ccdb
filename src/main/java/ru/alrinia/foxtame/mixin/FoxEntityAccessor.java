package ru.alrinia.foxtame.mixin;

import net.minecraft.class_4019;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Accessor для доступа к приватному методу setSleeping(boolean) в FoxEntity.
 */
@Mixin(class_4019.class)
public interface FoxEntityAccessor {

    /**
     * Calls the private method by its runtime name, so the name must match the mappings in use.
     */
    @Invoker("method_18302")
    void foxtame$invokeSetSleeping(boolean value);
}
