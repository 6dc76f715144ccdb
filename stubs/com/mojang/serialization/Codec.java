// Stand-in for the game's Codec library: turns a value into saved data and back.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {}
