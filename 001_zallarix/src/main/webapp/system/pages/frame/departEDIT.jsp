<%@include file="/WEB-INF/jspf/top.jspf"%><h3>编辑部门</h3>
<%@include file="/WEB-INF/jspf/param.jspf"%>
</body></html>
