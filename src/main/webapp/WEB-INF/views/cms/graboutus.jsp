<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="About us pages" />
<%@ include file="header.jspf" %>
<p><label>Domain <select name="domain"><%@ include file="domainoptions.jspf" %></select></label></p>
<form method="post" action="${ctx}/_aboutusoperation" enctype="multipart/form-data">
	<input type="hidden" name="oper" value="add">
	<p><label>Page <select name="page"><option>aboutus</option><option>whyus</option></select></label></p>
	<p><label>Title <input type="text" name="bannertitle1"></label></p>
	<p><label>Description <textarea name="description"></textarea></label></p>
	<p><label>Image <input type="file" name="upload" accept="image/*"></label></p>
	<p><button type="submit">Add entry</button></p>
</form>
</body>
</html>
