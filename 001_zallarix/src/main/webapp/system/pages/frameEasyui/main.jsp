<%@include file="/WEB-INF/jspf/top.jspf"%><h3>主页</h3>
<p>系统: <a href="interim?url=user">用户</a> <a href="interim?url=depart">部门</a> <a href="interim?url=group">用户组</a>
<a href="interim?url=module">模块</a> <a href="interim?url=moduleType">模块类型</a> <a href="interim?url=log">日志</a>
<a href="interim?url=modipass">修改密码</a> <a href="interim?url=sobj">对象状态</a> <a href="backOpe">后台管理</a></p>
<p>界面: <a href="view_userTab">用户</a> <a href="view_roleTab">角色</a> <a href="view_groupTab">用户组</a>
<a href="view_moduleTab">模块</a> <a href="view_moduletypeTab">模块类型</a> <a href="view_logTab">登录日志</a>
<a href="view_log4jTab">系统日志</a> <a href="view_logBusinessTab">业务日志</a> <a href="view_onlineUserTab">在线用户</a>
<a href="view_cacheTab">缓存</a> <a href="view_cacheKeyTab">缓存键</a> <a href="about_license">关于</a></p>
<p>服务: <a href="serviceInfo_listServiceTab">服务</a> <a href="serviceInfo_listUserTab">接口用户</a>
<a href="serviceInfo_listServiceChoiceTab">选择服务</a> <a href="serviceInfo_listServiceViewTab">服务查看</a>
<a href="serviceLog_listLogServiceTab">服务日志</a> <a href="quartzJob_listJobTab">任务管理</a>
<a href="quartzJob_listQuartzJob">任务列表</a> <a href="quartzJob_ManagerJob">任务调度</a>
<a href="standard_listStandardTab">表标准</a> <a href="preview_listReportTab">报表</a> <a href="preview_listReportViewTab">报表查看</a></p>
</body></html>
