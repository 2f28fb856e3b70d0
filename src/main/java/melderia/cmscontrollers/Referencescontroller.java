/*
 * Handles the content-management screen for reference entries tagged "Granual". It renders the
 * page, returns one page of those references as JSON, adds, edits and deletes them, and sets a
 * reference's status. Each handler requires the session attribute UID and otherwise answers
 * "login" or redirects to /cmslogin. JSON responses start as "error" and change only on success.
 * Unlike the Powder handlers, add and edit here also store an operating capacity from
 * "oprcapacity".
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblreferncesDAO;
import melderia.model.TblReferences;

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

@Controller
@RequestMapping("/")
@Transactional
public class Referencescontroller {
	@Autowired private DomainmasterDAO domainmasterDAO;
	@Autowired private TblreferncesDAO tblreferncesDAO;
	
    /**
     * Renders cms/references with the domain list for a logged-in session. If the lookup throws,
     * the model is returned without a view set by this method.
     */
    @RequestMapping(value = "references", method = RequestMethod.GET)
    public ModelAndView references(ModelAndView model,HttpServletRequest request) {
		try{
			HttpSession session = request.getSession();
			if(session.getAttribute("UID")!=null)
			{
				JSONArray domainData=domainmasterDAO.allDomains();
				model.addObject("domainList", domainData);
				model.setViewName("cms/references");
			}
			else
			{
				model.setViewName("redirect:/cmslogin");			
			}
		}catch (Exception e) {
			System.out.println("Exception="+e);
		}
        return model;
    }
    
    @RequestMapping(value = "referenceList", method = RequestMethod.POST, produces = "application/json")
    public @ResponseBody String referenceList(HttpServletRequest request){
    	JSONObject jobj=new JSONObject();
    	try{
    		jobj.put("message", "error");
    		HttpSession session = request.getSession();
			if(session.getAttribute("UID")!=null)
			{
				// Paging defaults to page 1 with 20 rows; page 2 with 10 rows produces " limit
				// 10,10". A non-numeric parameter throws, and the answer stays "error".
				int page = 1;
				int rows = 20;
				if(request.getParameter("rows")!=null && request.getParameter("rows").trim().length()>0){
					rows=Integer.parseInt(request.getParameter("rows").trim());
				}
				if(request.getParameter("page")!=null && request.getParameter("page").trim().length()>0){
					page=Integer.parseInt(request.getParameter("page").trim());
				}
				int startData = (page - 1) * rows;
				String limitC=" limit "+startData+","+rows;
				JSONArray dataArr=tblreferncesDAO.referenceData("Granual",limitC);
				jobj.put("referenceList", dataArr);
				// The total count is the size of the full unpaged "Granual" list, fetched by a
				// second query.
				JSONArray countArr=tblreferncesDAO.referenceData("Granual","");
				jobj.put("totalCount", countArr.size());
				jobj.put("page", page);
				jobj.put("rows", rows);
				jobj.put("message", "Success");
			}
			else
				jobj.put("message", "login");
    	}catch (Exception e) {
    		System.out.println("Exception="+e);
		}
    	return jobj.toString();
    }
    /**
     * Dispatches on oper, trimmed and compared ignoring case: "add", "edit" or "del". Any other
     * value, or a missing one, returns "error".
     */
    @RequestMapping(value = "referenceoperations", method = RequestMethod.POST, produces = "application/json")
    public @ResponseBody String referenceoperations(HttpServletRequest request){
    	JSONObject jobj=new JSONObject();
    	try{
    		jobj.put("message", "error");
    		HttpSession session = request.getSession();
			if(session.getAttribute("UID")!=null)
			{
				if(request.getParameter("oper")!=null && request.getParameter("oper").trim().length()>0)
				{
					if(request.getParameter("oper").trim().equalsIgnoreCase("add"))
					{
						TblReferences refer=new TblReferences();
						if(request.getParameter("installat")!=null && request.getParameter("installat").trim().length()>0){
							refer.setLocation(request.getParameter("installat").trim());
						}
						if(request.getParameter("capacity")!=null && request.getParameter("capacity").trim().length()>0){
							refer.setCapacity(request.getParameter("capacity").trim());
						}
						if(request.getParameter("oprcapacity")!=null && request.getParameter("oprcapacity").trim().length()>0){
							refer.setOperating(request.getParameter("oprcapacity").trim());
						}
						// New references are shown by default and tagged "Granual". Optional
						// fields are set only when non-blank.
						refer.setStatus("Show");
						refer.setPage("Granual");
						refer.setCreateDate(new Date());
						refer.setUpdateDate(new Date());
						tblreferncesDAO.add(refer);
						jobj.put("message", "Success");
						
					}
					else if(request.getParameter("oper").trim().equalsIgnoreCase("edit"))
					{
						if(request.getParameter("id")!=null && request.getParameter("id").trim().length()>0)
						{
							// Edit only proceeds when id resolves to a record. Blank fields keep
							// their stored values, the page tag is rewritten to "Granual", and the
							// answer is "Update".
							TblReferences refer=tblreferncesDAO.checkById(request.getParameter("id").trim());
							if(refer!=null){
								if(request.getParameter("installat")!=null && request.getParameter("installat").trim().length()>0){
									refer.setLocation(request.getParameter("installat").trim());
								}
								if(request.getParameter("capacity")!=null && request.getParameter("capacity").trim().length()>0){
									refer.setCapacity(request.getParameter("capacity").trim());
								}
								if(request.getParameter("oprcapacity")!=null && request.getParameter("oprcapacity").trim().length()>0){
									refer.setOperating(request.getParameter("oprcapacity").trim());
								}
								refer.setPage("Granual");
								refer.setUpdateDate(new Date());
								tblreferncesDAO.update(refer);
								jobj.put("message", "Update");
							}
						}
					}
					else if(request.getParameter("oper").trim().equalsIgnoreCase("del"))
					{
						if(request.getParameter("id")!=null && request.getParameter("id").trim().length()>0)
						{
							// Splits a comma-separated id list, such as "2,7,11", and deletes each
							// record that is found. "Deleted" is reported if at least one was
							// removed.
							String ids[] = request.getParameter("id").trim().split(",");
							for (String id : ids) {
								TblReferences refer=tblreferncesDAO.checkById(id);
								if(refer!=null)
								{
									tblreferncesDAO.delete(refer);
									jobj.put("message", "Deleted");
								}
							}
						}
					}
				}
    		}
    		else
    		{
    			jobj.put("message", "login");
    		}
    	}catch (Exception e) {
    		System.out.println("Exception="+e);
		}
    	return jobj.toString();
    }
	/**
	 * Stores the trimmed status text on the reference named by refid, with no check against other
	 * references. Both parameters must be non-blank, and an unknown id returns "error".
	 */
	@RequestMapping(value = "_referencestatus", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String _referencestatus(HttpServletRequest request){
		JSONObject jobj=new JSONObject();
		try{
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID")!=null)
			{
				if(request.getParameter("refid")!=null && request.getParameter("refid").trim().length()>0 && request.getParameter("status")!=null && request.getParameter("status").trim().length()>0)
				{
					TblReferences refer=tblreferncesDAO.checkById(request.getParameter("refid").trim());
					if(refer!=null)
					{
						refer.setStatus(request.getParameter("status").trim());
						tblreferncesDAO.update(refer);
						jobj.put("message", "Success");
					}
				}
			}
			else
			{
				jobj.put("message", "login");
			}
		}catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return jobj.toString();
	}
}
