/*
 * Turns a password into a reversible string and back, using the key table returned by jwEncipher.
 * EncodePasswd pads the input, then writes two characters for each input character: a random
 * factor, and the table character at the index factor XOR input character. DecodePasswd reverses
 * each pair by XORing the factor with that character's index in the table, then drops the padding.
 * Both methods return an empty string for null or empty input.
 */
package com.zallarix.business.util;

public class Encipher
{

    public Encipher()
    {
    }

    /**
     * 方法说明：密码加密
     *
     * @param passwd 明文口令
     * @return 加密后的口令
     */
    public static String EncodePasswd(String passwd)
    {
        String result =new String("");
        String encoded = new String();
        String table = new String();
        if (passwd == null || passwd.length() == 0)
        {
            result = "";
            return result;
        }
        // Inputs shorter than 8 characters are padded with (char) 1, so "abc" becomes abc plus
        // five (char) 1 and encodes to 16 characters.
        table = new jwEncipher().getKey();
        /**
         * 以控制字符(char)1将口令补足到8位
         */
        for (; passwd.length() < 8; passwd = passwd + (char) 1);
        encoded = "";
        int i = 0;
        for (i = 0; i <= passwd.length() - 1; i++)
        {
            /**
             * 选取加密因子，使得加密字段里不包含 | ' , 等特殊字符。
             */
            char encipher = ' ';
            char code = ' ';
            //乱数因子

            do
            {
                // Draws a factor from 0 to 100 and steps it down until the XOR result is at most
                // 90. The draw is repeated until the factor lies strictly between '#' and 'z',
                // neither output character is a pipe, quote or comma, and indexOf finds the code
                // at that same index, so DecodePasswd can recover the character.
                encipher = (char) Math.rint(Math.random() * 100);
                //选择因子
                for (; encipher > 0 && ((encipher ^ passwd.charAt(i)) < 0 || (encipher ^ passwd.charAt(i)) > 90); encipher--);
                //选取加密因子
                int codetemp = 0;
                codetemp = encipher ^ passwd.charAt(i);
                if (codetemp > 93)
                    code = 0;
                else
                    code = table.charAt(codetemp);
            }
            while (!((encipher > '#') & (encipher < 'z') & (encipher != '|') & (encipher != '\'') & (encipher != ',') & (code != '|') & (code != '\'') & (code != ',') & (table.indexOf(code) == (encipher ^ passwd.charAt(i)))));

            code = 0;
            //编码加密
            code = table.charAt(encipher ^ passwd.charAt(i));

            encoded = encoded + encipher + code;
        }
        result = encoded;
        return result;
    }

    /**
     * 方法说明：密码解密
     *
     * @param passwd 加密后的口令
     * @return 明文口令
     */
    public static String DecodePasswd(String passwd)
    {
        String result = new String();
        String table = new String();
        if (passwd == null || passwd.length() == 0)
            return "";
        table = new jwEncipher().getKey();
        // An odd-length input gets a '?' appended so that its final lone character still forms a
        // pair.
        if (passwd.length() % 2 == 1)
            passwd = passwd + "?";
        result = "";
        int i;
        for (i = 0; i <= passwd.length() / 2 - 1; i++)
        {
            char ctemp = passwd.charAt(i * 2);
            int n = table.indexOf(passwd.charAt(i * 2 + 1));
            result = result + (char) (ctemp ^ n);
        }
        // The padding begins at the first (char) 1; when that character is at index 0, the whole
        // string is returned.
        i = result.indexOf((char) 1);
        if (i > 0)
            return result.substring(0, i);
        return result;
    }

}
