<%@include file="/WEB-INF/jspf/top.jspf"%><h3>缓存</h3>
<p><a href="cache_cache">缓存列表</a></p>
</body></html>
