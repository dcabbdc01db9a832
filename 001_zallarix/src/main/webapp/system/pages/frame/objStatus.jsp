<%@include file="/WEB-INF/jspf/top.jspf"%><h3>对象状态</h3>
<%@include file="/WEB-INF/jspf/param.jspf"%>
</body></html>
