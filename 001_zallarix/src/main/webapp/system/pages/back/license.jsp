<%@include file="/WEB-INF/jspf/top.jspf"%><h3>关于</h3>
<table border="1"><tr><td>软件</td><td><s:property value="editdata.LICENSEDSOFTWARE"/></td></tr><tr><td>授权单位</td><td><s:property value="editdata.LICENSINGCOMPANIES"/></td></tr>
<tr><td>许可证号</td><td><s:property value="editdata.LICENSENUMBER"/></td></tr><tr><td>类型</td><td><s:property value="editdata.TYPE"/></td></tr>
<tr><td>状态</td><td><s:property value="editdata.STATE"/></td></tr><tr><td>用户数</td><td><s:property value="editdata.USERNUMBER"/></td></tr>
<tr><td>签发日期</td><td><s:property value="editdata.ISSUEDATE"/></td></tr><tr><td>到期日期</td><td><s:property value="editdata.EXPIREDATE"/></td></tr>
<tr><td>MAC</td><td><s:property value="editdata.MACADDRESS"/></td></tr><tr><td>IP</td><td><s:property value="editdata.IPADDRESS"/></td></tr></table>
</body></html>
