<%@include file="/WEB-INF/jspf/top.jspf"%><h3>任务列表</h3>
</body></html>
