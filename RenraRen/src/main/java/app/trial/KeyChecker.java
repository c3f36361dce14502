/*
 * Decides whether a 16-character key, or a trial period when no key is given, allows use. Each key
 * character becomes its alphabet index, and BitWriter packs these five bits apiece into ten bytes.
 * A checksum byte is then checked and only a status byte of 130 is accepted, while an empty key
 * consults a temp marker file's age.
 */
package app.trial;

import java.io.File;
import java.io.IOException;

public final class KeyChecker {
    private char[] alphabet = {'1', 'Q', 'A', 'Z', '2', 'W', 'S', 'X', '3', 'E', 'D', 'C', '4', 'R', 'F', 'V', '5', 'T', 'G', 'B', '6', 'Y', 'H', 'N', '7', 'U', 'J', 'M', '8', 'I', 'K', '9', 'O', 'L', '9', '0'};

    public final long verify(String key, int mode, boolean flag, int status) {
        KeyResult out = new KeyResult();
        // An empty key falls back to the trial: 0 while days remain, -2 once 30 days from the
        // marker's creation have passed.
        if (key.isEmpty()) {
            if (trialDaysLeft(130, 30) > 0) return 0;
            return -2;
        }
        // same decoding as decodeKey
        BitWriter writer = new BitWriter();
        char[] d = new char[11];
        char[] s = new char[17];
        char c0=255;
        long result=-1;
        // Keys shorter than 16 characters make charAt throw, and characters not in the alphabet
        // decode as index 0.
        for (int i=0;i<16;i++){char chAlpha=0;for(int i2=0;i2<36;i2++){if(alphabet[i2]==key.charAt(i)){chAlpha=(char)i2;break;}}s[i]=chAlpha;}
        for (int i=0;i<16;i++)writer.writeBits(s[i]<<3,5);
        // Sixteen five-bit groups make 80 bits, exactly ten bytes.
        for(int l=0;l<10;l++)d[l]=writer.buffer[l];
        // The checksum passes when 255 XOR d[1] through d[7] equals d[0].
        for(int i=1;i<8;i++)c0^=d[i];
        if(c0==d[0]){
            out.status=d[4];
            result=0;
        }

        if (result == -1) return -1;
        // A valid checksum alone is not enough; the status byte d[4] must be 130.
        if (out.status == 130) return 0;
        return -1;
    }

    private int trialDaysLeft(int keyStatus, int totalDays) {
        String base = "";
        base += System.getProperty("java.io.tmpdir");
        if (!base.endsWith("/")) base += "/";
        base += "setup";
        base += String.valueOf(keyStatus);
        base += ".tmp";
        File f = new File(base);
        // The marker is created only when absent, so its modification time marks the trial start;
        // if creation fails, lastModified gives 0 and the trial reads as expired.
        if (!f.exists()) {
            try { f.createNewFile(); } catch(IOException ignored){}
        }
        f = new File(base);
        long last = f.lastModified();
        long now = System.currentTimeMillis();
        // Elapsed days are truncated, so 12.9 days after creation gives 12, leaving 18 of 30.
        int days = (int)((now - last) / 86400000L);
        int used = days;
        return used>totalDays?0:totalDays - used;
    }

    private static int daysSinceModified(String path) {
        File f = new File(path);
        long last = f.lastModified();
        long now = System.currentTimeMillis();
        return (int)((now - last) / 86400000L);
    }

    private char indexOfChar(char c) {
        for (int i = 0; i < 36; i++) if (alphabet[i] == c) return (char)i;
        return 0;
    }

    private long decodeKey(String key, KeyResult out) {
        BitWriter writer = new BitWriter();
        char[] d = new char[11];
        char[] s = new char[17];
        char c0=255;
        long result=-1;
        for (int i=0;i<16;i++){char chAlpha=0;for(int i2=0;i2<36;i2++){if(alphabet[i2]==key.charAt(i)){chAlpha=(char)i2;break;}}s[i]=chAlpha;}
        for (int i=0;i<16;i++)writer.writeBits(s[i]<<3,5);
        for(int l=0;l<10;l++)d[l]=writer.buffer[l];
        for(int i=1;i<8;i++)c0^=d[i];
        if(c0==d[0]){
            out.status=d[4];
            result=0;
        }
        return result;
    }
}
