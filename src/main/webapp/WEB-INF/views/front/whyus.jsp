<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Why us" />
<%@ include file="header.jspf" %>
<c:set var="entries" value="${aboutData}" /><c:set var="folder" value="aboutus" />
<%@ include file="entries.jspf" %>
<%@ include file="footer.jspf" %>
