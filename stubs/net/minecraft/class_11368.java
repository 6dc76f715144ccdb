// Stand-in for the game's ReadView: reads back the data a WriteView saved.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

public record class_11368(Map<String, Object> data) {
    public boolean method_71433(String key, boolean fallback) { return (Boolean) data.getOrDefault(key, fallback); }

    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        return Optional.ofNullable(data.get(key)).map(codec.decoder());
    }
}
