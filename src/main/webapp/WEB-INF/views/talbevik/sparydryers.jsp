<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Spray dryers" />
<%@ include file="menu.jspf" %>
</body>
</html>
