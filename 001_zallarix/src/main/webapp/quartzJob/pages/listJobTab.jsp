<%@include file="/WEB-INF/jspf/top.jspf"%><h3>任务管理</h3>
</body></html>
