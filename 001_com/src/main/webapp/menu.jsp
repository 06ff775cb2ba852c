<%-- The menu of the handheld pages: a button for each program the user may run. --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="/WEB-INF/mobile.tld" prefix="m" %>
<f:view>
<html>
<head>
<title>Menu</title>
<%@ include file="/WEB-INF/mobile.jspf" %>
</head>
<body>
<h:form id="framework">
  <m:csrfToken/>
  <m:menuBar id="menubar" pageId="menu" binding="#{userEntryController.menuBar}"/>
  <h:outputText value="#{userEntryController.messageCollector}" escape="false"/>
  <m:selectionList id="programs" listKey="#{userEntryController.programMenu}" displayType="buttons"/>
</h:form>
</body>
</html>
</f:view>
