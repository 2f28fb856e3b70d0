<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Banners" />
<%@ include file="header.jspf" %>
<form method="post" action="${ctx}/savebanner" enctype="multipart/form-data">
	<input type="hidden" name="oper" value="add">
	<p><label>Domain <select name="_domainid"><%@ include file="domainoptions.jspf" %></select></label></p>
	<p><label>Caption position <select name="_bannerPos"><option>left</option><option>center</option><option>right</option></select></label></p>
	<p><label>Title 1 <input type="text" name="bannertitle1"></label></p>
	<p><label>Title 2 <input type="text" name="bannertitle2"></label></p>
	<p><label>Description <textarea name="bannerdesc"></textarea></label></p>
	<p><label>Image <input type="file" name="upload" accept="image/*"></label></p>
	<p><button type="submit">Add banner</button></p>
</form>
</body>
</html>
