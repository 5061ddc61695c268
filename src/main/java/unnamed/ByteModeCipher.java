/*
 * Turns a byte array into another byte array by a scheme chosen by the mode byte, as one link of a
 * ChainedCipher. A link is built either standalone or after a predecessor, and transform is its
 * single entry point.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class ByteModeCipher extends ChainedCipher {
    public final byte mode;

    public ByteModeCipher(byte mode) {
        // Standalone link: the parent gets 0 instead of a predecessor.
        super(0);
        this.mode = mode;
    }

    public ByteModeCipher(ChainedCipher predecessor, byte mode) {
        super(predecessor);
        this.mode = mode;
    }

    @Override
    public final byte[] transform(byte[] input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Mode 0 passes input through and 1 encodes to text, appends "||1" and converts back.
        // Modes 2 and 3 print failures instead of throwing. Any other value uses
        // AesCipher.encrypt, whose checked exceptions propagate.
        switch (mode) {
            case 0:
                return input;
            case 1:
                return CryptoHelper.textToBytes(CryptoHelper.encodeToText(input).concat("||1"));
            case 2: {
                String encrypted;
                try {
                    encrypted = AesCipher.encryptToString(input);
                } catch (Throwable e) {
                    e.printStackTrace();
                    encrypted = null;
                }
                return CryptoHelper.textToBytes(encrypted);
            }
            case 3: {
                byte[] output;
                try {
                    output = CryptoHelper.processBytes(input);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    // Mode 3 yields an empty array when processing fails.
                    output = new byte[0];
                }
                return output;
            }
            default:
                return AesCipher.encrypt(input);
        }
    }
}
