<%@include file="/WEB-INF/jspf/top.jspf"%><h3>报表</h3>
<form action="preview_preview" target="_blank">报表 uuid <input name="uuid"/><input type="submit" value="预览"/></form>
</body></html>
