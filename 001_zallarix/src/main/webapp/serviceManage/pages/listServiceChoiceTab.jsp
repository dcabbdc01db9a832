<%@include file="/WEB-INF/jspf/top.jspf"%><h3>选择服务</h3>
</body></html>
