<%@include file="/WEB-INF/jspf/top.jspf"%><h3>缓存键</h3>
<form action="cache_cacheKeys">缓存名 <input name="CACHENAME"/><input type="submit" value="查看"/></form>
</body></html>
