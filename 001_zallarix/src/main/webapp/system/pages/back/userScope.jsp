<%@include file="/WEB-INF/jspf/top.jspf"%><h3>用户范围: <s:property value="u_name"/> (<s:property value="u_emid"/>)</h3>
<form action="userScope_execute"><input type="hidden" name="ls_myzd_id" value="<s:property value="#parameters.ls_myzd_id[0]"/>"/>
<select name="qxlx"><s:iterator value="scope"><option value="<s:property value="SCOPECODE"/>"<s:if test="SCOPECODE==#parameters.qxlx[0]"> selected</s:if>><s:property value="SCOPENAME"/></option></s:iterator></select><input type="submit" value="查看"/></form>
<s:if test="u_emid!=null"><form action="userScope_save" method="post" onsubmit="var v=[];this.querySelectorAll('[name=u]:checked').forEach(function(c){v.push(c.value)});this.touu.value=v">
<input type="hidden" name="ls_myzd_id" value="<s:property value="#parameters.ls_myzd_id[0]"/>"/><input type="hidden" name="qxlx" value="<s:property value="#parameters.qxlx[0]"/>"/>
<input type="hidden" name="emid" value="<s:property value="u_emid"/>"/><input type="hidden" name="touu"/>
<table border="1"><s:iterator value="department" var="d"><tr><th colspan="2"><s:property value="DEPARTNAME"/></th></tr>
<s:iterator value="loginuser"><s:if test="EMDEPART==#d.DEPARTID"><tr><td><input type="checkbox" name="u" value="<s:property value="EMID"/>"<s:if test="oldPPStr.contains(EMID)"> checked</s:if>/></td><td><s:property value="EMID"/> <s:property value="EMNAME"/></td></tr></s:if></s:iterator></s:iterator></table>
<input type="submit" value="保存"/></form></s:if>
</body></html>
