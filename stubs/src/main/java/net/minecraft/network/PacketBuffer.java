// Minecraft stand-in over a plain byte buffer.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class PacketBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int readIndex;

    public PacketBuffer func_180714_a(String string) {
        byte[] data = string.getBytes(StandardCharsets.UTF_8);
        int n = data.length;
        for (; n > 0x7F; n >>>= 7) bytes.write(n & 0x7F | 0x80);
        bytes.write(n);
        bytes.write(data, 0, data.length);
        return this;
    }

    /**
     * Minecraft throws DecoderException and also caps the encoded bytes, but this checks only the
     * decoded length and throws IllegalStateException.
     */
    public String func_150789_c(int maxLength) {
        byte[] data = bytes.toByteArray();
        int length = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) length |= ((b = data[readIndex++]) & 0x7F) << shift;
        String string = new String(data, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        if (string.length() > maxLength) throw new IllegalStateException("String longer than " + maxLength + ": " + string.length());
        return string;
    }
}
