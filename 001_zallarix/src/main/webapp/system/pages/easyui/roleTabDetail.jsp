<%@include file="/WEB-INF/jspf/top.jspf"%><h3>角色明细</h3>
<%@include file="/WEB-INF/jspf/row.jspf"%>
</body></html>
