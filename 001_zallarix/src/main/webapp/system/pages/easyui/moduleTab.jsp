<%@include file="/WEB-INF/jspf/top.jspf"%><h3>模块</h3>
</body></html>
