<%@include file="/WEB-INF/jspf/top.jspf"%><h3>用户</h3>
</body></html>
