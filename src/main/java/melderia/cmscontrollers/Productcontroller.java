/*
 * Serves the CMS pages and JSON endpoints for product categories and products. A GET handler
 * renders the product grid page with its jqGrid column model, and POST handlers list, add, edit,
 * re-status and delete categories and products through the injected DAOs. Each JSON handler starts
 * a JSONObject with an error "message", switches it to "Success" only after the DAO work it
 * depends on has run, and returns it as a string. Handlers that check the session answer "login",
 * or redirect, when no "UID" attribute is present. Uploaded images are written into the webapp's
 * cmsdata/img folders under generated names, and only those names are stored, on the category or
 * in image records keyed by product id. Every handler catches all exceptions and prints them, so
 * the client sees a failure only as the unchanged error message, while the class-level
 * @Transactional makes Spring run each handler call inside a transaction.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblProductimageDAO;
import melderia.dao.TblProductlistDAO;
import melderia.dao.TblpproductcatDAO;
import melderia.model.TblProductcategory;
import melderia.model.TblProductimage;
import melderia.model.TblProducts;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.json.simple.JSONArray;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

/**
 * product controller for product categories and products of the cms
 */
@Controller
@RequestMapping(value = "/")
@Transactional
public class Productcontroller {
	
	/**
	 * Supplies the domain list handed to the product page as "domainList".
	 */
	@Autowired
	private DomainmasterDAO domainmasterDAO;
	
	/**
	 * Category persistence: listing all or per domain, paged grid data, lookup by id string, add,
	 * update and delete.
	 */
	@Autowired
	private TblpproductcatDAO tblpproductcatDAO;
	
	/**
	 * Product persistence, used like the category DAO: paged grid data with a where clause built
	 * here, lookup by id string, add, update and delete.
	 */
	@Autowired
	private TblProductlistDAO tblproductlistDAO;
	
	/**
	 * Image records for products; each holds a generated file name plus product and domain ids,
	 * and is found again through checkByProduct when its product is deleted.
	 */
	@Autowired
	private TblProductimageDAO tblproductimageDAO;
	

	 

