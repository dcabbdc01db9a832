/*
 * Splits a fixed sample string at its colon and prints both halves.
 */
package com.zallarix.service.client.remote.authority;

public class test{

	public static void main(String[] args) {
		String str = "12345678:user1";
		System.out.println(str.split(":")[0]);
		System.out.println(str.split(":")[1]);
	}
}
