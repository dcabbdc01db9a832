<%@include file="/WEB-INF/jspf/top.jspf"%><h3>角色</h3>
</body></html>
