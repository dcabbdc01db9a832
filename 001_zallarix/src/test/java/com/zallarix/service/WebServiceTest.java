/*
 * Exercises the Authority, FileTransfer and test web services against the Jetty server that
 * WebTestBase starts once for the JVM. token authenticates through the generated
 * AuthorityServiceStub and returns the session id, and refused turns an expected service fault
 * into its error number. request builds an Axiom element in the impl namespace from name/value
 * pairs, and upload adds an MTOM-optimised fileContent child to such an element. transfer sends
 * either element to FileTransferService with MTOM on. All three test methods share the server and
 * its in-memory database.
 */
package com.zallarix.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallarix.business.SystemOpeBusiness;
import com.zallarix.business.comp.BusinessManager;
import com.zallarix.service.client.remote.authority.Authenticate;
import com.zallarix.service.client.remote.authority.AuthorityServiceServiceExceptionException;
import com.zallarix.service.client.remote.authority.AuthorityServiceStub;
import com.zallarix.service.security.ServiceManager;
import com.zallarix.web.WebTestBase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMText;
import org.apache.axis2.AxisFault;
import org.apache.axis2.Constants;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;

/** The Authority, FileTransfer and test services, called over HTTP as their clients call them. */
public class WebServiceTest extends WebTestBase {

	/**
	 * Sends the credentials to AuthorityService and returns the id of the token in the reply; a
	 * service fault propagates to the caller unchanged.
	 */
	private static String token(String user, String pass) throws Exception {
		Authenticate au = new Authenticate();
		au.setUserName(user);
		au.setPassword(pass);
		return new AuthorityServiceStub(base + "/services/AuthorityService").authenticate(au).get_return().getId();
	}

	/**
	 * Returns the error number carried by the fault. If authentication succeeds instead, the
	 * AssertionError is not an AuthorityServiceServiceExceptionException, so it escapes the catch
	 * and fails the test.
	 */
	private static long refused(String user, String pass) throws Exception {
		try {
			token(user, pass);
			throw new AssertionError("no fault for " + user);
		} catch (AuthorityServiceServiceExceptionException e) {
			return e.getFaultMessage().getServiceException().getErrorNumber();
		}
	}

	@Test
	public void authenticate() throws Exception {
		String id = token("service", "0000");
		assertEquals("service,127.0.0.1", ServiceManager.getSessionMap().get(id));
		// Authenticating again with the same credentials hands back the same token id rather than
		// a new one.
		assertEquals(id, token("service", "0000"));
		// A wrong password gives -2, both for a user that works with the right password and for
		// admin.
		assertEquals(-2, refused("service", "1111"));
		assertEquals(-2, refused("admin", "1111"));
		// The admin row is addressed by CODE D001, and only its REMOTE_IP is changed here.
		Map<String, Object> admin = new HashMap<String, Object>();
		admin.put("CODE", "D001");
		admin.put("REMOTE_IP", "localhost");
		SystemOpeBusiness users = BusinessManager.getBusiness(SystemOpeBusiness.class);
		users.update_user(admin);
		assertEquals(-1, refused("admin", "0000"));
		admin.put("REMOTE_IP", "127.0.0.1");
		users.update_user(admin);
		// Once REMOTE_IP equals the caller's address, the same correct password is refused with -3
		// instead.
		assertEquals(-3, refused("admin", "0000"));
	}

	/** An upload or download request: the child elements FileTransferServiceImpl reads. */
	private static OMElement request(String op, String... pairs) {
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMNamespace ns = fac.createOMNamespace("http://impl.service.zallarix.com", "ns");
		OMElement ele = fac.createOMElement(op, ns);
		// pairs alternate name and value, so an odd count fails on pairs[i + 1]. For example,
		// request("download", "tokenId", "t") gives
		// <ns:download><ns:tokenId>t</ns:tokenId></ns:download>.
		for (int i = 0; i < pairs.length; i += 2) {
			fac.createOMElement(pairs[i], ns, ele).setText(pairs[i + 1]);
		}
		return ele;
	}

