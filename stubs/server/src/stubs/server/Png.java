/*
 * Part of the stand-in for the app's API server (for development and tests only).
 * Encodes a solid-colour RGB image as a PNG with java.util.zip (no image library).
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {
  private Png() {}

  /** A width x height image of colour rgb (0xRRGGBB), with a darker band of the given height at the top. */
  static byte[] solid(int width, int height, int rgb, int bandHeight) {
    try {
      ByteArrayOutputStream raw = new ByteArrayOutputStream();
      byte[] row = new byte[1 + width * 3];
      byte[] band = new byte[1 + width * 3];
      for (int x = 0; x < width; x++) {
        put(row, x, rgb);
        put(band, x, (rgb >> 1) & 0x7f7f7f);
      }
      ByteArrayOutputStream idat = new ByteArrayOutputStream();
      try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
        for (int y = 0; y < height; y++) z.write(y < bandHeight ? band : row);
      }
      ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
      writeInt(ihdr, width);
      writeInt(ihdr, height);
      ihdr.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
      chunk(out, "IHDR", ihdr.toByteArray());
      chunk(out, "IDAT", idat.toByteArray());
      chunk(out, "IEND", new byte[0]);
      return out.toByteArray();
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void put(byte[] row, int x, int rgb) {
    row[1 + x * 3] = (byte) (rgb >> 16);
    row[2 + x * 3] = (byte) (rgb >> 8);
    row[3 + x * 3] = (byte) rgb;
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    writeInt(out, data.length);
    out.write(t);
    out.write(data);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(data);
    writeInt(out, (int) crc.getValue());
  }

  private static void writeInt(ByteArrayOutputStream out, int v) {
    out.write(v >>> 24);
    out.write(v >>> 16);
    out.write(v >>> 8);
    out.write(v);
  }
}
