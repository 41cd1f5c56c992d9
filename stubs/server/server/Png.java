/*
 * Builds small 8-bit RGB PNG images in memory. solid fills a 16x16 grid with one colour, and a bad
 * or null colour gives grey. code copies a ZXing bit matrix into black and white pixels. encode
 * writes the PNG signature, an IHDR, one deflated IDAT with a zero filter byte before each row,
 * and IEND, each chunk framed by its length and a CRC32.
 */
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Small PNG images made in code for the stand-in's logos, stamps, card photos, and the QR and barcode pictures (drawn with ZXing). */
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

    /** The text as a real code drawn by ZXing's writers: a Code 128 barcode (300x100 px) when barcode, else a QR code (200x200 px). */
    static byte[] code(String text, boolean barcode) {
        BitMatrix matrix;
        try {
            matrix = barcode ? new Code128Writer().encode(text, BarcodeFormat.CODE_128, 300, 100)
                    : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0 : 0xFFFFFF;
            }
        }
        return encode(width, height, pixels);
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
