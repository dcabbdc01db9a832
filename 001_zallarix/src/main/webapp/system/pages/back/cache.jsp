<%@include file="/WEB-INF/jspf/top.jspf"%><h3>缓存</h3>
<form action="cache_create" method="post">缓存名 <input name="CACHENAME"/><input type="submit" value="创建"/></form>
<table border="1"><tr><th>缓存名</th><th>数量</th><th></th></tr><s:iterator value="listdata"><tr>
<td><a href="<s:url action="cache_cacheKeys"><s:param name="CACHENAME" value="CACHENAME"/></s:url>"><s:property value="CACHENAME"/></a></td><td><s:property value="SIZE"/></td>
<td><a href="<s:url action="cache_shutdown"><s:param name="CACHENAME" value="CACHENAME"/></s:url>">关闭</a></td></tr></s:iterator></table>
</body></html>
