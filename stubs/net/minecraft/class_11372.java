// Stand-in for the game's WriteView: saved data, kept in a map.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

public class class_11372 {
    public final Map<String, Object> data = new HashMap<>();

    public void method_71472(String key, boolean value) { data.put(key, value); }

    public <T> void method_71468(String key, Codec<T> codec, T value) { data.put(key, codec.encoder().apply(value)); }
}
