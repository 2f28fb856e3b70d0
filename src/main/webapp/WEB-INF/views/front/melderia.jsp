<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Melderia" />
<%@ include file="header.jspf" %>
<p>Melderia process equipment.</p>
<%@ include file="footer.jspf" %>
