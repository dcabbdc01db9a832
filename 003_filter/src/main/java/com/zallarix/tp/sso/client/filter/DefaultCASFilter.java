package com.zallarix.tp.sso.client.filter;

import com.neusoft.education.tp.sso.client.CASReceipt;
import com.neusoft.education.tp.sso.client.CheckAliveValidator;
import com.neusoft.education.tp.sso.client.ValidatorFactory;
import com.neusoft.education.tp.sso.client.filter.AbstractCASFilter;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Default filter for CAS single sign-on.  Once a receipt has been validated, the user name and the receipt are
 * stored in the session.  If check-alive is enabled, an accepted receipt is checked against the CAS server on each
 * request, and the session is cleared when the check fails.  Requests without an acceptable receipt need
 * authentication unless their URL matches one of the not-force-auth URLs.
 *
 * @see AbstractCASFilter
 */
public class DefaultCASFilter extends AbstractCASFilter {
	private List ignoreAttrs;
	public DefaultCASFilter() {
		ignoreAttrs = new ArrayList();
		ignoreAttrs.add("com.neusoft.education.tp.sso.client.filter.didGateway");
	}
    /**
     * {@inheritDoc}
     */
    public boolean isNeedCASLoginOrValidate(HttpServletRequest request, HttpServletResponse response, CASReceipt receipt) {
        //check if the session is already associated with a valid receipt
    	if(receipt != null && isReceiptAcceptable(receipt)) {
    		if(checkAlive){//如果需要check-alive
    			// With checkAlive on, each request that already has an accepted receipt causes a
    			// call to the CAS check-alive URL.
    			CheckAliveValidator checker = ValidatorFactory.factory(hessian).getCheckAliveValidator();
    			checker.setCaKey(receipt.getCheckAliveKey());
        		checker.setCasCheckAliveUrl(casCheckAliveUrl);
        		try {
					if(!checker.check()){//如果check-alive没有通过
						//删除session里除忽略列表外的所有内容
						HttpSession session = request.getSession();
						// Each removal goes through the live session while its attribute-name
						// enumeration is still being read.
						Enumeration enumeration = session.getAttributeNames();
			             while (enumeration.hasMoreElements()) {
			                 String key = (String) enumeration.nextElement();
			                 // The didGateway marker is kept, so gateway state outlives a failed
			                 // check-alive while the user name and receipt are removed.
			                 if(!ignoreAttrs.contains(key)){
			                	 session.removeAttribute(key);
			                 }
			             }
			             // Returning true after clearing the session sends the request back
			             // through CAS login as if no receipt had existed.
			             return true;//未登录
					}
				} catch (Exception e) {
					log.error("can't check alive",e);
					// A failed check-alive call fails the request instead of passing it through or
					// sending it to login, and the original cause is only logged.
					throw new RuntimeException("can't check alive");
				}
    		}
    		log.trace("SSO_FILTER_RECEIPT attribute was present and acceptable - passing  request " +
    				"through filter..");
    		return false;
    	}
    	
        String url = request.getRequestURI();
        String query = request.getQueryString();
        // The query string is added so that not-force-auth patterns can match on parameters, e.g.
        // "/app/view?id=5".
        if (query != null && query.trim().length() > 0){
        	url += "?" + query;
        }
        
        //判断是否需要强制验证
        if(isUrlMatch(url,notForceAuthUrls)){
			// Matching URLs go through with no login, and then getRemoteUser() on the request
			// gives null.
			return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNeedRedirectToCAS(HttpServletRequest request, HttpServletResponse response) {
        log.debug("isNeedRedirectToCAS()");
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNeedValidate(HttpServletRequest request, HttpServletResponse response) {
        log.debug("isNeedValidate()");
        return true;
    }

	public boolean userLoginAndValidated(HttpServletRequest request, HttpServletResponse response, CASReceipt receipt) {
		//store the user name and the validated receipt in the session
		HttpSession session = request.getSession();

		//test for a null session before attempting to set values on the session
		if (session != null) {
			session.setAttribute("com.neusoft.education.tp.sso.client.filter.user", receipt.getUserName());
			session.setAttribute("com.neusoft.education.tp.sso.client.filter.receipt", receipt);
			// Clearing didGateway after a successful login means a later gateway attempt is not
			// skipped for this session.
			session.removeAttribute("com.neusoft.education.tp.sso.client.filter.didGateway");
		}

		if (log.isTraceEnabled()) {
			log.trace("validated ticket to get authenticated receipt [" + receipt + "], now passing request along filter chain.");
		}
		
		return true;
    }
}
