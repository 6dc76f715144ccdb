package ru.alrinia.foxtame.api;

import java.util.UUID;

/**
 * Небольшой интерфейс, который «прикручен» к FoxEntity через миксин.
 * Позволяет из разных классов (миксинов/голов ИИ) получать доступ к
 * признакам "приручённости" для лисы.
 */
public interface TamableFox {

    /**
     * Method names carry the foxtame$ prefix so they do not clash with names in the fox class it
     * is mixed into.
     */
    boolean foxtame$isTamed();

    void foxtame$setTamed(boolean value);

    UUID foxtame$getOwnerUuid();

    void foxtame$setOwnerUuid(UUID uuid);

    boolean foxtame$isSitting();

    void foxtame$setSitting(boolean value);
}
