<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Key projects" />
<%@ include file="header.jspf" %>
<form method="post" action="${ctx}/projectoperation" enctype="multipart/form-data">
	<input type="hidden" name="oper" value="add">
	<p><label>Domain <select name="_domainid"><%@ include file="domainoptions.jspf" %></select></label></p>
	<p><label>Project type <input type="text" name="protype"></label></p>
	<p><label>Capacity <input type="text" name="procapacity"></label></p>
	<p><label>Location <input type="text" name="location"></label></p>
	<p><label>Image <input type="file" name="upload" accept="image/*"></label></p>
	<p><button type="submit">Add project</button></p>
</form>
</body>
</html>
