<%@include file="/WEB-INF/jspf/top.jspf"%><h3>用户范围</h3>
<form action="userScope_execute"><input type="hidden" name="ls_myzd_id" value="<s:property value="#parameters.ls_myzd_id[0]"/>"/>
<select name="qxlx"><option value="YBYW">一般业务</option><option value="SPGL">审批管理</option></select><input type="submit" value="查看"/></form>
</body></html>
