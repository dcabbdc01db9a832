<%@include file="/WEB-INF/jspf/top.jspf"%><h3>接口用户</h3>
</body></html>
