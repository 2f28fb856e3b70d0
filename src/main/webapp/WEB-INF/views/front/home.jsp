<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Home" />
<%@ include file="header.jspf" %>
<c:forEach var="b" items="${bannerData}">
	<figure>
		<img src="${ctx}/cmsdata/img/Banners/${b.image}" alt="" width="600">
		<figcaption><strong><c:out value="${b.title1}" /></strong> <c:out value="${b.title2}" /> <c:out value="${b.sdesc}" /></figcaption>
	</figure>
</c:forEach>
<c:set var="folder" value="homeimg" />
<c:set var="entries" value="${firstsection}" />
<%@ include file="entries.jspf" %>
<c:set var="entries" value="${secondsection}" />
<%@ include file="entries.jspf" %>
<h2>Key projects</h2>
<c:forEach var="p" items="${keyprojects}">
	<section>
		<img src="${ctx}/cmsdata/img/Projects/${p.projectimage}" alt="" width="200">
		<p><c:out value="${p.projecttype}" />, <c:out value="${p.capacity}" />, <c:out value="${p.location}" /></p>
	</section>
</c:forEach>
<%@ include file="footer.jspf" %>
