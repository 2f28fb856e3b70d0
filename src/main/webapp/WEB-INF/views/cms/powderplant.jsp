<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Powder plant" />
<%@ include file="header.jspf" %>
<p><label>Domain <select name="domain"><%@ include file="domainoptions.jspf" %></select></label></p>
<h2>Entries</h2>
<form method="post" action="${ctx}/_powderplantoperation" enctype="multipart/form-data">
	<input type="hidden" name="oper" value="add">
	<p><label>Title <input type="text" name="bannertitle1"></label></p>
	<p><label>Description <textarea name="description"></textarea></label></p>
	<p><label>Image <input type="file" name="upload" accept="image/*"></label></p>
	<p><button type="submit">Add entry</button></p>
</form>
<h2>References</h2>
<form method="post" action="${ctx}/referenceoperationspowder">
	<input type="hidden" name="oper" value="add">
	<p><label>Installed at <input type="text" name="installat"></label></p>
	<p><label>Capacity <input type="text" name="capacity"></label></p>
	<p><button type="submit">Add reference</button></p>
</form>
</body>
</html>
