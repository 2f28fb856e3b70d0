<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Applications" />
<%@ include file="header.jspf" %>
<c:set var="entries" value="${applicationsData}" /><c:set var="folder" value="applications" />
<%@ include file="entries.jspf" %>
<%@ include file="footer.jspf" %>
