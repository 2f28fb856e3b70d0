<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Hot air generator" />
<%@ include file="menu.jspf" %>
</body>
</html>
