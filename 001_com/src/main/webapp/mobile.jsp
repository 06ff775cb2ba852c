<%-- The login of the handheld pages: the user id and password of the login variform. --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="/WEB-INF/mobile.tld" prefix="m" %>
<f:view>
<html>
<head>
<title>Login</title>
<%@ include file="/WEB-INF/mobile.jspf" %>
</head>
<body>
<h:form id="framework">
  <m:csrfToken/>
  <h:outputText value="#{userEntryController.messageCollector}" escape="false"/>
  <m:fieldGrid id="FORM_MOBILE_LOGIN" variformId="#{userEntryController.loginForm}" binding="#{userEntryModel.fieldGrid}"/>
  <h:commandButton id="login" value="#{userEntryController.sendLabel}" action="#{userEntryController.login}"/>
</h:form>
</body>
</html>
</f:view>
