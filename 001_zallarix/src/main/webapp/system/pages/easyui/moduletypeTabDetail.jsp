<%@include file="/WEB-INF/jspf/top.jspf"%><h3>模块类型明细</h3>
<%@include file="/WEB-INF/jspf/row.jspf"%>
</body></html>
