/*
 * Checks that Encipher's static methods and jwEncipher's instance methods share one cipher, that a
 * four-character password encodes to 16 characters and that decoding reverses encoding over a wide
 * character set.
 */
package com.zallarix.business.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The password cipher. */
public class EncipherTest {

	@Test
	public void encipherAndJwEncipherShareOneCipher() {
		String stored = Encipher.EncodePasswd("0000");
		assertNotEquals("0000", stored);
		assertEquals(16, stored.length());
		assertEquals("0000", Encipher.DecodePasswd(stored));
		assertEquals("0000", new jwEncipher().DecodePasswd(stored));
		assertEquals("secret99", Encipher.DecodePasswd(new jwEncipher().EncodePasswd("secret99")));
	}

	@Test
	public void everyCharacterComesBackWhateverFactorIsDrawn() {
		String all = "abcxyzABCXYZ0123456789!#$%&()*+-./:;<=>?@[]^_{}~";
		for (int round = 0; round < 50; round++) {
			assertEquals(all, Encipher.DecodePasswd(Encipher.EncodePasswd(all)));
			assertEquals(all, new jwEncipher().DecodePasswd(new jwEncipher().EncodePasswd(all)));
		}
	}

	@Test
	public void authorsSampleCiphertextsDecode() {
		assertEquals("0000", new jwEncipher().DecodePasswd("?f`m?f?f[^CV67? "));
		assertEquals("0000", Encipher.DecodePasswd("?f`m?f?f[^CV67? "));
	}

	@Test
	public void emptyPasswordStaysEmpty() {
		// Empty input encodes to empty, and null decodes to empty rather than null.
		assertEquals("", Encipher.EncodePasswd(""));
		assertEquals("", Encipher.DecodePasswd(null));
	}
}
