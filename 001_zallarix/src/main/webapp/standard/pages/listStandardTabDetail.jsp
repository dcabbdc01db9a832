<%@include file="/WEB-INF/jspf/top.jspf"%><h3>表标准明细</h3>
<%@include file="/WEB-INF/jspf/row.jspf"%>
</body></html>
