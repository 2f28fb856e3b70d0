<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Air pollution control equipments" />
<%@ include file="menu.jspf" %>
</body>
</html>
