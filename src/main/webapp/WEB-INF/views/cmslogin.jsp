<%@ include file="cms/login.jsp" %>
