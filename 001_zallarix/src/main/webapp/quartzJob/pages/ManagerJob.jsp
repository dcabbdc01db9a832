<%@include file="/WEB-INF/jspf/top.jspf"%><h3>任务调度</h3>
</body></html>
