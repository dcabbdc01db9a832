package com.zallarix.service;

import com.zallarix.service.common.ServiceException;

import org.apache.axiom.om.OMElement;

/**
 * @Description 文件传输接口
 */

public interface FileTransferService {

	/**
	 * @Description 上传
	 */
	public OMElement upload(OMElement ele) throws ServiceException;

	/**
	 * @Description 下载
	 */
	public OMElement download(OMElement ele) throws ServiceException;

}
