package ru.alrinia.foxtame.goal;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_4019;

import ru.alrinia.foxtame.api.TamableFox;

/**
 * Голова ИИ, которая отвечает за состояние «сидеть».
 * Если лиса приручена и находится в режиме Sit, она просто стоит на месте.
 */
public class FoxSitGoal extends class_1352 {
    private final class_4019 fox;
    private final TamableFox tamable;

    public FoxSitGoal(class_4019 fox, TamableFox tamable) {
        this.fox = fox;
        this.tamable = tamable;
        // Also holds the third control flag, so while sitting no other goal with these flags can
        // take over.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407,
                class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return tamable.foxtame$isTamed() && tamable.foxtame$isSitting();
    }

    @Override
    public boolean method_6266() {
        // Keeps running for exactly as long as the start condition holds.
        return method_6264();
    }

    @Override
    public void method_6269() {
        fox.method_5942().method_6340();
        fox.method_5980(null);
    }

    @Override
    public void method_6270() {
        // Ничего особенного при выходе из состояния
    }

    @Override
    public void method_6268() {
        // Repeats each tick what the start does, so navigation or a target set by other code is
        // cancelled again.
        fox.method_5942().method_6340();
        fox.method_5980(null);
    }
}
