/*
 * Backs the CMS contact-us screen: a GET handler renders the editing page with the list of
 * domains, and two POST handlers save and read the single contact record kept for each domain.
 * Every handler first requires a "UID" attribute in the HTTP session, and otherwise redirects to
 * the login page or answers with message "login". Both POST handlers look the record up through
 * the same checkData call by domain, so what savecontact writes under a domain is what contactdata
 * returns for it. Failures are caught inside each handler and only printed, so the client still
 * receives a reply.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblcontactDAO;
import melderia.model.TblContactus;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.json.simple.JSONArray;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * Spring maps the handlers below from the site root and runs each one inside a Spring-managed
 * transaction.
 */
@Controller
@RequestMapping("/")
@Transactional
public class Contactuscontroller {
	
	/**
	 * Supplies the domain list placed into the page model, from which the editor picks the domain
	 * whose contact details are edited.
	 */
	@Autowired
	private DomainmasterDAO domainmasterDAO;
	
	/**
	 * Reads, inserts and updates contact rows; checkData(domain) yields the existing row for a
	 * domain or null.
	 */
	@Autowired
	private TblcontactDAO tblcontactDAO;
	
	@RequestMapping(value = "cmscontactus", method = RequestMethod.GET)
	public ModelAndView cmscontactus(ModelAndView model, HttpServletRequest request) {
		try {
			// getSession() creates a session when none exists, so the UID check below, not the
			// session itself, decides whether the user counts as logged in.
			HttpSession session = request.getSession();
			if(session.getAttribute("UID") != null) {
				JSONArray domainData = domainmasterDAO.allDomains();
				model.addObject("domainList",domainData);
				model.setViewName("cms/cmsconatctus");
			}else {
				model.setViewName("redirect:/cmslogin");
			}
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		return model;
	}
	
	/**
	 * Upserts the contact row for the posted domain, updating the row checkData finds or inserting
	 * a new one. The reply's message is "Update" or "Success" for those two cases, "login" without
	 * a session user, and stays "error" when the domain parameter is missing or blank or anything
	 * throws.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "savecontact", method = RequestMethod.POST,produces="application/json")
	public @ResponseBody String savecontact(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID") != null) {
					// Without a non-blank domain nothing is read or written and the reply keeps
					// message "error".
					if(request.getParameter("domain")!=null && request.getParameter("domain").trim().length()>0) {
						TblContactus contact = tblcontactDAO.checkData(request.getParameter("domain").trim());
						if(contact!=null) {
							// Unlike the other fields, a blank address leaves the stored address
							// untouched rather than clearing it.
							if(request.getParameter("address")!=null && request.getParameter("address").trim().length()>0) {
								contact.setAddress(request.getParameter("address").trim());
							}
							// For the remaining text fields a blank or missing parameter clears
							// the stored value to null, so the form must resend every value it
							// wants to keep.
							if(request.getParameter("maddress")!=null && request.getParameter("maddress").trim().length()>0) {
								contact.setMunit(request.getParameter("maddress").trim());
							}else {
								contact.setMunit(null);
							}
							if(request.getParameter("haddress")!=null && request.getParameter("haddress").trim().length()>0) {
								contact.setHoffice(request.getParameter("haddress").trim());
							}else {
								contact.setHoffice(null);
							}
							if(request.getParameter("phone1")!=null && request.getParameter("phone1").trim().length()>0) {
								contact.setPhone1(request.getParameter("phone1").trim());
							}else {
								contact.setPhone1(null);
							}
							if(request.getParameter("phone2")!=null && request.getParameter("phone2").trim().length()>0) {
								contact.setPhone2(request.getParameter("phone2").trim());
							}else {
								contact.setPhone2(null);
							}
							if(request.getParameter("phone3")!=null && request.getParameter("phone3").trim().length()>0) {
								contact.setPhone3(request.getParameter("phone3").trim());
							}else {
								contact.setPhone3(null);
							}
							if(request.getParameter("email1")!=null && request.getParameter("email1").trim().length()>0) {
								contact.setEmail1(request.getParameter("email1").trim());
							}else {
								contact.setEmail1(null);
							}
							if(request.getParameter("email2")!=null && request.getParameter("email2").trim().length()>0) {
								contact.setEmail2(request.getParameter("email2").trim());
							}else {
								contact.setEmail2(null);
							}
							if(request.getParameter("email3")!=null && request.getParameter("email3").trim().length()>0) {
								contact.setEmail3(request.getParameter("email3").trim());
							}else {
								contact.setEmail3(null);
							}
							// Blank social links fall back to the network's home URL instead of
							// null, so a saved row always has fburl, twiturl and linkedinurl
							// filled.
							if(request.getParameter("fburl")!=null && request.getParameter("fburl").trim().length()>0) {
								contact.setFburl(request.getParameter("fburl").trim());
							}else {
								contact.setFburl("https://facebook.com");
							}
							if(request.getParameter("twiturl")!=null && request.getParameter("twiturl").trim().length()>0) {
								contact.setTwiturl(request.getParameter("twiturl").trim());
							}else {
								contact.setTwiturl("https://twitter.com");
							}
							if(request.getParameter("linkurl")!=null && request.getParameter("linkurl").trim().length()>0) {
								contact.setLinkedinurl(request.getParameter("linkurl").trim());
							}else {
								contact.setLinkedinurl("https://linkedin.com");
							}
							// The domain was already used as a string key for the lookup; a
							// non-numeric value makes parseInt throw here, the catch prints it and
							// the reply stays "error".
							contact.setDomainid(Integer.parseInt(request.getParameter("domain").trim()));
							// An edit changes only the update date; the create date set at insert
							// is kept.
							contact.setUpdateDate(new Date());
							tblcontactDAO.update(contact);
							jobj.put("message", "Update");
						}else {
							// Fills a fresh row under the same field rules as the update branch; a
							// blank address here simply leaves the address unset.
							contact = new TblContactus();
							if(request.getParameter("address")!=null && request.getParameter("address").trim().length()>0) {
								contact.setAddress(request.getParameter("address").trim());
							}
							if(request.getParameter("maddress")!=null && request.getParameter("maddress").trim().length()>0) {
								contact.setMunit(request.getParameter("maddress").trim());
							}else {
								contact.setMunit(null);
							}
							if(request.getParameter("haddress")!=null && request.getParameter("haddress").trim().length()>0) {
								contact.setHoffice(request.getParameter("haddress").trim());
							}else {
								contact.setHoffice(null);
							}
							if(request.getParameter("phone1")!=null && request.getParameter("phone1").trim().length()>0) {
								contact.setPhone1(request.getParameter("phone1").trim());
							}else {
								contact.setPhone1(null);
							}
							if(request.getParameter("phone2")!=null && request.getParameter("phone2").trim().length()>0) {
								contact.setPhone2(request.getParameter("phone2").trim());
							}else {
								contact.setPhone2(null);
							}
							if(request.getParameter("phone3")!=null && request.getParameter("phone3").trim().length()>0) {
								contact.setPhone3(request.getParameter("phone3").trim());
							}else {
								contact.setPhone3(null);
							}
							if(request.getParameter("email1")!=null && request.getParameter("email1").trim().length()>0) {
								contact.setEmail1(request.getParameter("email1").trim());
							}else {
								contact.setEmail1(null);
							}
							if(request.getParameter("email2")!=null && request.getParameter("email2").trim().length()>0) {
								contact.setEmail2(request.getParameter("email2").trim());
							}else {
								contact.setEmail2(null);
							}
							if(request.getParameter("email3")!=null && request.getParameter("email3").trim().length()>0) {
								contact.setEmail3(request.getParameter("email3").trim());
							}else {
								contact.setEmail3(null);
							}
							if(request.getParameter("fburl")!=null && request.getParameter("fburl").trim().length()>0) {
								contact.setFburl(request.getParameter("fburl").trim());
							}else {
								contact.setFburl("https://facebook.com");
							}
							if(request.getParameter("twiturl")!=null && request.getParameter("twiturl").trim().length()>0) {
								contact.setTwiturl(request.getParameter("twiturl").trim());
							}else {
								contact.setTwiturl("https://twitter.com");
							}
							if(request.getParameter("linkurl")!=null && request.getParameter("linkurl").trim().length()>0) {
								contact.setLinkedinurl(request.getParameter("linkurl").trim());
							}else {
								contact.setLinkedinurl("https://linkedin.com");
							}
							contact.setDomainid(Integer.parseInt(request.getParameter("domain").trim()));
							contact.setUpdateDate(new Date());
							// The two dates come from separate new Date() calls, so they can
							// differ by a few milliseconds.
							contact.setCreateDate(new Date());
							tblcontactDAO.add(contact);
							jobj.put("message", "Success");
						}
					}
			}else {
				jobj.put("message", "login");
			}
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		return jobj.toString();
	}
	
	/**
	 * Returns the contact details for one domain as message "Success" plus a contactData array
	 * holding one object when a row exists and nothing when none does. Each stored null or
	 * whitespace-only field comes back as an empty string; for example a row with phone2 " "
	 * yields "phone2": "". Some JSON keys differ from savecontact's parameters: munit is returned
	 * as "moffice" though saved from "maddress", hoffice as "hoffice" from "haddress", and the
	 * LinkedIn URL as "linkurl".
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "contactdata", method = RequestMethod.POST,produces="application/json")
	public @ResponseBody String contactdata(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID") != null) {
				JSONObject dataObj = new JSONObject();
				JSONArray contactData = new JSONArray();
				// Without a domain the reply carries no contactData, only message "error".
				if(request.getParameter("domain")!=null && request.getParameter("domain").trim().length()>0) {
					TblContactus contact = tblcontactDAO.checkData(request.getParameter("domain").trim());
					if(contact!=null) {
						if(contact.getAddress()!=null && contact.getAddress().trim().length()>0) {
							dataObj.put("address", contact.getAddress());
						}else {
							dataObj.put("address", "");
						}
						if(contact.getMunit()!=null && contact.getMunit().trim().length()>0) {
							dataObj.put("moffice", contact.getMunit());
						}else {
							dataObj.put("moffice", "");
						}
						if(contact.getHoffice()!=null && contact.getHoffice().trim().length()>0) {
							dataObj.put("hoffice", contact.getHoffice());
						}else {
							dataObj.put("hoffice", "");
						}
						if(contact.getPhone1()!=null && contact.getPhone1().trim().length()>0) {
							dataObj.put("phone1", contact.getPhone1());
						}else {
							dataObj.put("phone1", "");
						}
						if(contact.getPhone2()!=null && contact.getPhone2().trim().length()>0) {
							dataObj.put("phone2", contact.getPhone2());
						}else {
							dataObj.put("phone2", "");
						}
						if(contact.getPhone3()!=null && contact.getPhone3().trim().length()>0) {
							dataObj.put("phone3", contact.getPhone3());
						}else {
							dataObj.put("phone3", "");
						}
						if(contact.getEmail1()!=null && contact.getEmail1().trim().length()>0) {
							dataObj.put("email1", contact.getEmail1());
						}else {
							dataObj.put("email1", "");
						}
						if(contact.getEmail2()!=null && contact.getEmail2().trim().length()>0) {
							dataObj.put("email2", contact.getEmail2());
						}else {
							dataObj.put("email2", "");
						}
						if(contact.getEmail3()!=null && contact.getEmail3().trim().length()>0) {
							dataObj.put("email3", contact.getEmail3());
						}else {
							dataObj.put("email3", "");
						}
						if(contact.getFburl()!=null && contact.getFburl().trim().length()>0) {
							dataObj.put("fburl", contact.getFburl());
						}else {
							dataObj.put("fburl", "");
						}
						if(contact.getTwiturl()!=null && contact.getTwiturl().trim().length()>0) {
							dataObj.put("twiturl", contact.getTwiturl());
						}else {
							dataObj.put("twiturl", "");
						}
						if(contact.getLinkedinurl()!=null && contact.getLinkedinurl().trim().length()>0) {
							dataObj.put("linkurl", contact.getLinkedinurl());
						}else {
							dataObj.put("linkurl", "");
						}
						// At most one object is added, since checkData yields a single row or
						// null.
						contactData.add(dataObj);
					}
					jobj.put("contactData", contactData);
					jobj.put("message", "Success");
				}
			}else {
				jobj.put("message", "login");
			}
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		return jobj.toString();
	}
}
