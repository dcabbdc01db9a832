<%@include file="/WEB-INF/jspf/top.jspf"%><h3>模块类型</h3>
<%@include file="/WEB-INF/jspf/param.jspf"%>
</body></html>
