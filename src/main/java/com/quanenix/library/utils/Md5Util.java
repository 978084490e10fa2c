/*
 * Hashes a string's bytes in the platform default charset with MD5 and returns 32 uppercase hex
 * digits. It returns null if any exception occurs, including for a null input.
 */
package com.quanenix.library.utils;

import java.security.MessageDigest;

public final class Md5Util {

    @SuppressWarnings("unused")
    public static final String md5(String str) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F' };
        try {
            byte strTemp[] = str.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte md[] = mdTemp.digest();
            int j = md.length;
            char mess[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Sign extension is masked off: byte 0xA5 gives 10 here and 5 below, writing "A5".
                mess[k++] = hexDigits[byte0 >>> 4 & 0xf];
                mess[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(mess);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
