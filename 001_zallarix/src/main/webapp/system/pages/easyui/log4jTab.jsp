<%@include file="/WEB-INF/jspf/top.jspf"%><h3>系统日志</h3>
</body></html>
