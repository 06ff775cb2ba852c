<%@ page contentType="text/html; charset=UTF-8" import="com.talbero.security.business.sso.AppInfo,org.apache.commons.lang.StringEscapeUtils" %>
<%-- posts the session's token and code to the application's callback (SSOResponseHandlerServlet) --%>
<%
  AppInfo app = (AppInfo) session.getAttribute("appInfo");
  String[][] fields = {{(String) request.getAttribute("ssoTokenParameter"), (String) session.getAttribute("token")},
                       {(String) request.getAttribute("ssoCodeParameter"), (String) session.getAttribute("code")}};
%>
<html>
<body onload="document.forms[0].submit()">
<form method="post" action="<%= StringEscapeUtils.escapeHtml(app.getCallbackUrl()) %>">
<% for (String[] field : fields) { if (field[1] != null) { %>
  <input type="hidden" name="<%= StringEscapeUtils.escapeHtml(field[0]) %>" value="<%= StringEscapeUtils.escapeHtml(field[1]) %>"/>
<% } } %>
</form>
</body>
</html>
