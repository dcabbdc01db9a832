<%@include file="/WEB-INF/jspf/top.jspf"%><h3>在线用户</h3>
<% request.setAttribute("onlineUser", com.zallarix.business.listener.myHttpSessionAttributeListener.getSessionUser(request)); %>
<table border="1"><tr><th>EMID</th><th>姓名</th><th>部门</th><th>IP</th><th>登录时间</th></tr><s:iterator value="#request.onlineUser"><tr>
<td><s:property value="EMID"/></td><td><s:property value="EMNAME"/></td><td><s:property value="EMDEPARTNAME"/></td><td><s:property value="LOGINIP"/></td><td><s:property value="CURRENTTIME"/></td></tr></s:iterator></table>
</body></html>
