<%@include file="/WEB-INF/jspf/top.jspf"%><h3>编辑用户</h3>
<%@include file="/WEB-INF/jspf/param.jspf"%>
</body></html>
