<%@include file="/WEB-INF/jspf/top.jspf"%><h3>临时页</h3>
<%@include file="/WEB-INF/jspf/param.jspf"%>
</body></html>
