/*
 * Reversibly scrambles passwords against the character table in key. Each input character becomes
 * a random code character plus a table character, and DecodePasswd inverts this using the same
 * table.
 */
package com.zallarix.business.util;

public class jwEncipher {

    /**
     * Decoding looks characters up by their first position in this table, so changing the table
     * makes earlier output undecodable.
     */
    private String key="LKJHGFDSA,./asdfghjkl123QWERTYUIOP;'qwertyuiop[]\\1234567890" +
            "-=` ZXCVBNM<>?:zxcvbnm{}|+_)(*&^%$#@!~";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public jwEncipher() {
    }

    public jwEncipher(String key) {
        this.key = key;
    }

    /**
     * 使用自定义键表 key 加密密码，每个字符变为随机字符加键表字符两个字符
     */
    public String EncodePasswd(String text) {
        String result = new String("");
        String strPasswd = new String();
        String strKey = new String();


        byte code;

        if (text == null || text.length() == 0) {
            result = "";
            return result;
        }

        strKey = getKey();

        // Pads to at least 8 characters with char 1, which DecodePasswd cuts off. "0000" therefore
        // yields 16 output characters.
        while (text.length() < 8)
            text = text + (char) 1;

        strPasswd = "";
        int j;
        for (int i = 0; i <= text.length() - 1; i++) {
            // 随机选取 code，使其与字符异或后落在键表范围内，且避开特殊字符
            for (;; ) {
                // Counts down from a random start between 0 and 100 to a code whose XOR with the
                // character lies in 0..90. If the count ends at 0, the check below fails and
                // forces a new draw.
                code = (byte) Math.rint(Math.random() * 100);
                for (; code > 0; code--) {
                    if (((code ^ text.charAt(i)) >= 0) & ((code ^ text.charAt(i)) <= 90)) {

                        break;
                    }
                }
                j = code ^ text.charAt(i);
                char c;
                if (j > 93) {
                    c = (char) 0;
                } else
                    c = strKey.charAt(j);
                // Keeps the code only if it lies within 36..121 and avoids 124, 39 and 44, applies
                // the same exclusions to the table character, and requires that c first appears in
                // the table at j. The last condition is what lets DecodePasswd's indexOf recover
                // j.
                if ((code > 35) & (code < 122) & (code != 124) & (code != 39) & (code != 44) & (c != 124) & (c != 39) & (c != 44) & (strKey.indexOf(c) == j)) {
                    break;
                }
            }

            j = code ^ text.charAt(i);
            char c;
            if (j > 93) {
                c = (char) 0;

            } else
                c = strKey.charAt(j);

            strPasswd = strPasswd + (char) code + c;
        }

        result = strPasswd;
        return result;
    }

    /**
     * 使用自定义键表 key 解密 EncodePasswd 加密后的密文
     *
     * @param text 密文
     * @return 明文
     */
    public String DecodePasswd(String text) {
        String result = new String();
        String strKey = new String();

        if (text == null || text.length() == 0) {
            return "";
        }
        strKey = getKey();

        // An odd length is padded so the last pair is complete.
        if (text.length() % 2 == 1)
            text = text + "?";

        for (int i = 0; i <= text.length() / 2 - 1; i++) {
            char c = text.charAt(i * 2);
            int k = strKey.indexOf(text.charAt(i * 2 + 1));
            // Code XOR table position gives back the original character.
            result = result + (char) (c ^ k);
        }

        int j;
        // Cuts the text at the first char 1 padding. If that character sits at index 0, or is
        // absent, the text is returned whole.
        j = result.indexOf((char) 1);
        if (j > 0)
            return result.substring(0, j);
        else
            return result;
    }

    public static void main(String[] args) {
        jwEncipher en = new jwEncipher();
        System.out.println(en.EncodePasswd("0000"));
        System.out.println(en.DecodePasswd("%k:a2G3FQm76I?<`"));
        System.out.println(en.DecodePasswd("?f`m?f?f[^CV67? "));
    }

}
