<%@include file="/WEB-INF/jspf/top.jspf"%><h3>修改密码</h3>
<%@include file="/WEB-INF/jspf/param.jspf"%>
</body></html>
