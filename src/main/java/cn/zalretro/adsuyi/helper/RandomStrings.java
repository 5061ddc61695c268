/*
 * Builds random lowercase hex strings, either from a newly generated AES key or from a random
 * UUID.
 */
package cn.zalretro.adsuyi.helper;

import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class RandomStrings {
    /**
     * 生成128位AES密钥的十六进制字符串，失败时退回到随机UUID截取
     */
    public static String generateAesKeyHex() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(128,SecureRandom.getInstance("SHA1PRNG"));
            SecretKey secretKey = keyGenerator.generateKey();
            // A 128-bit key encodes to 16 bytes, and %02x formats each byte as two unsigned hex
            // digits (-1 gives "ff"), giving 32 characters; the UUID fallback also returns 32.
            byte[] keyBytes = secretKey.getEncoded();
            StringBuilder sb = new StringBuilder();
            for (byte temp : keyBytes){
                sb.append(String.format("%02x",temp));
            }
            return sb.toString();
        } catch (Exception exception) {
            return randomHex(32);
        }
    }

    /**
     * 去掉连字符的随机UUID，截取前len位（限制在0到UUID长度之间）
     */
    public static String randomHex(int len) {
        String uuid = UUID.randomUUID().toString();
        // Removing the four hyphens leaves 32 hex digits, so len is clamped to 0..32: -5 gives ""
        // and 40 gives all 32.
        uuid = uuid.replace("-","");
        if (len < 0) {
            len = 0;
        } else if (len > uuid.length()) {
            len = uuid.length();
        }
        return uuid.substring(0, len);
    }
}
