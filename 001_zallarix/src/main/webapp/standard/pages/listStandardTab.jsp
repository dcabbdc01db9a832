<%@include file="/WEB-INF/jspf/top.jspf"%><h3>表标准</h3>
</body></html>
