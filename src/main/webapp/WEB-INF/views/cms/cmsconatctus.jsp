<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Contact details" />
<%@ include file="header.jspf" %>
<form method="post" action="${ctx}/savecontact">
	<p><label>Domain <select name="domain"><%@ include file="domainoptions.jspf" %></select></label></p>
	<p><label>Address <textarea name="address"></textarea></label></p>
	<p><label>Manufacturing unit <textarea name="maddress"></textarea></label></p>
	<p><label>Head office <textarea name="haddress"></textarea></label></p>
	<p><label>Phone 1 <input type="text" name="phone1"></label>
		<label>Phone 2 <input type="text" name="phone2"></label>
		<label>Phone 3 <input type="text" name="phone3"></label></p>
	<p><label>Email 1 <input type="email" name="email1"></label>
		<label>Email 2 <input type="email" name="email2"></label>
		<label>Email 3 <input type="email" name="email3"></label></p>
	<p><label>Facebook <input type="url" name="fburl"></label>
		<label>Twitter <input type="url" name="twiturl"></label>
		<label>LinkedIn <input type="url" name="linkurl"></label></p>
	<p><button type="submit">Save contact details</button></p>
</form>
</body>
</html>
