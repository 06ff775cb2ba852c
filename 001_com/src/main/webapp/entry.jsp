<%-- The second page of a program: the variforms the program shows on its page two. --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="/WEB-INF/mobile.tld" prefix="m" %>
<f:view>
<html>
<head>
<title>Program</title>
<%@ include file="/WEB-INF/mobile.jspf" %>
</head>
<body>
<h:form id="framework">
  <m:csrfToken/>
  <m:menuBar id="menubar" pageId="two" binding="#{userEntryController.menuBar}"/>
  <h:outputText value="#{userEntryController.messageCollector}" escape="false"/>
  <m:page id="page" pageId="two" binding="#{userEntryModel.page}"/>
</h:form>
</body>
</html>
</f:view>
