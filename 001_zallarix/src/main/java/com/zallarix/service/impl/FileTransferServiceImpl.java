/*
 * Receives and serves files over Axis2 SOAP, keeping every path inside one base directory. Both
 * operations scan the request element's children by local name, ignoring case, and check tokenId
 * through ServiceManager.activeToken before touching the disk. Each path is then resolved by
 * inDefaultPath against the base that getDefaultPath reads from, or first writes to, a properties
 * file under WEB-INF. upload writes the attached binary to disk and answers with the stored file
 * name; download answers with the file wrapped as a binary text node.
 */
package com.zallarix.service.impl;

import com.zallarix.service.FileTransferService;
import com.zallarix.service.common.ServiceException;
import com.zallarix.service.security.ServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMText;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.commons.lang.StringUtils;

/**
 * 文件传输服务接口实现类
 */
public class FileTransferServiceImpl implements FileTransferService {

	/**
	 * Needs fileContent and fileType children, and reads fileName, filePath and tokenId too; the
	 * token must allow the fully qualified service name plus "_upload" with page size "1", so the
	 * stored limit must be at least 1. Returns ns:response holding "name.type".
	 */
	@Override
	public OMElement upload(OMElement element) throws ServiceException {

		// 获取上下文
		MessageContext context = MessageContext.getCurrentMessageContext();
		// 获取HttpServletRequest
		HttpServletRequest request = (HttpServletRequest) context
				.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);

		OMElement _fileContent = null;
		OMElement _fileName = null;
		OMElement _fileType = null;
		OMElement _filePath = null;
		OMElement _tokenId = null;
		String ret_filename = "";

		// Namespaces are ignored, and a later child with the same local name replaces an earlier
		// one, so the last one wins.
		Iterator _iterator = element.getChildElements();
		while (_iterator.hasNext()) {
			OMElement _ele = (OMElement) _iterator.next();
			if (_ele.getLocalName().equalsIgnoreCase("fileContent")) {
				_fileContent = _ele;
			}
			if (_ele.getLocalName().equalsIgnoreCase("fileName")) {
				_fileName = _ele;
			}
			if (_ele.getLocalName().equalsIgnoreCase("fileType")) {
				_fileType = _ele;
			}
			if (_ele.getLocalName().equalsIgnoreCase("filePath")) {
				_filePath = _ele;
			}
			if (_ele.getLocalName().equalsIgnoreCase("tokenId")) {
				_tokenId = _ele;
			}
		}
		// A missing tokenId stays null, which checkToken rejects as blank, giving ServiceException
		// 12005.
		String tokenId = null;
		if (_tokenId != null) {
			tokenId = _tokenId.getText();
		}
		ServiceManager.activeToken(tokenId, FileTransferService.class.getName()
				+ "_upload", "1");

		System.out.println("调用上传..");
		if (_fileContent == null || _fileType == null) {
			try {
				// The AxisFault is thrown and caught at once only so its message is carried into
				// ServiceException 12006.
				throw new AxisFault("Either Image or FileName is null");
			} catch (AxisFault e) {
				e.printStackTrace();
				throw new ServiceException(12006L, e.getMessage());
			}
		}

		// The binary payload must be the first child node of fileContent; its DataHandler is read
		// below.
		OMText binaryNode = (OMText) _fileContent.getFirstOMChild();

