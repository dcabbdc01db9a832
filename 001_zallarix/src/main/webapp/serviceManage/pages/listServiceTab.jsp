<%@include file="/WEB-INF/jspf/top.jspf"%><h3>服务</h3>
</body></html>
