/*
 * Serves a website's public pages and its JSON endpoints as a Spring MVC controller. Each GET
 * handler fills a ModelAndView with JSONArrays read from the injected DAOs, including contact
 * record "1", and names a view under front/. Two POST handlers store a site enquiry or a product
 * enquiry and send a mail, answering with a JSON message of error or Success. The metadata
 * endpoint turns a page URL into a www host through domainidfindbyName, finds that domain's id and
 * returns its page-wise and common meta data. Each handler wraps its work in a try block that
 * prints exceptions, so a failure still yields a normal response with partial data.
 */
package melderia.webcontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.SendMailDAO;
import melderia.dao.TblBannersDAO;
import melderia.dao.TblGrHomeDAO;
import melderia.dao.TblGraboutusDAO;
import melderia.dao.TblKeyprojectsDAO;
import melderia.dao.TblMailboxDAO;
import melderia.dao.TblPagewisemetaDAO;
import melderia.dao.TblProductenquiryDAO;
import melderia.dao.TblcommonmetaDAO;
import melderia.dao.TblcontactDAO;
import melderia.dao.TblgrapplicationDAO;
import melderia.dao.TblpowderplantDAO;
import melderia.dao.TblreferncesDAO;
import melderia.model.DomainMaster;
import melderia.model.TblCommonmetadata;
import melderia.model.TblMailbox;
import melderia.model.TblProductenquiry;

import java.net.URL;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;
import org.json.simple.JSONArray;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.util.HtmlUtils;

/**
 * Mapped at the root, so each handler path such as home or sendenquiry sits directly under the
 * application context.
 */
