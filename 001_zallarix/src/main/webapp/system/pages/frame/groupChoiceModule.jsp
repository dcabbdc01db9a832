<%@include file="/WEB-INF/jspf/top.jspf"%><h3>用户组选模块</h3>
<%@include file="/WEB-INF/jspf/param.jspf"%>
</body></html>
