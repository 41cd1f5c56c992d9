package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Small PNG images made in code for the stand-in's logos, stamps, card photos and QR pictures. */
final class Png {

    private Png() {
    }

    /** A 16x16 image of one colour given as "#RRGGBB". */
    static byte[] solid(String color) {
        int rgb = parseColor(color);
        int[] pixels = new int[16 * 16];
        java.util.Arrays.fill(pixels, rgb);
        return encode(16, 16, pixels);
    }

    /** A 21x21-module black and white pattern (4 px a module) derived from the text, with the three corner squares. */
    static byte[] code(String text) {
        byte[] hash;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            hash = md.digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        int modules = 21, scale = 4, quiet = 2, size = (modules + 2 * quiet) * scale;
        int[] pixels = new int[size * size];
        java.util.Arrays.fill(pixels, 0xFFFFFF);
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                boolean dark;
                if (inFinder(x, y, modules)) {
                    dark = finderDark(x, y, modules);
                } else {
                    int bit = y * modules + x;
                    dark = ((hash[(bit / 8) % hash.length] >> (bit % 8)) & 1) == 1;
                }
                if (dark) {
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            pixels[((y + quiet) * scale + dy) * size + (x + quiet) * scale + dx] = 0;
                        }
                    }
                }
            }
        }
        return encode(size, size, pixels);
    }

    private static boolean inFinder(int x, int y, int n) {
        return (x < 8 && y < 8) || (x >= n - 8 && y < 8) || (x < 8 && y >= n - 8);
    }

    private static boolean finderDark(int x, int y, int n) {
        int fx = x >= n - 8 ? x - (n - 7) : x;
        int fy = y >= n - 8 ? y - (n - 7) : y;
        if (fx < 0 || fy < 0 || fx > 6 || fy > 6) return false;
        int ring = Math.min(Math.min(fx, fy), Math.min(6 - fx, 6 - fy));
        return ring != 1;
    }

    static int parseColor(String color) {
        if (color == null || !color.matches("#[0-9a-fA-F]{6}")) return 0x9E9E9E;
        return Integer.parseInt(color.substring(1), 16);
    }

    private static byte[] encode(int width, int height, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    int p = rgb[y * width + x];
                    raw.write((p >> 16) & 0xFF);
                    raw.write((p >> 8) & 0xFF);
                    raw.write(p & 0xFF);
                }
            }
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xFF);
        out.write((v >>> 16) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        out.write(v & 0xFF);
    }
}
