<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Mailbox" />
<%@ include file="header.jspf" %>
<form method="post" action="${ctx}/_maildata">
	<p><label>Domain <select name="domain"><%@ include file="domainoptions.jspf" %></select></label></p>
	<p><button type="submit">Show mails</button></p>
</form>
</body>
</html>
