package com.zallarix.business.util;

public class jwEncipher {

	private String key = "LKJHGFDSA,./asdfghjkl123QWERTYUIOP;'qwertyuiop[]\\1234567890" +
			"-=` ZXCVBNM<>?:zxcvbnm{}|+_)(*&^%$#@!~";

	public String getKey() {
		return key;
	}

	
	public void setKey(String key) {
		this.key = key;
	}

	public jwEncipher() {
	}

	/*
	 * 使用指定密钥构造
	 */
	public jwEncipher(String newKey) {
		this.key = newKey;
	}


	public String EncodePasswd(String Password) {
        String String1 = new String("") ;
        String String3 = new String();
        int j;
        char Char1;
        char Char2;
        if(Password == null || Password.length() == 0){
        		String1 = "";
        		return String1;
        }
        String3 = getKey();
        while(Password.length() < 8){
           Password += (char)1 ;
        }
        String1 = "";
        for(j=0;j<=Password.length()-1;j++){
	          do{
	    	    	for(Char1 = (char)(int)Math.rint(Math.random()*100);Char1 > 0 && ((Char1 ^ Password.charAt(j)) < 0 || (Char1 ^ Password.charAt(j)) > 90);Char1--);
                  int tmpIndex = Char1 ^ Password.charAt(j);
                  if( tmpIndex > 93)
                      Char2 = 0;
                  else
                      Char2 = String3.charAt(tmpIndex);
	          }while((Char1 <= '#' | Char1 >= 'z' | Char1 =='|' | Char1 =='\''| Char1 ==',')
	                | (Char2 =='|' | Char2 =='\'' | Char2 ==',' | String3.indexOf(Char2) != (Char1 ^ Password.charAt(j))));
	          Char2 = String3.charAt(Char1 ^ Password.charAt(j));
	          String1 = String1 + Char1 + Char2;
		}
		return String1;
	}

    public String DecodePasswd(String Password) {
        String String1 = new String();
        String String2 = new String();
        int i;
        char Char1;
        if(Password == null || Password.length() == 0)
        	return "";
        String2 = getKey();
        if(Password.length() % 2 == 1) Password += "?";
        String1 = "";
        for(i=0;i<=Password.length()/2-1;i++){
	          Char1 = Password.charAt(i*2);
	          int tmpIndex1 = Password.charAt(i*2+1);
               	  int tmpIndex2 = String2.indexOf(tmpIndex1);
	          Char1 = (char)(Char1 ^ tmpIndex2);
	          String1 = String1 + Char1;
        }
        // 去掉编码时补齐用的 \u0001 填充
        int ii = String1.indexOf(1);
        if (ii>0) {
        	String1 = String1.substring(0,ii);
        }
        return String1;

    }
	public static void main(String[] args){
		jwEncipher e = new jwEncipher();
		String name = "" ;
		String name1 = "" ;
		System.out.println(name.hashCode());
		System.out.println(name1.hashCode());
	
	}

}
