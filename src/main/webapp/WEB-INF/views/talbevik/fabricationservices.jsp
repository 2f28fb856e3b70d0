<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Fabrication services" />
<%@ include file="menu.jspf" %>
</body>
</html>