@Controller
@RequestMapping("/")
public class Homecontroller {
/**
 * Spring injects each DAO by type; the handlers only read through them, except mailboxDAO and
 * tblProductenquiryDAO, which store submissions, and sendmailDAO, which mails them.
 */
@Autowired
private	TblMailboxDAO mailboxDAO;
@Autowired
private	SendMailDAO sendmailDAO;

@Autowired
private	DomainmasterDAO domainmasterDAO;
@Autowired
private	TblKeyprojectsDAO tblkeyprojectDAO;
@Autowired
private	TblGrHomeDAO tblgrhomeDAO;
@Autowired
private	TblcontactDAO tblcontactDAO;
@Autowired
private	TblBannersDAO tblbannerDAO;
@Autowired
private TblreferncesDAO tblreferncesDAO;
@Autowired
private	TblpowderplantDAO tblpowderplantDAO;
@Autowired
private	TblgrapplicationDAO tblgrapplicationDAO;
@Autowired
private	TblGraboutusDAO tblGraboutusDAO;
@Autowired
private	TblcommonmetaDAO tblcommonmetaDAO;
@Autowired
private TblPagewisemetaDAO tblpagewiseDAO;
@Autowired
private	TblProductenquiryDAO tblProductenquiryDAO;
/**
 * Builds the home page from key projects "1", the home sections keyed Intro1 and Intro2, contact
 * "1" and banners "1"; the view name is set first, so when a DAO call throws, front/home still
 * renders with the objects added before the failure.
 */
@RequestMapping(value = "home", method = RequestMethod.GET)
public ModelAndView homelanding(ModelAndView model,HttpServletRequest request) {
		try{
			
			model.setViewName("front/home");
			JSONArray keyProjects = tblkeyprojectDAO.projectDataFront("1");
			model.addObject("keyprojects",keyProjects);
			JSONArray firstsection = tblgrhomeDAO.homeDataFront("Intro1");
			model.addObject("firstsection",firstsection);
			System.out.println("firstsection="+firstsection);
			JSONArray secondsection = tblgrhomeDAO.homeDataFront("Intro2");
			model.addObject("secondsection",secondsection);
			JSONArray contactData = tblcontactDAO.contactData("1");
			model.addObject("contactData",contactData);
			JSONArray bannerData = tblbannerDAO.bannerDataFront("1");
			model.addObject("bannerData",bannerData);
		
			// A null keyProjects throws here, after every model object has been added, so the page
			// still renders in full.
			System.out.println("Key Projects="+keyProjects.toJSONString());
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
/**
 * Loads the about section keyed "aboutus" and contact "1"; the view name is set only after both
 * queries, so an exception in either returns a model with no view name.
 */
@RequestMapping(value = "aboutus", method = RequestMethod.GET)
public ModelAndView aboutus(ModelAndView model,HttpServletRequest request) {
		try{
			
			JSONArray aboutData = tblGraboutusDAO.abouteDataFront("aboutus");
			model.addObject("aboutData",aboutData);
			JSONArray contactData = tblcontactDAO.contactData("1");
			model.addObject("contactData",contactData);
		model.setViewName("front/aboutus");
		
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
/**
 * Reuses the "aboutus" section data of the about page and renders it through the quality policy
 * view.
 */
@RequestMapping(value = "qualitypolicy", method = RequestMethod.GET)
public ModelAndView qualitypolicy(ModelAndView model,HttpServletRequest request) {
		try{
			
			JSONArray aboutData = tblGraboutusDAO.abouteDataFront("aboutus");
			model.addObject("aboutData",aboutData);
			JSONArray contactData = tblcontactDAO.contactData("1");
			model.addObject("contactData",contactData);
		model.setViewName("front/qualitypolicy");
		
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
/**
 * Same shape as aboutus, but reads the section keyed "whyus".
 */
@RequestMapping(value = "whyus", method = RequestMethod.GET)
public ModelAndView whyus(ModelAndView model,HttpServletRequest request) {
		try{
			
			JSONArray aboutData = tblGraboutusDAO.abouteDataFront("whyus");
			model.addObject("aboutData",aboutData);
			JSONArray contactData = tblcontactDAO.contactData("1");
			model.addObject("contactData",contactData);
			model.setViewName("front/whyus");
		
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
/**
 * Needs only contact record "1" besides its view.
 */
@RequestMapping(value = "designandanalysis", method = RequestMethod.GET)
public ModelAndView designandanalysis(ModelAndView model,HttpServletRequest request) {
		try{
			
			JSONArray contactData = tblcontactDAO.contactData("1");
			model.addObject("contactData",contactData);
		model.setViewName("front/designandanalysis");
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
@RequestMapping(value = "melderia", method = RequestMethod.GET)
public ModelAndView melderia(ModelAndView model,HttpServletRequest request) {
		try{
			
			JSONArray contactData = tblcontactDAO.contactData("1");
			model.addObject("contactData",contactData);
		model.setViewName("front/melderia");
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
/**
 * Combines references of type "Powder", powder plant data requested with an empty argument, and
 * contact "1".
 */
@RequestMapping(value = "powderplant", method = RequestMethod.GET)
public ModelAndView powderplant(ModelAndView model,HttpServletRequest request) {
		try{
			
			JSONArray referceData = tblreferncesDAO.referenceDataFront("Powder");
			model.addObject("referceData",referceData);
			JSONArray powderData = tblpowderplantDAO.powderplantDataFront("");
		model.addObject("powderData",powderData);
			JSONArray contactData = tblcontactDAO.contactData("1");
			model.addObject("contactData",contactData);
		model.setViewName("front/powderplant");
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
/**
 * Lists references of type "Granual" with contact "1".
 */
@RequestMapping(value = "referencelist", method = RequestMethod.GET)
public ModelAndView referencelist(ModelAndView model,HttpServletRequest request) {
		try{
			
			JSONArray referceData = tblreferncesDAO.referenceDataFront("Granual");
			model.addObject("referceData",referceData);
			JSONArray contactData = tblcontactDAO.contactData("1");
			model.addObject("contactData",contactData);
		model.setViewName("front/referencelist");
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
/**
 * Application data is fetched with no filter argument.
 */
@RequestMapping(value = "applications", method = RequestMethod.GET)
public ModelAndView applications(ModelAndView model,HttpServletRequest request) {
		try{
			
			JSONArray applicationsData = tblgrapplicationDAO.applicationDataFront();
			model.addObject("applicationsData",applicationsData);
			JSONArray contactData = tblcontactDAO.contactData("1");
			model.addObject("contactData",contactData);
		model.setViewName("front/applications");
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
/**
 * Needs only contact record "1"; as elsewhere, the view name is set after the query.
 */
@RequestMapping(value = "contactus", method = RequestMethod.GET)
public ModelAndView contactus(ModelAndView model,HttpServletRequest request) {
		try{
			
			
		JSONArray contactData = tblcontactDAO.contactData("1");
		model.addObject("contactData",contactData);
		model.setViewName("front/contactus");
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
@RequestMapping(value = "automation", method = RequestMethod.GET)
public ModelAndView automation(ModelAndView model,HttpServletRequest request) {
		try{
			
			
		JSONArray contactData = tblcontactDAO.contactData("1");
		model.addObject("contactData",contactData);
		model.setViewName("front/automation");
		}
		catch (Exception e) {
			System.out.println("Exception="+e);
		}
				return model;
}
/**
 * Allows any origin, the listed methods and headers, and lets browsers cache the preflight answer
 * for 1728000 seconds, which is 20 days; the three JSON endpoints call it before their try block,
 * so the headers are set even when processing fails.
 */
public void addCorsHeaders(HttpServletResponse response){
	response.addHeader("Access-Control-Allow-Origin", "*");
    response.addHeader("Access-Control-Allow-Methods", "POST, GET, OPTIONS, PUT, DELETE, HEAD");
    response.addHeader("Access-Control-Allow-Headers", "X-PINGOTHER, Origin, X-Requested-With, Content-Type, Accept");
    response.addHeader("Access-Control-Max-Age", "1728000");
}
/**
 * Stores a website enquiry for the domain given by domainid and mails it; without a non-blank
 * domainid nothing is stored and the response is the message error.
 */
@RequestMapping(value = "sendenquiry", method = RequestMethod.POST,produces = "application/json")
public @ResponseBody String  sendenquiry(HttpServletRequest request, HttpServletResponse response) {
	JSONObject jobj=new JSONObject();
	addCorsHeaders(response);
	try{
		
		jobj.put("message", "error");
		if(request.getParameter("domainid")!=null && request.getParameter("domainid").trim().length()>0){
			String domainname="";
			DomainMaster domain=domainmasterDAO.domainById(request.getParameter("domainid").trim());
			// An unknown domain or a blank short name leaves domainname empty, but the enquiry is
			// still stored.
			if(domain!=null && domain.getShortname()!=null && domain.getShortname().trim().length()>0){
				domainname=domain.getShortname().trim();
			}
			TblMailbox mailbox=new TblMailbox();
			if(request.getParameter("name")!=null && request.getParameter("name").trim().length()>0){
				mailbox.setName(request.getParameter("name").trim());
			}
			if(request.getParameter("email")!=null && request.getParameter("email").trim().length()>0){
				mailbox.setEmail(request.getParameter("email").trim());
			}
			
			if(request.getParameter("subject")!=null && request.getParameter("subject").trim().length()>0){
				mailbox.setPhone(request.getParameter("subject").trim());
			}
			
			if(request.getParameter("message")!=null && request.getParameter("message").trim().length()>0){
				mailbox.setMessage(request.getParameter("message").trim());
			}
			// Every stored row starts with read status New and the fixed subject Website Enquiry,
			// and both dates are set to the current time.
			mailbox.setReadStatus("New");
			// A non-numeric domainid throws here, after the domain lookup, so nothing is stored
			// and the message stays error.
			mailbox.setDomainid(Integer.parseInt(request.getParameter("domainid").trim()));
			mailbox.setSubject("Website Enquiry");
			mailbox.setCreateDate(new Date());
			mailbox.setUpdateDate(new Date());
			mailboxDAO.add(mailbox);
			// Success is reported as soon as the row is stored, before mailing; a mail failure, or
			// a null name, email, subject or message that makes trim throw, is swallowed below and
			// the response stays Success.
			jobj.put("message", "Success");
			
			try{
				sendmailDAO.Send_Web_Enquiry(request.getParameter("email").trim(),request.getParameter("name").trim(),request.getParameter("subject").trim(),request.getParameter("message").trim(),domainname);
			}
			catch (Exception e) {
			
			}
		}
		
	}
	catch (Exception e) {
		System.out.println("Exception="+e);
	}
	
	return jobj.toString();
}

/**
 * Stores a product enquiry and mails an HTML summary; unlike sendenquiry it needs no domain and
 * reports Success only when Send_Web_product_Enquiry returns true.
 */
@RequestMapping(value = "productenquiry", method = RequestMethod.POST,produces = "application/json")
public @ResponseBody String  productenquiry(HttpServletRequest request, HttpServletResponse response) {
	JSONObject jobj=new JSONObject();
	addCorsHeaders(response);
	try{
		jobj.put("message", "error");
		// "Success" is set only once the enquiry is stored and mailed; any failure leaves "error".
		try{
			// A missing or blank field stays an empty string in the mail, while the matching
			// entity field is left unset.
			String name="",phone="",email="",product="",message="";
			TblProductenquiry enquiry=new TblProductenquiry();
			if(request.getParameter("name")!=null && request.getParameter("name").trim().length()>0){
				// The name is upper-cased before both storing and mailing, so "abc def" becomes
				// "ABC DEF".
				name=request.getParameter("name").trim().toUpperCase();
				enquiry.setUsername(name);
			}
			if(request.getParameter("inputMobile")!=null && request.getParameter("inputMobile").trim().length()>0){
				phone=request.getParameter("inputMobile").trim();
				enquiry.setMobile(phone);
				
			}
			if(request.getParameter("inputEmail")!=null && request.getParameter("inputEmail").trim().length()>0){
				email=request.getParameter("inputEmail").trim();
				enquiry.setEmail(email);
			}
			
			if(request.getParameter("inputProduct")!=null && request.getParameter("inputProduct").trim().length()>0){
				product=request.getParameter("inputProduct").trim();
				enquiry.setProdunctname(product);
			}
			
			if(request.getParameter("message")!=null && request.getParameter("message").trim().length()>0){
				message=request.getParameter("message").trim();
				enquiry.setMessage(message);
			}
			
			// The image source is stored only; it never appears in the mail body.
			if(request.getParameter("imgsrc")!=null && request.getParameter("imgsrc").trim().length()>0){
				
				enquiry.setImage(request.getParameter("imgsrc").trim());
			}
			enquiry.setCreateDate(new Date());
			tblProductenquiryDAO.add(enquiry);
			// Each value is HTML-escaped because the fields are joined with br tags into HTML, so
			// a message of a<b is sent as a&lt;b.
			String mailContent="Name:- "+HtmlUtils.htmlEscape(name)+"<br /> Email:-"+HtmlUtils.htmlEscape(email)+"<br /> Phone:-"+HtmlUtils.htmlEscape(phone)+"<br />Product:-"+HtmlUtils.htmlEscape(product)+"<br /> Message:-"+HtmlUtils.htmlEscape(message)+"  ";
			if(sendmailDAO.Send_Web_product_Enquiry(mailContent)){
				jobj.put("message", "Success");
			}
		}
		catch (Exception e) {
		
		}
		
	}
	catch (Exception e) {
		System.out.println("Exception="+e);
	}
	
	return jobj.toString();
}

/**
 * Returns meta data for the site named by the domain parameter, which must be a full URL; the
 * response starts as errormsg Error with commonmeta No Data, and pageMeta plus Success are added
 * only once a domain id parses.
 */
@RequestMapping(value = "/websitesMetaData", method = RequestMethod.POST,produces = "application/json")
public @ResponseBody String  websitesMetaData(HttpServletRequest request, HttpServletResponse response) {
	addCorsHeaders(response);
	JSONObject mainObject=new JSONObject();
	try{
	mainObject.put("errormsg", "Error");
	mainObject.put("commonmeta", "No Data");
	if(request.getParameter("domain")!=null && request.getParameter("domain").trim().length()>0){
		String domainid=domainidfindbyName(request, request.getParameter("domain").trim());
		System.out.println("Original Domain="+domainid);
		JSONArray myArray = new JSONArray();
		// An empty id from a failed lookup makes parseInt throw, keeping the Error defaults; an id
		// of zero or less skips both queries and returns an empty pageMeta with Success.
		if(Integer.parseInt(domainid)>0){
	   		myArray=tblpagewiseDAO.allPageMeta(domainid);
	   		TblCommonmetadata cmeta=tblcommonmetaDAO.checkData(domainid);
	   		if(cmeta!=null){
	   			// commonmeta carries just the keywords of the common meta record; with no record
	   			// it stays No Data.
	   			mainObject.put("commonmeta", cmeta.getMetdakeywords());
	   		}
		}
		mainObject.put("pageMeta", myArray);
		mainObject.put("errormsg", "Success");
	}
	}
	catch (Exception e) {
		System.out.println("Exception="+e);
	}
	return  mainObject.toString();
}

/**
 * Maps a URL to the id of its DomainMaster row as a string, or an empty string when the URL is
 * malformed, the host has too few labels, or no domain matches; the request argument is not read.
 */
public String domainidfindbyName(HttpServletRequest  request,String domainname){
	String domainid="";
	try{
		System.out.println("Domain="+domainname);
		  URL url = new URL(domainname);
		
		  String host = url.getHost();
		 String[] labels = host.split("\\.");
		 System.out.println("Array="+Arrays.asList(labels)+" And length="+labels.length+" And 0th="+labels[0]);
		 String orgURL= "";
		 // "www." plus the host's last two labels, unless the host is already www and three labels
		 // long; a host with fewer than two labels throws here and falls through to the empty result.
		 if(labels.length!=3 || !labels[0].equalsIgnoreCase("www")){
			 orgURL="www."+labels[labels.length-2]+"."+labels[labels.length-1];  
		 }else{
			 orgURL=labels[0]+"."+labels[1]+"."+labels[2]; 
		 }
		 if(orgURL.trim().length()>0){
			 DomainMaster domain=domainmasterDAO.domainDet(orgURL);
			 if(domain!=null){
				 domainid=String.valueOf(domain.getId()).trim();
			 }
				
			}
	}
	catch (Exception e) {
		System.out.println("Exception="+e);
	}
	return  domainid;
}
}
