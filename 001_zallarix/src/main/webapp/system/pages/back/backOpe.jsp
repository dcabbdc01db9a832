<%@include file="/WEB-INF/jspf/top.jspf"%><h3>后台管理</h3>
<p><a href="interim?url=user">用户</a> <a href="interim?url=depart">部门</a> <a href="interim?url=group">用户组</a> <a href="interim?url=module">模块</a> <a href="interim?url=moduleType">模块类型</a> <a href="interim?url=log">日志</a> <a href="cache_cache">缓存</a></p>
</body></html>