		String fileName = _fileName.getText();
		// The name "UUID", in any case, is swapped for a random UUID string, so "uuid" with type
		// "png" is stored as "<random-uuid>.png".
		if (StringUtils.isNotEmpty(fileName)
				&& StringUtils.equalsIgnoreCase(fileName, "UUID")) {
			fileName = UUID.randomUUID().toString();
		}
		String fileType = _fileType.getText();
		String storeDir = _filePath.getText();
		String defaultPath = getDefaultPath(request);
		// A filePath of "UUID" stores the file directly in the base directory.
		if (StringUtils.isNotEmpty(storeDir)
				&& StringUtils.equalsIgnoreCase(storeDir, "UUID")) {
			storeDir = defaultPath;
		}
		// A relative storeDir hangs off the base; any directory outside it throws 12008 before
		// mkdirs runs.
		storeDir = inDefaultPath(defaultPath, storeDir);
		File dir = new File(storeDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Checked again because fileName and fileType may hold separators or "..". Example: base
		// /app/uploadFile/file, filePath "docs", name "a", type "txt" gives
		// /app/uploadFile/file/docs/a.txt.
		String filePath = inDefaultPath(defaultPath, storeDir + "/" + fileName + "." + fileType);
		ret_filename = fileName + "." + fileType;
		File uploadFile = new File(filePath);
		System.out.println("The element for uploadFile: " + filePath);
		DataHandler actualDH = (DataHandler) binaryNode.getDataHandler();
		// An existing file with the same name is overwritten; the stream closes even on error, and
		// both failure types map to 12007.
		try (FileOutputStream imageOutStream = new FileOutputStream(uploadFile)) {
			actualDH.writeTo(imageOutStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new ServiceException(12007L, e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new ServiceException(12007L, e.getMessage());
		}

		QName MY_QNAME = new QName("http://impl.service.zallarix.com", "response",
				"ns");
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMElement ele = fac.createOMElement(MY_QNAME);
		ele.setText(ret_filename);

		return ele;
	}

	/**
	 * Uses the same child scan and checks the token against the service name plus "_download". The
	 * path is filePath/name.type, confined to the base. FileDataSource does not open the file
	 * here; it is read only when its stream is requested as the response is written.
	 */
	@Override
	public OMElement download(OMElement element) throws ServiceException {

		OMElement _filePath = null;
		OMElement _fileName = null;
		OMElement _fileType = null;
		OMElement _tokenId = null;

		Iterator _iterator = element.getChildElements();
		while (_iterator.hasNext()) {
			OMElement _ele = (OMElement) _iterator.next();
			if (_ele.getLocalName().equalsIgnoreCase("filePath")) {
				_filePath = _ele;
			}
			if (_ele.getLocalName().equalsIgnoreCase("fileName")) {
				_fileName = _ele;
			}
			if (_ele.getLocalName().equalsIgnoreCase("fileType")) {
				_fileType = _ele;
			}
			if (_ele.getLocalName().equalsIgnoreCase("tokenId")) {
				_tokenId = _ele;
			}
		}
		
		String tokenId = null;
		if (_tokenId != null) {
			tokenId = _tokenId.getText();
		}
		ServiceManager.activeToken(tokenId, FileTransferService.class.getName()
				+ "_download", "1");
		
		System.out.println("The element for download: " + element);
		String local_filePath = _filePath.getText();
		String fileName = _fileName.getText();
		String fileType = _fileType.getText();

		String filePath = inDefaultPath(getDefaultPath((HttpServletRequest) MessageContext.getCurrentMessageContext()
				.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST)), local_filePath + "/" + fileName + "." + fileType);
		System.out.println("The filePath for download: " + filePath);
		FileDataSource dataSource = new FileDataSource(filePath);
		DataHandler expectedDH = new DataHandler(dataSource);
		QName MY_QNAME = new QName("http://impl.service.zallarix.com", "response",
				"ns");
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMElement ele = fac.createOMElement(MY_QNAME);
		// Passing true marks the text as optimizable, so Axiom may send the data as an attachment,
		// not inline base64.
		OMText textData = fac.createOMText(expectedDH, true);
		ele.addChild(textData);

		return ele;
	}

	/**
	 * 读取配置文件路径路径 配置文件不存在就创建 key 为default_Path
	 */
	private String getDefaultPath(HttpServletRequest request) {
		// Fallback base: the real path of uploadFile/file in the web app. It is used and saved
		// when the properties file is missing or default_Path is empty.
		String defaultPath = request.getSession().getServletContext()
				.getRealPath("uploadFile/file");

		String confFilePath = request
				.getSession()
				.getServletContext()
				.getRealPath("WEB-INF/conf/service/service.properties");

		Properties config = new Properties();
		File file = new File(confFilePath);
		// I/O errors are printed and swallowed, so the caller still gets the fallback path.
		try {
			if (!file.exists()) {
				config.setProperty("default_Path", defaultPath);
				try (FileOutputStream out = new FileOutputStream(confFilePath)) {
					config.store(out, "");
				}
			} else {
				try (FileInputStream in = new FileInputStream(confFilePath)) {
					config.load(in);
				}
				if (StringUtils.isNotEmpty(config.getProperty("default_Path"))) {
					defaultPath = config.getProperty("default_Path");
				} else {
					config.setProperty("default_Path", defaultPath);
					try (FileOutputStream out = new FileOutputStream(confFilePath)) {
						config.store(out, "");
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return defaultPath;
	}

	/**
	 * 文件路径须在默认目录(default_Path)之内, 相对路径从默认目录算起
	 */
	private String inDefaultPath(String defaultPath, String path) throws ServiceException {
		// Absolute paths are kept as given and relative ones start at the base. Both are made
		// canonical, so ".." and links resolve before the prefix test. With base /data, "a/../b"
		// gives /data/b and passes, but "../etc" fails. The added separator stops /data2 from
		// counting as inside /data. A failed canonicalisation also ends in 12008.
		File base = new File(defaultPath);
		File file = new File(path).isAbsolute() ? new File(path) : new File(base, path);
		try {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			if (filePath.equals(basePath) || filePath.startsWith(basePath + File.separator)) {
				return filePath;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		throw new ServiceException(12008L, "Invalid file path(" + path + "),it must lie in the default path.");
	}
}
