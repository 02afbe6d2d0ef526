// Minecraft stand-in helper: a packet that prints as "ClassName[parts]".
package net.minecraft.network.play.server;

import java.util.Arrays;
import java.util.stream.Collectors;
import net.minecraft.network.IPacket;

abstract class PrintedPacket implements IPacket<Object> {
    private final String text;

    PrintedPacket(Object... parts) {
        text = getClass().getSimpleName() + Arrays.stream(parts).map(String::valueOf).collect(Collectors.joining(" ", "[", "]"));
    }

    @Override public String toString() { return text; }
}
