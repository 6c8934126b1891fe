// Part of the stand-in for the vendor device platform / player SDK com.xc.p2pVideo (no public artifact).
package com.xc.p2pVideo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.microedition.khronos.opengles.GL10;

/**
 * Writes the small real media files the stand-in SDK produces where the device would deliver
 * video: PNG snapshots, a raw H.264 recording and its MP4 container.
 */
public final class StandInMedia {

    private StandInMedia() {
    }

    /**
     * A "video frame": a colour gradient whose hue depends on the player, so snapshots of
     * different players differ. Returns false when the file cannot be written.
     */
    public static boolean writeFramePng(File file, int width, int height, int seed) {
        return writeRgbaPng(file, width, height, frameRgba(width, height, seed));
    }

    /**
     * The frame's pixels, 4 bytes (RGBA) each, rows from the top.
     */
    static byte[] frameRgba(int width, int height, int seed) {
        byte[] rgba = new byte[width * height * 4];
        int shift = (seed * 53) & 0xff;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = (y * width + x) * 4;
                rgba[i] = (byte) ((x * 255 / Math.max(1, width - 1) + shift) & 0xff);
                rgba[i + 1] = (byte) (y * 255 / Math.max(1, height - 1));
                rgba[i + 2] = (byte) ((128 + shift) & 0xff);
                rgba[i + 3] = (byte) 0xff;
            }
        }
        return rgba;
    }

    /**
     * A GL context showing the player's current frame: glReadPixels (RGBA bytes) reads the frame's
     * pixels, rows from the bottom as GL gives them; every other call does nothing.
     */
    public static GL10 frameGl(int seed) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> {
            if ("glReadPixels".equals(method.getName()) && args.length == 7 && args[6] instanceof ByteBuffer) {
                int width = (Integer) args[2];
                int height = (Integer) args[3];
                ByteBuffer out = (ByteBuffer) args[6];
                byte[] rgba = frameRgba(width, height, seed);
                int start = out.position();
                for (int row = 0; row < height && out.remaining() >= width * 4; row++) {
                    out.put(rgba, (height - 1 - row) * width * 4, width * 4);
                }
                out.position(start);
                return null;
            }
            Class<?> type = method.getReturnType();
            return type == boolean.class ? false : type == int.class ? 0 : type == float.class ? 0f : null;
        });
    }

    /**
     * rgba holds width*height pixels, 4 bytes each, rows from the top.
     */
    public static boolean writeRgbaPng(File file, int width, int height, byte[] rgba) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0); // filter: none
                raw.write(rgba, y * width * 4, width * 4);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                compressed.write(buffer, 0, n);
            }
            deflater.end();

            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(width);
            ihdr.writeInt(height);
            ihdr.writeByte(8); // bit depth
            ihdr.writeByte(6); // colour type RGBA
            ihdr.writeByte(0);
            ihdr.writeByte(0);
            ihdr.writeByte(0);

            ensureParent(file);
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                writeChunk(out, "IHDR", header.toByteArray());
                writeChunk(out, "IDAT", compressed.toByteArray());
                writeChunk(out, "IEND", new byte[0]);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /**
     * Start of a raw H.264 stream: sequence and picture parameter sets of a 1280x720 picture and
     * one key-frame slice header.
     */
    static byte[] h264Header() {
        return new byte[]{
                0, 0, 0, 1, 0x67, 0x42, (byte) 0xc0, 0x1f, (byte) 0x8c, (byte) 0x8d, 0x40, 0x50, 0x1e, (byte) 0xd0, 0x0f, 0x08, (byte) 0x84, 0x6a,
                0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80,
                0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x33, (byte) 0xff};
    }

    /**
     * One more (predicted) frame of the raw stream.
     */
    static byte[] h264Frame() {
        return new byte[]{0, 0, 0, 1, 0x41, (byte) 0x9a, 0x02, 0x04, (byte) 0x80};
    }

    static boolean append(File file, byte[] data) {
        try {
            ensureParent(file);
            try (OutputStream out = new FileOutputStream(file, true)) {
                out.write(data);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An MP4 (ISO base media) file: an ftyp box, then an mdat box holding the raw stream.
     */
    static boolean writeMp4(File h264, File mp4) {
        try {
            byte[] stream = h264.exists() ? Files.readAllBytes(h264.toPath()) : h264Header();
            ensureParent(mp4);
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(mp4))) {
                byte[][] brands = {"isom".getBytes("US-ASCII"), "iso2".getBytes("US-ASCII"),
                        "avc1".getBytes("US-ASCII"), "mp41".getBytes("US-ASCII")};
                out.writeInt(8 + 8 + 4 * brands.length);
                out.write("ftyp".getBytes("US-ASCII"));
                out.write(brands[0]);
                out.writeInt(0x200);
                for (byte[] brand : brands) {
                    out.write(brand);
                }
                out.writeInt(8 + stream.length);
                out.write("mdat".getBytes("US-ASCII"));
                out.write(stream);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void ensureParent(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
