<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Powder plant" />
<%@ include file="header.jspf" %>
<c:set var="entries" value="${powderData}" /><c:set var="folder" value="powderplant" />
<%@ include file="entries.jspf" %>
<h2>References</h2>
<%@ include file="references.jspf" %>
<%@ include file="footer.jspf" %>
