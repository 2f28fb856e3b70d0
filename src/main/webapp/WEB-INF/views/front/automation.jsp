<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Automation" />
<%@ include file="header.jspf" %>
<p>Automation of process plants.</p>
<%@ include file="footer.jspf" %>
