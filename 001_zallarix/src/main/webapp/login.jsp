<%@include file="/WEB-INF/jspf/top.jspf"%><h3>登录</h3>
<p><s:property value="#request.err"/><s:if test="#session.beforeUser!=null"> <s:property value="#session.beforeUser.EMID"/> 已登录，不能重复登录!</s:if></p>
<form action="login" method="post">
用户名 <input name="loginusername"/> 密码 <input type="password" name="loginuserpass"/>
<s:if test="#session.yzm!=null">验证码 <input name="loginyzm" size="4"/><img src="image.jsp"/></s:if>
<input type="submit" value="登录"/></form></body></html>
