<%-- sends the browser to the application's callback, the token or code in its query (SSOResponseHandlerServlet) --%>
<% response.sendRedirect((String) request.getAttribute("redirectUrl")); %>
