<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Career" />
<%@ include file="menu.jspf" %>
</body>
</html>
