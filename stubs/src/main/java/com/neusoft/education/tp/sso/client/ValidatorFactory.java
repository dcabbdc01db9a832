// Stand-in for the CAS single sign-on client, which no registry serves: hands out validators that
// speak plain HTTP to the CAS server (the Hessian protocol is not part of the stand-in; the flag is ignored).
package com.neusoft.education.tp.sso.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class ValidatorFactory {
	public static ValidatorFactory factory(boolean hessian) {
		return new ValidatorFactory();
	}

	public CheckAliveValidator getCheckAliveValidator() {
		return new CheckAliveValidator();
	}

	/** The body of a GET on url; an IOException when the server does not answer or answers with an error. */
	public static String get(String url) throws IOException {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}
}
