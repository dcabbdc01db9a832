<%@include file="/WEB-INF/jspf/top.jspf"%><h3>服务日志</h3>
</body></html>