	private static OMElement transfer(OMElement request) throws Exception {
		ServiceClient client = new ServiceClient();
		client.getOptions().setTo(new EndpointReference(base + "/services/FileTransferService"));
		// The SOAP action is derived from the element name, so an upload element is sent as
		// "urn:upload".
		client.getOptions().setAction("urn:" + request.getLocalName());
		client.getOptions().setProperty(Constants.Configuration.ENABLE_MTOM, Constants.VALUE_TRUE);
		OMElement response = client.sendReceive(request);
		// build() parses the whole response before it is returned, so the caller can read its
		// children and attachments afterwards.
		response.build();
		return response;
	}

	@Test
	public void uploadThenDownload() throws Exception {
		String id = token("service", "0000");
		String dir = "transfer";
		File source = new File("target/transfer-source.bin");
		// The bytes include 0xff, CR and LF, so a transfer that treated the content as text would
		// fail the array comparison below.
		byte[] bytes = {0, 1, 2, (byte) 0xff, 'z', '\r', '\n'};
		FileUtils.writeByteArrayToFile(source, bytes);
		String stored = transfer(upload(id, dir, source)).getText();
		// The server chooses the stored name and returns it as the response text. The test only
		// requires it to end with the requested type.
		assertTrue(stored, stored.endsWith(".bin"));
		assertTrue(new File("target/test-webapp/uploadFile/file/transfer/" + stored).isFile());

		// The download asks for the name without its 4-character ".bin" suffix and passes the type
		// separately, so "abc.bin" is sent as "abc" plus "bin".
		OMElement down = transfer(request("download", "tokenId", id, "filePath", dir,
				"fileName", stored.substring(0, stored.length() - 4), "fileType", "bin"));
		// The file comes back as the first child of the response, a binary text node whose
		// DataHandler streams the attachment.
		DataHandler got = (DataHandler) ((OMText) down.getFirstOMChild()).getDataHandler();
		assertArrayEquals(bytes, IOUtils.toByteArray(got.getInputStream()));

		try {
			// Even a well-formed request is rejected when its token is not known, and the fault
			// message names the invalid token.
			transfer(request("download", "tokenId", "bad", "filePath", dir, "fileName", "x", "fileType", "bin"));
			throw new AssertionError("a bad token was let through");
		} catch (AxisFault e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Invalid token"));
		}
		// a directory outside the service's folder is refused both ways
		File outside = new File("target/transfer-outside");
		try {
			transfer(upload(id, outside.getAbsolutePath(), source));
			throw new AssertionError("an upload outside the folder was let through");
		} catch (AxisFault e) {
			// The upload must be refused before anything is written, so the outside directory must
			// not have been created.
			assertTrue(e.getMessage(), e.getMessage().contains("Invalid file path") && !outside.exists());
		}
		try {
			// target/transfer-source.bin really exists at this absolute path, so the refusal must
			// come from the path check and not from a missing file.
			transfer(request("download", "tokenId", id, "filePath", new File("target").getAbsolutePath(),
					"fileName", "transfer-source", "fileType", "bin"));
			throw new AssertionError("a download outside the folder was let through");
		} catch (AxisFault e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Invalid file path"));
		}
	}

	private static OMElement upload(String id, String dir, File source) {
		// fileName is the literal "UUID", and the stored name is whatever the server returns.
		OMElement up = request("upload", "tokenId", id, "fileName", "UUID", "fileType", "bin", "filePath", dir);
		OMElement content = up.getOMFactory().createOMElement("fileContent", up.getNamespace(), up);
		// The text node is created as optimised, so with MTOM on the file travels as a binary
		// attachment rather than inline base64.
		content.addChild(up.getOMFactory().createOMText(new DataHandler(new FileDataSource(source)), true));
		return up;
	}

	@Test
	public void sayHelloAndAdd() throws Exception {
		RPCServiceClient client = new RPCServiceClient();
		client.getOptions().setTo(new EndpointReference(base + "/services/testService"));
		// The RPC call sends "a" and "b" and expects a single String back, which the service joins
		// as "Hello:a-b".
		Object[] hello = client.invokeBlocking(new QName("http://test.service.zallarix.com", "sayHello"),
				new Object[] {"a", "b"}, new Class[] {String.class});
		assertEquals("Hello:a-b", hello[0]);
		// The same service is also reached by a plain GET with query parameters, and 1 + 2 must
		// appear as an element value of 3.
		Answer add = open("/services/testService/add?a=1&b=2", null, null);
		assertTrue(add.body, add.body.contains(">3</"));
	}
}
