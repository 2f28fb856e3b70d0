<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Reference list" />
<%@ include file="header.jspf" %>
<%@ include file="references.jspf" %>
<%@ include file="footer.jspf" %>
