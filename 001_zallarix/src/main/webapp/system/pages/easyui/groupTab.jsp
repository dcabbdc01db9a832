<%@include file="/WEB-INF/jspf/top.jspf"%><h3>用户组</h3>
</body></html>
