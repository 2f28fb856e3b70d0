<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="References" />
<%@ include file="header.jspf" %>
<p><label>Domain <select name="domain"><%@ include file="domainoptions.jspf" %></select></label></p>
<form method="post" action="${ctx}/referenceoperations">
	<input type="hidden" name="oper" value="add">
	<p><label>Installed at <input type="text" name="installat"></label></p>
	<p><label>Capacity <input type="text" name="capacity"></label></p>
	<p><label>Operating capacity <input type="text" name="oprcapacity"></label></p>
	<p><button type="submit">Add reference</button></p>
</form>
</body>
</html>
