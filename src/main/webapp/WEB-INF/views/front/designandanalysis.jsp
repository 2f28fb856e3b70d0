<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Design and analysis" />
<%@ include file="header.jspf" %>
<p>Design and analysis of process plants.</p>
<%@ include file="footer.jspf" %>
