<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Applications" />
<%@ include file="header.jspf" %>
<p><label>Domain <select name="domain"><%@ include file="domainoptions.jspf" %></select></label></p>
<form method="post" action="${ctx}/_saveapplications" enctype="multipart/form-data">
	<input type="hidden" name="oper" value="add">
	<p><label>Title <input type="text" name="bannertitle1"></label></p>
	<p><label>Description <textarea name="description"></textarea></label></p>
	<p><label>Image <input type="file" name="upload"></label></p>
	<p><button type="submit">Add application</button></p>
</form>
</body>
</html>
