<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Product" />
<%@ include file="menu.jspf" %>
<form method="post" action="${pageContext.request.contextPath}/productenquiry">
	<input type="hidden" name="imgsrc" value="">
	<p><label>Product <input type="text" name="inputProduct" required></label></p>
	<p><label>Name <input type="text" name="name" required></label></p>
	<p><label>Mobile <input type="tel" name="inputMobile" required></label></p>
	<p><label>Email <input type="email" name="inputEmail" required></label></p>
	<p><label>Message <textarea name="message"></textarea></label></p>
	<p><button type="submit">Send enquiry</button></p>
</form>
</body>
</html>
