<%@include file="/WEB-INF/jspf/top.jspf"%><h3>编辑任务</h3>
</body></html>
