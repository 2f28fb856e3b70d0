<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Gallery" />
<%@ include file="header.jspf" %>
<form method="post" action="${ctx}/gallerysave" enctype="multipart/form-data">
	<p><label>Domain <select name="banCompany"><%@ include file="domainoptions.jspf" %></select></label></p>
	<p><label>Type <select name="modgaltype"><option>Image</option><option>Video</option></select></label></p>
	<p><label>New album <input type="text" name="albumnew"></label>
		<label>or existing album id <input type="text" name="modalbum"></label></p>
	<p><label>Status <select name="modstatus"><option>show</option><option>hide</option></select></label></p>
	<p><label>Images <input type="file" name="banImage" accept="image/*" multiple></label></p>
	<p><label>Video URLs (comma separated) <input type="text" name="banvideo"></label></p>
	<p><button type="submit">Save to gallery</button></p>
</form>
</body>
</html>
