<%@include file="/WEB-INF/jspf/top.jspf"%><h3>报表查看</h3>
<form action="preview_listReportTabPreview" target="_blank">报表 uuid <input name="uuid"/><input type="submit" value="预览"/></form>
</body></html>
