<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="pageTitle" value="Products" />
<%@ include file="header.jspf" %>
<h2>Product grid</h2>
<table border="1" id="productgrid"><thead><tr></tr></thead></table>
<script>
	var jqGridHeader = ${jqGridHeader};
	var jqgridColModal = ${jqgridColModal};
	var row = document.querySelector('#productgrid thead tr');
	jqGridHeader.forEach(function (label, i) {
		var th = document.createElement('th');
		th.textContent = label.replace(/^'|'$/g, '');
		th.title = jqgridColModal[i] ? jqgridColModal[i].name : '';
		row.appendChild(th);
	});
</script>

<h2>Add a category</h2>
<form method="post" action="${ctx}/_prodcatoperation" enctype="multipart/form-data">
	<input type="hidden" name="oper" value="add">
	<p><label>Domain <select name="domain"><%@ include file="domainoptions.jspf" %></select></label></p>
	<p><label>Title <input type="text" name="bannertitle1"></label></p>
	<p><label>Description <textarea name="description"></textarea></label></p>
	<p><label>Image <input type="file" name="upload" accept="image/*"></label></p>
	<p><button type="submit">Add category</button></p>
</form>

<h2>Add a product</h2>
<form method="post" action="${ctx}/_productoperation" enctype="multipart/form-data">
	<input type="hidden" name="poper" value="add">
	<p><label>Domain <select name="prodDomain"><%@ include file="domainoptions.jspf" %></select></label></p>
	<p><label>Category id <input type="text" name="prodCat"></label></p>
	<p><label>Product name <input type="text" name="prodname"></label></p>
	<c:forEach var="f" items="brand,driven,capacity,agarde,bmaterial,mtemp,powerw,weight,bcast,diameter,feedrate,workpres,fuel,ibr,filter,usage,form,gstand,fueltype,filterrate,dustemision,compair,dischargeorient,presuresuction,gastemp,nozalmaterial,liquidgas,bulbtemp">
		<p><label>${f} <input type="text" name="${f}"></label></p>
	</c:forEach>
	<p><label>Description <textarea name="prdescription"></textarea></label></p>
	<p><label>Images <input type="file" name="produpload" accept="image/*" multiple></label></p>
	<p><button type="submit">Add product</button></p>
</form>
</body>
</html>
