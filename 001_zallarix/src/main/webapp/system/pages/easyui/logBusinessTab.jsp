<%@include file="/WEB-INF/jspf/top.jspf"%><h3>业务日志</h3>
</body></html>
