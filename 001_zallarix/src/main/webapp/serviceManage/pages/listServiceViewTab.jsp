<%@include file="/WEB-INF/jspf/top.jspf"%><h3>服务查看</h3>
</body></html>
