// Stand-in for the game's Uuids: a UUID saved as its string.
package net.minecraft;

import java.util.UUID;

import com.mojang.serialization.Codec;

public class class_4844 {
    public static final Codec<UUID> field_40825 = new Codec<>(UUID::toString, data -> UUID.fromString((String) data));
}
