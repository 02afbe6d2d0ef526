// DataFixerUpper stand-in: a plain pair.
package com.mojang.datafixers.util;

public class Pair<F, S> {
    private final F first;
    private final S second;

    private Pair(F first, S second) { this.first = first; this.second = second; }
    public static <F, S> Pair<F, S> of(F first, S second) { return new Pair<>(first, second); }
    /**
     * DataFixerUpper prints "(first, second)" instead.
     */
    @Override public String toString() { return first + "=" + second; }
}
