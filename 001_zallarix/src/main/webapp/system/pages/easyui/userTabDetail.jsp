<%@include file="/WEB-INF/jspf/top.jspf"%><h3>用户明细</h3>
<%@include file="/WEB-INF/jspf/row.jspf"%>
</body></html>
