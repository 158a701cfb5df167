package com.dc.sdk.utils;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

/**
 * Reads the Walle channel: the JSON value with id 0x71777777 in the APK Signing Block, which sits
 * just before the zip central directory.
 */
public class WalleUtils {

    private static final int WALLE_ID = 0x71777777;

    /**
     * The "channel" of the Walle entry, or null where the APK carries none.
     */
    public static String getChannel(Context context) {
        RandomAccessFile apk = null;
        try {
            apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r");
            // end of central directory record: its offset 16 holds the central directory's offset
            int tailLen = (int) Math.min(apk.length(), 22 + 0xffff);
            ByteBuffer tail = read(apk, apk.length() - tailLen, tailLen);
            long cdOffset = -1;
            for (int i = tailLen - 22; i >= 0 && cdOffset < 0; i--) {
                if (tail.getInt(i) == 0x06054b50) {
                    cdOffset = tail.getInt(i + 16) & 0xffffffffL;
                }
            }
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, "US-ASCII"))) {
                return null;
            }
            long blockSize = footer.getLong(0);
            ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                int len = (int) pairs.getLong();
                int id = pairs.getInt();
                if (id == WALLE_ID) {
                    byte[] value = new byte[len - 4];
                    pairs.get(value);
                    return new JSONObject(new String(value, "UTF-8")).optString("channel", null);
                }
                pairs.position(pairs.position() + len - 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (apk != null) {
                    apk.close();
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long pos, int len) throws Exception {
        byte[] bytes = new byte[len];
        file.seek(pos);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