	/**
	 * Renders cms/productpage for a logged-in user and hands the view the domains, the grid
	 * headers and the grid column model. Without a "UID" in the session it redirects to the CMS
	 * login instead.
	 */
	@RequestMapping(value = "cmsproductpage", method = RequestMethod.GET)
	public ModelAndView cmsproductpage(ModelAndView model, HttpServletRequest request) {
		try {

			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {

				JSONArray domainData = domainmasterDAO.allDomains();
				model.addObject("domainList", domainData);
				// Built as "id:title" pairs joined by ";". For example, categories 3 "Pumps" and 5
				// "Fans" give "3:Pumps;5:Fans". The first pair goes in without a separator because
				// the string is still blank at that point.
				String prodcategory="";
				// Called with an empty domain argument; the result only feeds the Category
				// column's select options below.
				List<TblProductcategory> prodCat=tblpproductcatDAO.allCategories("");
				if(prodCat.size()>0)
				{
					for(TblProductcategory prodcat:prodCat)
					{
						if(prodcategory.trim().length()>0)
						{
							prodcategory+=";"+prodcat.getId()+":"+prodcat.getTitle();
						}else{
							prodcategory=prodcat.getId()+":"+prodcat.getTitle();
						}
					}
				}
				System.out.println("prodcategory="+prodcategory);

				// The two arrays run in parallel: the n-th header labels the n-th column model
				// entry, so a column that is added, removed or moved must change both at the same
				// place. Each header carries its own single quotes inside the string, as in
				// 'Action'.
				JSONArray jqGridHeader = new JSONArray();
				JSONArray jqgridColModal = new JSONArray();
				// action
				JSONObject editoptions = new JSONObject();
				// Each column gets a fresh JSONObject assigned to obj before its keys are set, so
				// entries already added to the column model are not changed by later puts.
				JSONObject obj=new JSONObject();
				// Action column, 120 wide. Like every column here it is not editable, sortable,
				// searchable or frozen.
				jqGridHeader.add("'Action'");
				obj.put("name", "act");
				obj.put("index", "act");
				obj.put("align", "center");
				obj.put("width", "120");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// id
				jqGridHeader.add("'ID'");
				obj=new JSONObject();
				obj.put("name", "id");
				obj.put("index", "id");
				obj.put("align", "center");
				obj.put("width", "50");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// Image
				jqGridHeader.add("'Image'");
				obj=new JSONObject();
				obj.put("name", "image");
				obj.put("index", "image");
				obj.put("align", "center");
				obj.put("width", "150");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// category name
				jqGridHeader.add("'Category'");
				obj=new JSONObject();
				obj.put("name", "catid");
				obj.put("index", "catid");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				// The select search type, edit type and formatter let the grid show a category
				// title for the numeric catid, looked up in editoptions.value.
				obj.put("stype", "select");
				obj.put("edittype", "select");
				obj.put("formatter", "select");
				editoptions=new JSONObject();
				// Prepends an option with an empty key, so with the categories above the value
				// becomes ":Category;3:Pumps;5:Fans".
				editoptions.put("value",prodcategory==null?":Category":":Category;"+prodcategory);
				obj.put("editoptions", editoptions);

				jqgridColModal.add(obj);
				
				// Product title
				jqGridHeader.add("'Product Name'");
				obj=new JSONObject();
				obj.put("name", "prodtitle");
				obj.put("index", "prodtitle");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// brand
				jqGridHeader.add("'Brand'");
				obj=new JSONObject();
				obj.put("name", "brand");
				obj.put("index", "brand");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// driven
				jqGridHeader.add("'Driven'");
				obj=new JSONObject();
				obj.put("name", "driven");
				obj.put("index", "driven");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// design
				jqGridHeader.add("'Design'");
				obj=new JSONObject();
				obj.put("name", "design");
				obj.put("index", "design");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				
				// capacity
				jqGridHeader.add("'Capacity'");
				obj=new JSONObject();
				obj.put("name", "capacity");
				obj.put("index", "capacity");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// agarde
				jqGridHeader.add("'Automatic Grade'");
				obj=new JSONObject();
				obj.put("name", "agarde");
				obj.put("index", "agarde");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// bmaterial
				jqGridHeader.add("'Body Material'");
				obj=new JSONObject();
				obj.put("name", "bmaterial");
				obj.put("index", "bmaterial");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// mtemp
				jqGridHeader.add("'Max Temperature'");
				obj=new JSONObject();
				obj.put("name", "mtemp");
				obj.put("index", "mtemp");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// powerw
				jqGridHeader.add("'Power(W)'");
				obj=new JSONObject();
				obj.put("name", "powerw");
				obj.put("index", "powerw");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// weight
				jqGridHeader.add("'Weight'");
				obj=new JSONObject();
				obj.put("name", "weight");
				obj.put("index", "weight");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// bcast
				jqGridHeader.add("'Body Material Cast Iron'");
				obj=new JSONObject();
				obj.put("name", "bcast");
				obj.put("index", "bcast");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// diameter
				jqGridHeader.add("'Diameter'");
				obj=new JSONObject();
				obj.put("name", "diameter");
				obj.put("index", "diameter");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// feedrate
				jqGridHeader.add("'Feed Rate Range'");
				obj=new JSONObject();
				obj.put("name", "feedrate");
				obj.put("index", "feedrate");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// workpres
				jqGridHeader.add("'Work Pressure'");
				obj=new JSONObject();
				obj.put("name", "workpres");
				obj.put("index", "workpres");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// fuel
				jqGridHeader.add("'Fuel'");
				obj=new JSONObject();
				obj.put("name", "fuel");
				obj.put("index", "fuel");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// ibr
				jqGridHeader.add("'IBR Approved'");
				obj=new JSONObject();
				obj.put("name", "ibr");
				obj.put("index", "ibr");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// filter
				jqGridHeader.add("'Filteration'");
				obj=new JSONObject();
				obj.put("name", "filter");
				obj.put("index", "filter");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// status
				jqGridHeader.add("'Status'");
				obj=new JSONObject();
				obj.put("name", "status");
				obj.put("index", "status");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// usecase
				jqGridHeader.add("'Usage'");
				obj=new JSONObject();
				obj.put("name", "usecase");
				obj.put("index", "usecase");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);

				// form
				jqGridHeader.add("'Form'");
				obj=new JSONObject();
				obj.put("name", "form");
				obj.put("index", "form");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// gstand
				jqGridHeader.add("'Grade Standards'");
				obj=new JSONObject();
				obj.put("name", "gstand");
				obj.put("index", "gstand");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);

				// fueltype
				jqGridHeader.add("'Fuel Type'");
				obj=new JSONObject();
				obj.put("name", "fueltype");
				obj.put("index", "fueltype");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// filterrate
				jqGridHeader.add("'Filteration Rates'");
				obj=new JSONObject();
				obj.put("name", "filterrate");
				obj.put("index", "filterrate");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);

