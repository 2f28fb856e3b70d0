<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<title>CMS Login</title>
</head>
<body>
<h1>CMS Login</h1>
<c:if test="${tab == 'Invalid'}">
	<p class="error">Invalid username or password.</p>
</c:if>
<form method="post" action="${pageContext.request.contextPath}/cmslogin">
	<p><label>Email or mobile <input type="text" name="username" required></label></p>
	<p><label>Password <input type="password" name="password" required></label></p>
	<p><button type="submit">Login</button></p>
</form>
</body>
</html>
