package ru.alrinia.foxtame;

import net.fabricmc.api.ClientModInitializer;

/**
 * Клиентская точка входа.
 * Здесь ничего не нужно делать —
 * модель лисы и текстуры используются существующие ванильные.
 */
public class FoxTameClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Рендер лисы, текстуры и модель полностью берём из ванили.
    }
}
