<%@include file="/WEB-INF/jspf/top.jspf"%><h3>登录日志</h3>
</body></html>
