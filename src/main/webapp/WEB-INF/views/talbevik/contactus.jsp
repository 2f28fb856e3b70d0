<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Contact us" />
<%@ include file="menu.jspf" %>
<form method="post" action="${pageContext.request.contextPath}/sendenquiry">
	<input type="hidden" name="domainid" value="2">
	<p><label>Name <input type="text" name="name" required></label></p>
	<p><label>Email <input type="email" name="email" required></label></p>
	<p><label>Subject <input type="text" name="subject" required></label></p>
	<p><label>Message <textarea name="message" required></textarea></label></p>
	<p><button type="submit">Send enquiry</button></p>
</form>
</body>
</html>