				// dustemision
				jqGridHeader.add("'Dust Emission Concentration'");
				obj=new JSONObject();
				obj.put("name", "dustemision");
				obj.put("index", "dustemision");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// compair
				jqGridHeader.add("'Compressed Air'");
				obj=new JSONObject();
				obj.put("name", "compair");
				obj.put("index", "compair");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// dischargeorient
				jqGridHeader.add("'Discharge Orientation'");
				obj=new JSONObject();
				obj.put("name", "dischargeorient");
				obj.put("index", "dischargeorient");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// presuresuction
				jqGridHeader.add("'Pressure Over Suction'");
				obj=new JSONObject();
				obj.put("name", "presuresuction");
				obj.put("index", "presuresuction");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// gastemp
				jqGridHeader.add("'Gas Temprature'");
				obj=new JSONObject();
				obj.put("name", "gastemp");
				obj.put("index", "gastemp");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// nozalmaterial
				jqGridHeader.add("'Nozzle Material'");
				obj=new JSONObject();
				obj.put("name", "nozalmaterial");
				obj.put("index", "nozalmaterial");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// liquidgas
				jqGridHeader.add("'Liquid Gas Ratio'");
				obj=new JSONObject();
				obj.put("name", "liquidgas");
				obj.put("index", "liquidgas");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				// bulbtemp
				jqGridHeader.add("'Bulb Temparature'");
				obj=new JSONObject();
				obj.put("name", "bulbtemp");
				obj.put("index", "bulbtemp");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				
				// Description
				jqGridHeader.add("'Product Description'");
				// Both description and orgdescription columns are declared; the product save
				// handler writes only description, taken from its prdescription parameter.
				obj=new JSONObject();
				obj.put("name", "description");
				obj.put("index", "description");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				
				// original description
				jqGridHeader.add("'Product Description Org'");
				obj=new JSONObject();
				obj.put("name", "orgdescription");
				obj.put("index", "orgdescription");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);

				// imgurl
				jqGridHeader.add("'imgurl'");
				obj=new JSONObject();
				obj.put("name", "imgurl");
				obj.put("index", "imgurl");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);

				
				// domainid
				jqGridHeader.add("'Domain'");
				// Last column; the domain id is shown as stored, with no select mapping like the
				// one on the Category column.
				obj=new JSONObject();
				obj.put("name", "domainid");
				obj.put("index", "domainid");
				obj.put("align", "center");
				obj.put("width", "200");
				obj.put("editable", false);
				obj.put("sortable", false);
				obj.put("search", false);
				obj.put("frozen", false);
				jqgridColModal.add(obj);
				
				
				// Both arrays are passed to the view as JSON text rather than as array objects.
				model.addObject("jqgridColModal", jqgridColModal.toJSONString());
				model.addObject("jqGridHeader", jqGridHeader.toJSONString());
				
				// Set only after both arrays are complete; if anything above throws, the catch
				// returns the model without this view name.
				model.setViewName("cms/productpage");

			} else {
				model.setViewName("redirect:/cmslogin");
			}

		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return model;
	}
	

	/**
	 * Returns one page of categories for a domain, plus the total count, page and rows for the
	 * grid pager. Paging defaults to page 1 of 20 rows. For example, page 3 with 20 rows gives
	 * startData 40 and the limit clause " limit 40,20". The total comes from a second categoryData
	 * call with an empty limit and is the size of the returned array.
	 */
	@RequestMapping(value = "_prodcategorydata", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public String _prodcategorydata(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "error");
			
			// A blank or absent domain skips all work, leaving message "error" and no data keys.
			if(request.getParameter("domain")!=null && request.getParameter("domain").trim().length()>0)
			{
				int page=1;
				int rows=20;
				if(request.getParameter("rows")!=null && request.getParameter("rows").trim().length()>0)
				{
					// A non-numeric rows or page value throws NumberFormatException, caught below,
					// so the reply is the plain error message.
					rows=Integer.parseInt(request.getParameter("rows").trim());
				}
				if(request.getParameter("page")!=null && request.getParameter("page").trim().length()>0)
				{
					page=Integer.parseInt(request.getParameter("page").trim());
				}
				int startData=(page-1)*rows;
				String limitC=" limit "+startData+","+rows;
                JSONArray dataArr=tblpproductcatDAO.categoryData(request.getParameter("domain").trim(),limitC);
                jobj.put("productList", dataArr);
                JSONArray countArr=tblpproductcatDAO.categoryData(request.getParameter("domain").trim(),"");
                jobj.put("totalCount", countArr.size());
                jobj.put("page", page);
                jobj.put("rows", rows);
                jobj.put("message", "Success");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}
	
	/**
	 * Handles the category grid form. oper "add" creates a category and "edit" updates the one
	 * named by bid, and both take an optional image in the "upload" part. Replies "Success" only
	 * when the DAO add or update ran, "login" without a session, and otherwise "error".
	 */
	@RequestMapping(value = "_prodcatoperation", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public String _prodcatoperation(HttpServletRequest request,@RequestParam("upload") MultipartFile multipartFile) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {
				
				if(request.getParameter("oper")!=null && request.getParameter("oper").trim().length()>0)
                {
					if(request.getParameter("oper").trim().equalsIgnoreCase("add")){
						TblProductcategory prodcat=new TblProductcategory();
						// Begin File Upload
						 if (multipartFile.getOriginalFilename() != null && multipartFile.getOriginalFilename().length() > 0) 
						 { 
							 // An upload counts only when the part carries a non-empty original
							 // file name. Otherwise a new category gets no image name.
							 System.out.println("In File Upload");
							 String filePath =request.getSession().getServletContext().getRealPath("/cmsdata/img/productcat/");			
							 // The extension is the text after the last dot, so "logo.final.PNG"
							 // gives "PNG". A name without any dot makes the whole name the
							 // extension.
							 String[] fileName = multipartFile.getOriginalFilename().split("\\.");
							 String extention = fileName[fileName.length - 1];
							 System.out.println("Extention="+extention);
							 // The servlet container resolves the MIME type from the extension
							 // alone, using a dummy "upload." name; the file's bytes are not read
							 // for this.
							 String mimeType = request.getSession().getServletContext().getMimeType("upload." + extention);
							 // A missing, non-image or SVG type throws, and the catch below turns
							 // it into the error reply before anything is written or added.
							 if (mimeType == null || !mimeType.startsWith("image/") || mimeType.contains("svg")) {
								 throw new IllegalArgumentException("Unsupported file type: " + extention);
							 }
							 // The stored name is the current time in milliseconds plus the
							 // extension, so the client's file name never becomes part of the disk
							 // path.
							 String imageName = new Date().getTime() + "." + extention; 
							 File fileToCreate = new File(filePath, imageName); 
							 // transferTo writes the upload into the productcat image folder under
							 // the generated name; only that name is kept on the category.
							 multipartFile.transferTo(fileToCreate); 
							 prodcat.setImage(imageName); 
						 }
						 
						 // The title comes from the bannertitle1 parameter; a blank value leaves
						 // it unset.
						 if(request.getParameter("bannertitle1")!=null && request.getParameter("bannertitle1").trim().length()>0)
						 {
							 prodcat.setTitle(request.getParameter("bannertitle1").trim());
						 }
						 if(request.getParameter("description")!=null && request.getParameter("description").trim().length()>0)
						 {
							 prodcat.setDescription(request.getParameter("description").trim());
						 }
						 if(request.getParameter("domain")!=null && request.getParameter("domain").trim().length()>0)
						 {
							 // A non-numeric domain throws NumberFormatException, and the category
							 // is not added.
							 prodcat.setDomainid(Integer.parseInt(request.getParameter("domain").trim()));
						 }
						 // New categories get equal create and update times and start with status
						 // "Show", the value the status endpoint later overwrites.
						 prodcat.setCreateDate(new Date());
						 prodcat.setUpdateDate(new Date());
						 prodcat.setStatus("Show");
						 tblpproductcatDAO.add(prodcat);
						 jobj.put("message", "Success");
					}else if(request.getParameter("oper").trim().equalsIgnoreCase("edit")){
						// Edit needs bid; without it, or when checkById finds nothing, nothing is
						// saved and the reply stays "error".
						if(request.getParameter("bid")!=null && request.getParameter("bid").trim().length()>0)
						{
							TblProductcategory prodcat=tblpproductcatDAO.checkById(request.getParameter("bid").trim());

							 if(prodcat!=null)
							 {
								 // File Upload
								 if (multipartFile.getOriginalFilename() != null && multipartFile.getOriginalFilename().length() > 0) 
								 { 
									 // Same upload rules as on add; an accepted file replaces the
									 // stored image name, and without one the current name stays.
									 System.out.println("In File Upload");
									 String filePath =request.getSession().getServletContext().getRealPath("/cmsdata/img/productcat/");			
									 String[] fileName = multipartFile.getOriginalFilename().split("\\.");
									 String extention = fileName[fileName.length - 1];
									 System.out.println("Extention="+extention);
									 String mimeType = request.getSession().getServletContext().getMimeType("upload." + extention);
									 if (mimeType == null || !mimeType.startsWith("image/") || mimeType.contains("svg")) {
										 throw new IllegalArgumentException("Unsupported file type: " + extention);
									 }
									 String imageName = new Date().getTime() + "." + extention; 
									 File fileToCreate = new File(filePath, imageName); 
									 multipartFile.transferTo(fileToCreate); 
									 prodcat.setImage(imageName); 
								 }
								 
								 // On edit, only non-blank parameters overwrite, so fields left
								 // empty in the form keep their stored values; the create date and
								 // status are not touched here.
								 if(request.getParameter("bannertitle1")!=null && request.getParameter("bannertitle1").trim().length()>0)
								 {
									 prodcat.setTitle(request.getParameter("bannertitle1").trim());
								 }
								 if(request.getParameter("description")!=null && request.getParameter("description").trim().length()>0)
								 {
									 prodcat.setDescription(request.getParameter("description").trim());
								 }
								 if(request.getParameter("domain")!=null && request.getParameter("domain").trim().length()>0)
								 {
									 prodcat.setDomainid(Integer.parseInt(request.getParameter("domain").trim()));
								 }
								 prodcat.setUpdateDate(new Date());
								 tblpproductcatDAO.update(prodcat);
								 jobj.put("message", "Success");
							 }
						}
					}else if(request.getParameter("oper").trim().equalsIgnoreCase("del")){
						// Category deletion goes through deleteProject, which takes the same oper
						// and id parameters.
						if(request.getParameter("id")!=null && request.getParameter("id").trim().length()>0)
						{
							System.out.println("ids="+request.getParameter("id").trim());
						}
					}
                	
                }

			}else{
				jobj.put("message", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}
	/**
	 * Deletes the categories listed in the comma-separated id parameter, such as "3,5,9", with one
	 * checkById and delete per id. Ids that match no category are skipped, and the reply is
	 * "Success" if at least one was deleted.
	 */
	@RequestMapping(value = "deleteProject", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public String deleteProject(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
		jobj.put("message", "error");
		HttpSession session = request.getSession();
		if (session.getAttribute("UID") != null) 
		{
		    // oper must equal "del", ignoring case. A missing oper makes trim throw inside the
		    // try, so the reply is "error".
		    if(request.getParameter("oper").trim().equalsIgnoreCase("del")){
		    	if(request.getParameter("id")!=null && request.getParameter("id").trim().length()>0)
				 {
					String[] ids=request.getParameter("id").trim().split(",");
					for(String id:ids)
					{
					 TblProductcategory tabProd =tblpproductcatDAO.checkById(id);
					 if(tabProd!=null)
					 {		
						 tblpproductcatDAO.delete(tabProd);
					     jobj.put("message", "Success");
					 }
					}
				 }
			  }
		}else{
		 jobj.put("message", "login");
		}
		} catch (Exception e) {
		System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}
	
	/**
	 * Sets a category's status to the given text, such as the "Show" used at creation. Both refid
	 * and status must be non-blank and refid must match a category, or the reply stays "error".
	 */
	@RequestMapping(value = "_productcatstatus", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public String _productcatstatus(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {
				if(request.getParameter("refid")!=null && request.getParameter("refid").trim().length()>0 && request.getParameter("status")!=null && request.getParameter("status").trim().length()>0)
                {
					TblProductcategory tabprod=tblpproductcatDAO.checkById(request.getParameter("refid").trim());
					if(tabprod!=null)
					{
						tabprod.setStatus(request.getParameter("status").trim());
						tblpproductcatDAO.update(tabprod);
						jobj.put("message", "Success");
					}
                }
			}else{
				jobj.put("message", "login");
			}
			
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}
	
	
	/**
	 * Lists a domain's categories as {id, name} pairs for a dropdown, with both values sent as
	 * strings. A domain with no categories still replies "Success" with an empty productCatList; a
	 * blank domainid leaves "Error".
	 */
	@RequestMapping(value = "_ajaxprodcategory", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public String _ajaxprodcategory(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "Error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) 
			{
			 if(request.getParameter("domainid")!=null && request.getParameter("domainid").trim().length()>0)
             {
				List<TblProductcategory> catList=tblpproductcatDAO.allCategories(request.getParameter("domainid").trim());
	            JSONArray dataArr=new JSONArray();
	             if(catList.size()>0)
	             {
	            	 for(TblProductcategory catgory:catList)
	            	 {
	            		 JSONObject dataObj=new JSONObject();
	            		 dataObj.put("id",catgory.getId().toString());
	            		 dataObj.put("name",catgory.getTitle().toString());
	            		 dataArr.add(dataObj);
	            	 }
	             }
	            jobj.put("productCatList", dataArr);
	            jobj.put("message", "Success");
             }
			}else{
			 jobj.put("message", "login");
			}
		} catch (Exception e) {
		System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}
	
	/**
	 * Saves a product from the product form. poper "add" starts a new TblProducts, any other poper
	 * loads the one named by pbid, and the form fields are then copied onto it. The entity is
	 * stored with update when pbid is non-blank and with add otherwise. After that, each
	 * acceptable image in "produpload" is written to disk and recorded as a TblProductimage for
	 * the product.
	 */
	@RequestMapping(value = "_productoperation", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public String _productoperation(HttpServletRequest request, @RequestParam("produpload") MultipartFile[] multipartFile) {
		JSONObject jobj = new JSONObject();
		try {
            jobj.put("message", "Error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {
				TblProducts product=null;
				if(request.getParameter("poper")!=null && request.getParameter("poper").trim().length()>0){
					
					if(request.getParameter("poper").trim().equalsIgnoreCase("add")){
						product=new TblProducts();
					}else{
						product=tblproductlistDAO.checkById(request.getParameter("pbid").trim());
					}
				   
				}
				// Domain, category and name are overwritten only when supplied, so an edit that
				// leaves them blank keeps the stored values. A non-numeric domain or category
				// throws, and the reply is "Error".
				if(request.getParameter("prodDomain")!=null && request.getParameter("prodDomain").trim().length()>0)
				{
					product.setDomainid(Integer.parseInt(request.getParameter("prodDomain").trim()));
				}
				if(request.getParameter("prodCat")!=null && request.getParameter("prodCat").trim().length()>0)
				{
					product.setCatid(Integer.parseInt(request.getParameter("prodCat").trim()));
				}
				if(request.getParameter("prodname")!=null && request.getParameter("prodname").trim().length()>0)
				{
					product.setProdtitle(request.getParameter("prodname").trim());
				}
				// From brand on, a blank or missing parameter sets the attribute to null, so an
				// edit request must resend every attribute it wants to keep.
				if(request.getParameter("brand")!=null && request.getParameter("brand").trim().length()>0)
				{
					product.setBrand(request.getParameter("brand").trim());
				}else{
					product.setBrand(null);
				}
				if(request.getParameter("driven")!=null && request.getParameter("driven").trim().length()>0)
				{
					product.setDriven(request.getParameter("driven").trim());
				}else{
					product.setDriven(null);
				}
				if(request.getParameter("capacity")!=null && request.getParameter("capacity").trim().length()>0)
				{
					product.setCapacity(request.getParameter("capacity").trim());
				}else{
					product.setCapacity(null);
				}
				if(request.getParameter("agarde")!=null && request.getParameter("agarde").trim().length()>0)
				{
					product.setAgarde(request.getParameter("agarde").trim());
				}else{
					product.setAgarde(null);
				}
				if(request.getParameter("bmaterial")!=null && request.getParameter("bmaterial").trim().length()>0)
				{
					product.setBmaterial(request.getParameter("bmaterial").trim());
				}else{
					product.setBmaterial(null);
				}
				if(request.getParameter("mtemp")!=null && request.getParameter("mtemp").trim().length()>0)
				{
					product.setMtemp(request.getParameter("mtemp").trim());
				}else{
					product.setMtemp(null);
				}
				if(request.getParameter("powerw")!=null && request.getParameter("powerw").trim().length()>0)
				{
					product.setPowerw(request.getParameter("powerw").trim());
				}else{
					product.setPowerw(null);
				}
				if(request.getParameter("weight")!=null && request.getParameter("weight").trim().length()>0)
				{
					product.setWeight(request.getParameter("weight").trim());
				}else{
					product.setWeight(null);
				}
				if(request.getParameter("bcast")!=null && request.getParameter("bcast").trim().length()>0)
				{
					product.setBcast(request.getParameter("bcast").trim());
				}else{
					product.setBcast(null);
				}
				if(request.getParameter("diameter")!=null && request.getParameter("diameter").trim().length()>0)
				{
					product.setDiameter(request.getParameter("diameter").trim());
				}else{
					product.setDiameter(null);
				}
				if(request.getParameter("feedrate")!=null && request.getParameter("feedrate").trim().length()>0)
				{
					product.setFeedrate(request.getParameter("feedrate").trim());
				}else{
					product.setFeedrate(null);
				}
				if(request.getParameter("workpres")!=null && request.getParameter("workpres").trim().length()>0)
				{
					product.setWorkpres(request.getParameter("workpres").trim());
				}else{
					product.setWorkpres(null);
				}
				if(request.getParameter("fuel")!=null && request.getParameter("fuel").trim().length()>0)
				{
					product.setFuel(request.getParameter("fuel").trim());
				}else{
					product.setFuel(null);
				}
				if(request.getParameter("ibr")!=null && request.getParameter("ibr").trim().length()>0)
				{
					product.setIbr(request.getParameter("ibr").trim());
				}else{
					product.setIbr(null);
				}
				if(request.getParameter("filter")!=null && request.getParameter("filter").trim().length()>0)
				{
					product.setFilter(request.getParameter("filter").trim());
				}else{
					product.setFilter(null);
				}
				// The usage parameter fills the usecase attribute, which the grid shows as its
				// Usage column.
				if(request.getParameter("usage")!=null && request.getParameter("usage").trim().length()>0)
				{
					product.setUsecase(request.getParameter("usage").trim());
				}else{
					product.setUsecase(null);
				}
				if(request.getParameter("form")!=null && request.getParameter("form").trim().length()>0)
				{
					product.setForm(request.getParameter("form").trim());
				}else{
					product.setForm(null);
				}
				if(request.getParameter("gstand")!=null && request.getParameter("gstand").trim().length()>0)
				{
					product.setGstand(request.getParameter("gstand").trim());
				}else{
					product.setGstand(null);
				}
				// prdescription fills description; orgdescription is not set by this handler.
				if(request.getParameter("prdescription")!=null && request.getParameter("prdescription").trim().length()>0)
				{
					product.setDescription(request.getParameter("prdescription").trim());
				}else{
					product.setDescription(null);
				}
				if(request.getParameter("fueltype")!=null && request.getParameter("fueltype").trim().length()>0)
				{
					product.setFueltype(request.getParameter("fueltype").trim());
				}else{
					product.setFueltype(null);
				}
				if(request.getParameter("filterrate")!=null && request.getParameter("filterrate").trim().length()>0)
				{
					product.setFilterrate(request.getParameter("filterrate").trim());
				}else{
					product.setFilterrate(null);
				}
				if(request.getParameter("dustemision")!=null && request.getParameter("dustemision").trim().length()>0)
				{
					product.setDustemision(request.getParameter("dustemision").trim());
				}else{
					product.setDustemision(null);
				}
				if(request.getParameter("compair")!=null && request.getParameter("compair").trim().length()>0)
				{
					product.setCompair(request.getParameter("compair").trim());
				}else{
					product.setCompair(null);
				}
				if(request.getParameter("dischargeorient")!=null && request.getParameter("dischargeorient").trim().length()>0)
				{
					product.setDischargeorient(request.getParameter("dischargeorient").trim());
				}else{
					product.setDischargeorient(null);
				}
				if(request.getParameter("presuresuction")!=null && request.getParameter("presuresuction").trim().length()>0)
				{
					product.setPresuresuction(request.getParameter("presuresuction").trim());
				}else{
					product.setPresuresuction(null);
				}
				if(request.getParameter("gastemp")!=null && request.getParameter("gastemp").trim().length()>0)
				{
					product.setGastemp(request.getParameter("gastemp").trim());
				}else{
					product.setGastemp(null);
				}
				if(request.getParameter("nozalmaterial")!=null && request.getParameter("nozalmaterial").trim().length()>0)
				{
					product.setNozalmaterial(request.getParameter("nozalmaterial").trim());
				}else{
					product.setNozalmaterial(null);
				}
				if(request.getParameter("liquidgas")!=null && request.getParameter("liquidgas").trim().length()>0)
				{
					product.setLiquidgas(request.getParameter("liquidgas").trim());
				}else{
					product.setLiquidgas(null);
				}
				if(request.getParameter("bulbtemp")!=null && request.getParameter("bulbtemp").trim().length()>0)
				{
					product.setBulbtemp(request.getParameter("bulbtemp").trim());
				}else{
					product.setBulbtemp(null);
				}
				// The update time is set on both paths; the create time is set only for new
				// products below.
				product.setUpdateDate(new Date());
				// The choice between update and add follows pbid, not poper.
				if(request.getParameter("pbid")!=null && request.getParameter("pbid").trim().length()>0){
					if(product!=null)
					 {
					 tblproductlistDAO.update(product);
					 jobj.put("message", "Success");
					 }
				}else{
					// New products start with status "Show" and get their create time here.
					product.setStatus("Show");
					product.setCreateDate(new Date());
					tblproductlistDAO.add(product);
					jobj.put("message", "Success");
				}
				// Images are handled after the product is stored, and product.getId() goes into
				// both the image record and the file name.
				if (multipartFile!=null && multipartFile.length>0) {
					// i is a per-request counter appended after the timestamp and advanced only
					// for saved files. For product 12 with two images in one request, the names
					// are "12_", then the time in milliseconds, then 1 or 2, then the extension.
					int i=1;
					
					for(MultipartFile files: multipartFile)
					{
						 TblProductimage imggallery=new TblProductimage();
						// Parts with an empty original file name, such as an unused file input,
						// are ignored.
						if (files.getOriginalFilename() != null && files.getOriginalFilename().length() > 0) 
						{
							System.out.println("In File Upload="+files.getOriginalFilename());
							String filePath =request.getSession().getServletContext().getRealPath("cmsdata/img/products/");			
							String[] fileName = files.getOriginalFilename().split("\\.");
							String extention = fileName[fileName.length - 1];
							String mimeType = request.getSession().getServletContext().getMimeType("upload." + extention);
							// Same extension and MIME check as for categories, but a rejected file
							// is skipped with continue instead of failing the request, and i does
							// not advance.
							if (mimeType == null || !mimeType.startsWith("image/") || mimeType.contains("svg")) {
								continue;
							}
							String imageName = product.getId()+"_"+new Date().getTime()+i + "." + extention;
							System.out.println("Image Name="+imageName);
							File fileToCreate = new File(filePath, imageName); 
							files.transferTo(fileToCreate); 
							imggallery.setProductid(product.getId());
							imggallery.setImage(imageName);
							// The image's domain is parsed from prodDomain again, so each saved
							// image needs a numeric prodDomain.
							imggallery.setDomainid(Integer.parseInt(request.getParameter("prodDomain").trim()));
							imggallery.setCreateDate(new Date());
							imggallery.setUpdateDate(new Date());
							// Adds one image record per saved file. Images an edited product
							// already has are not removed here, so uploads on edit add to its
							// gallery.
							tblproductimageDAO.add(imggallery);
							i++;
						}
					}	
				}	
			}else{
				jobj.put("message", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}
	
	/**
	 * Returns one page of products for the grid, optionally filtered by domain and category, with
	 * total count, page and rows for the pager. Paging works as for categories: page 2 with 10
	 * rows gives " limit 10,10".
	 */
	@RequestMapping(value = "_productListData", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public String _productListData(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "Error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {
				int page=1;
                int rows=20;
                if(request.getParameter("rows")!=null && request.getParameter("rows").trim().length()>0)
                {
                	rows=Integer.parseInt(request.getParameter("rows").trim());
                }
                if(request.getParameter("page")!=null && request.getParameter("page").trim().length()>0)
                {
                	page=Integer.parseInt(request.getParameter("page").trim());
                }
                int startData=(page-1)*rows;
                String whereCond="";
                // quotes and backslashes are escaped since the values go straight into the query
                if(request.getParameter("domain")!=null && request.getParameter("domain").trim().length()>0)
				{
                	// Conditions are joined with " and " only when one is already present. Domain
                	// 4 and category 7 give " prod.domainid='4' and catid='7'"; with neither, an
                	// empty where string goes to productData.
                	if (whereCond.trim().length() > 0) {
    					whereCond += " and prod.domainid='" + request.getParameter("domain").trim().replace("\\", "\\\\").replace("'", "''") + "'";            					
    				} else {
    					whereCond = " prod.domainid='" + request.getParameter("domain").trim().replace("\\", "\\\\").replace("'", "''") + "'";
    				}
				}
                if(request.getParameter("category")!=null && request.getParameter("category").trim().length()>0)
				{
                	if (whereCond.trim().length() > 0) {
    					whereCond += " and catid='" + request.getParameter("category").trim().replace("\\", "\\\\").replace("'", "''") + "'";            					
    				} else {
    					whereCond = " catid='" + request.getParameter("category").trim().replace("\\", "\\\\").replace("'", "''") + "'";
    				}
				}
				String limitC=" limit "+startData+","+rows;
                JSONArray dataArr=tblproductlistDAO.productData(whereCond,limitC);
                jobj.put("productList", dataArr);
                // The count comes from a second, unpaged query with the same where string, taken
                // as the size of the returned array.
                JSONArray countArr=tblproductlistDAO.productData(whereCond,"");
                jobj.put("totalCount", countArr.size());
                jobj.put("page", page);
                jobj.put("rows", rows);
                jobj.put("message", "Success");
			}else{
				jobj.put("message", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}
	
	/**
	 * Sets a product's status text under the same rules as the category status handler: refid and
	 * status must be non-blank and refid must match a product.
	 */
	@RequestMapping(value = "_productstatus", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public String _productstatus(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "Error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {
				if(request.getParameter("refid")!=null && request.getParameter("refid").trim().length()>0 && request.getParameter("status")!=null && request.getParameter("status").trim().length()>0)
                {
					TblProducts product=tblproductlistDAO.checkById(request.getParameter("refid").trim());
					if(product!=null)
					{
						product.setStatus(request.getParameter("status").trim());
						tblproductlistDAO.update(product);
						jobj.put("message", "Success");
					}
                }
			}else{
				jobj.put("message", "login");
			}
			
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}

	/**
	 * Deletes the products listed in the comma-separated id parameter, trimming each id so "3, 5"
	 * works, together with their image files and image records. oper must be "del"; ids matching
	 * no product are skipped, and the reply is "Success" once any product has been deleted.
	 */
	@RequestMapping(value = "deleteProductList", method = RequestMethod.POST, produces = "application/json")
	@ResponseBody
	public String deleteProductList(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "Error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {

				if (request.getParameter("oper") != null && request.getParameter("oper").trim().length() > 0) {
					if (request.getParameter("id") != null && request.getParameter("id").trim().length() > 0
							&& request.getParameter("oper").trim().equalsIgnoreCase("del")) {
						String[] ids = request.getParameter("id").trim().split(",");
						for (String id : ids) {
							TblProducts product = tblproductlistDAO.checkById(id.trim());
							if (product != null) {
								// Images are found by the product's id as a string, before the
								// product record is removed.
								List<TblProductimage>prodimg=tblproductimageDAO.checkByProduct(product.getId().toString());
								if(prodimg.size()>0)
								{
											for(TblProductimage tblProductimage:prodimg)
                                            {
                                            	// Reset for each image, so a record with no stored
                                            	// name skips the disk step.
                                            	String imagename="";
                                            	// Each image is loaded again by its own id and is
                                            	// processed only if that lookup returns a record.
                                            	TblProductimage img=tblproductimageDAO.checkById(tblProductimage.getId().toString());
                                            	if(img!=null)
                                            	{
                                            		if(img.getImage()!=null && img.getImage().trim().length()>0)
                                            		{
                                            			imagename=img.getImage();
                                            		}
                                            		if(imagename.trim().length()>0)
                                            		{
                                            			System.out.println("Image Name="+imagename);
                                            			// The path resolves under cmsdata/img/products/, the
                                            			// folder the save handler writes into.
                                            			String filePath =request.getSession().getServletContext().getRealPath("cmsdata/img/products/"+imagename);
                                            			// File errors are caught here, so a failed disk
                                            			// delete does not stop the image record or the
                                            			// product from being deleted.
                                            			try
                                            			{
                                            				File f = new File(filePath);
                                            				System.out.println("File Exists="+f.exists());
                                            				// Only an existing regular file is deleted.
                                            				if(f.exists() && !f.isDirectory()) 
                                            				{
                                            					f.delete();
                                            				}
                                            			}catch(Exception e)
                                            			{
                                            				System.out.println("File Exception="+e);
                                            			}
                                            		}
                                            		// The image record is deleted even when it had no
                                            		// file name.
                                            		tblproductimageDAO.delete(img);
                                            	}
                                            }
								}
								// The product record is removed after all of its images.
								tblproductlistDAO.delete(product);
								jobj.put("message", "Success");
							}
						}
					}
				}
			} else {
				jobj.put("message", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}
	
	
	
}
