// Stand-in for the JDK-internal Base64 decoder removed in Java 9: decodes through java.util.Base64.
package sun.misc;

import java.io.IOException;
import java.util.Base64;

/**
 * Decodes Base64 text. Line breaks and other characters outside the Base64 alphabet are skipped,
 * as in encoded text wrapped into lines.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String inEncoded) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(inEncoded);
        } catch (IllegalArgumentException e) {
            throw new IOException("Invalid Base64 text: " + e.getMessage(), e);
        }
    }
}
