/*
 * Backs the CMS metadata screen: it lists domains, lists a domain's pages along with that domain's
 * common keywords, returns one page's keywords, and saves page-level and domain-level keywords.
 * Each endpoint checks for a UID session attribute and replies with JSON whose errormsg is Error,
 * Success or login. Saving is an upsert: it looks up an existing row and updates it, or else
 * creates one stamped with created and updated dates.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.DomainpagesDAO;
import melderia.dao.TblPagewisemetaDAO;
import melderia.dao.TblcommonmetaDAO;
import melderia.model.DomainMaster;
import melderia.model.TblCommonmetadata;
import melderia.model.TblPagewisemetadata;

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
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/")
@Controller
@Transactional
public class Metadatacontroller {

	@Autowired
	private DomainmasterDAO domainmasterDAO;
	@Autowired
	private DomainpagesDAO domainpageDAO;
	@Autowired
	private TblcommonmetaDAO tblcommonmetaDAO;
	@Autowired
	private TblPagewisemetaDAO tblpagewiseDAO;

	@RequestMapping(value = "/metaCompanyList", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String metaCompanyList(HttpServletRequest request) {
		HttpSession httpSession = request.getSession();
		JSONObject mainObject = new JSONObject();
		try {
			mainObject.put("errormsg", "Error");
			JSONArray myArray = new JSONArray();
			// Each domain becomes an id and shortname pair; an empty domain list still yields
			// Success with empty arrays.
			if (httpSession.getAttribute("UID") != null) {

				List<DomainMaster> allDomains = domainmasterDAO.allDomainsList();
				if (allDomains.size() > 0) {
					for (DomainMaster domains : allDomains) {
						JSONObject myObj = new JSONObject();
						myObj.put("id", domains.getId());
						myObj.put("domainname", domains.getShortname());
						myArray.add(myObj);
					}
				}

				// The same array object is put under both dataList and companyList, so callers
				// reading either key get identical entries.
				mainObject.put("dataList", myArray);
				mainObject.put("companyList", myArray);
				mainObject.put("errormsg", "Success");

			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return mainObject.toString();
	}

	@RequestMapping(value = "/domainpages", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String domainpages(HttpServletRequest request) {
		HttpSession httpSession = request.getSession();
		JSONObject mainObject = new JSONObject();
		try {
			mainObject.put("errormsg", "Error");
			JSONArray myArray = new JSONArray();
			if (httpSession.getAttribute("UID") != null) {
				if (request.getParameter("domainid") != null
						&& request.getParameter("domainid").trim().length() > 0) {

					// The trimmed domainid drives both lookups here: the page list and the
					// domain's common metadata.
					myArray = domainpageDAO.allDomainPages(request.getParameter("domainid").trim());
					mainObject.put("dataList", myArray);
					// The empty-string default keeps the commonmeta key present when the domain
					// has no common metadata row.
					mainObject.put("commonmeta", "");
					TblCommonmetadata commonmeta = tblcommonmetaDAO
							.checkData(request.getParameter("domainid").trim());
					if(commonmeta!=null){
					mainObject.put("commonmeta", commonmeta.getMetdakeywords());
					}
					mainObject.put("errormsg", "Success");

				}

			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return mainObject.toString();
	}

	@RequestMapping(value = "/pagemetadata", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String pagemetadata(HttpServletRequest request) {
		HttpSession httpSession = request.getSession();
		JSONObject mainObject = new JSONObject();
		try {
			mainObject.put("errormsg", "Error");
			JSONArray myArray = new JSONArray();
			if (httpSession.getAttribute("UID") != null) {

				// This is set before the pageid check, so a logged-in call without a pageid
				// returns an empty pagemetadata along with Error.
				mainObject.put("pagemetadata", "");
				if (request.getParameter("pageid") != null
						&& request.getParameter("pageid").trim().length() > 0) {

					TblPagewisemetadata pagedata = tblpagewiseDAO
							.checkbyID(request.getParameter("pageid").trim());
					if(pagedata!=null){
						mainObject.put("pagemetadata", pagedata.getMetakeywords());
					}
					// Success is reported for any non-blank pageid, including one with no stored
					// row, in which case pagemetadata stays empty.
					mainObject.put("errormsg", "Success");

				}

			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return mainObject.toString();
	}

	@RequestMapping(value = "/saveMetaData", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String saveMetaData(HttpServletRequest request) {
		HttpSession httpSession = request.getSession();
		JSONObject mainObject = new JSONObject();
		try {
			mainObject.put("errormsg", "Error");
			if (httpSession.getAttribute("UID") != null) {
				// metaCompany is the only required field; metaPage and commonmeta are each
				// optional, and a request with neither still answers Success without writing
				// anything.
				if (request.getParameter("metaCompany") != null
						&& request.getParameter("metaCompany").trim().length() > 0) {
					if (request.getParameter("metaPage") != null
							&& request.getParameter("metaPage").trim().length() > 0) {
						// Page metadata is looked up by the domain and page pair: for metaCompany
						// 3 and metaPage 12, an existing row for 3 and 12 is overwritten,
						// otherwise a new row is added.
						TblPagewisemetadata pagemeta = tblpagewiseDAO.checkData(
								request.getParameter("metaCompany").trim(),
								request.getParameter("metaPage").trim());
						// Updating keeps the row's created date and refreshes only the updated
						// date.
						if (pagemeta != null) {
							// A non-numeric metaCompany or metaPage makes Integer.parseInt throw
							// before the write, so that record is not saved and the reply stays
							// Error.
							pagemeta.setDomainid(
									Integer.parseInt(request.getParameter("metaCompany").trim()));
							// The pagemeta parameter must be present. If it is absent, trim
							// throws before any save and the reply is "Error".
							pagemeta.setMetakeywords(request.getParameter("pagemeta").trim());
							pagemeta.setPageid(Integer.parseInt(request.getParameter("metaPage").trim()));
							pagemeta.setUpdatedDate(new Date());
							tblpagewiseDAO.update(pagemeta);
						} else {
							// A new row gets both its created and updated dates set to the current
							// time.
							pagemeta = new TblPagewisemetadata();
							pagemeta.setDomainid(
									Integer.parseInt(request.getParameter("metaCompany").trim()));
							pagemeta.setMetakeywords(request.getParameter("pagemeta").trim());
							pagemeta.setPageid(Integer.parseInt(request.getParameter("metaPage").trim()));
							pagemeta.setCreatedDate(new Date());
							pagemeta.setUpdatedDate(new Date());
							tblpagewiseDAO.add(pagemeta);
						}
					}

					// Common keywords are keyed by domain alone, so they are shared by all of that
					// domain's pages; a blank commonmeta leaves any stored value untouched.
					if (request.getParameter("commonmeta") != null
							&& request.getParameter("commonmeta").trim().length() > 0) {
						TblCommonmetadata comdata = tblcommonmetaDAO
								.checkData(request.getParameter("metaCompany").trim());
						if (comdata != null) {
							comdata.setDomainid(Integer.parseInt(request.getParameter("metaCompany").trim()));
							comdata.setMetdakeywords(request.getParameter("commonmeta").trim());
							comdata.setUpdatedDate(new Date());
							tblcommonmetaDAO.update(comdata);
						} else {
							comdata = new TblCommonmetadata();
							comdata.setDomainid(Integer.parseInt(request.getParameter("metaCompany").trim()));
							comdata.setMetdakeywords(request.getParameter("commonmeta").trim());
							comdata.setCreatedDate(new Date());
							comdata.setUpdatedDate(new Date());
							tblcommonmetaDAO.add(comdata);
						}
					}
					// Success is set only after both optional writes have finished without an
					// exception.
					mainObject.put("errormsg", "Success");
				}

			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return mainObject.toString();
	}
}
