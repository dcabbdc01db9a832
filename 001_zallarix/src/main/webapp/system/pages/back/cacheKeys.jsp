<%@include file="/WEB-INF/jspf/top.jspf"%><h3>缓存键: <s:property value="#parameters.CACHENAME[0]"/></h3>
<table border="1"><tr><th>键</th><th></th></tr><s:iterator value="listdata"><tr><td><s:property value="KEYID"/></td>
<td><a href="<s:url action="cache_deleteKey"><s:param name="CACHENAME" value="CACHENAME"/><s:param name="KEYID" value="KEYID"/></s:url>">删除</a></td></tr></s:iterator></table>
</body></html>
