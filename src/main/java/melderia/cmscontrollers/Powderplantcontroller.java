/*
 * Serves the content-management screens for powder plant entries and for reference entries tagged
 * with the page value "Powder". A GET handler renders the page, and POST handlers answer the
 * page's AJAX calls with a JSON object whose "message" field reports the outcome. Every handler
 * first checks the session attribute UID. Without it, the JSON handlers answer "login" and the
 * page handler redirects to /cmslogin. Plant entries carry a Show/Hide status: both the add path
 * and the status path avoid leaving a newly shown entry next to other shown ones. Exceptions are
 * printed, and the JSON built so far is returned.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblpowderplantDAO;
import melderia.dao.TblreferncesDAO;
import melderia.model.TblPowderplant;
import melderia.model.TblReferences;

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
 * Transactional at class level wraps each handler call in one transaction, so the several DAO
 * updates made by a single request, such as the hide-all loop in the status handler, belong to the
 * same transaction.
 */
@Controller
@RequestMapping("/")
@Transactional
public class Powderplantcontroller {
	@Autowired private DomainmasterDAO domainmasterDAO;
	@Autowired private TblpowderplantDAO tblpowderplantDAO;
	@Autowired private TblreferncesDAO tblreferncesDAO;
	
	/**
	 * Renders cms/powderplant with the domain list when a UID is in the session, and redirects to
	 * the login page otherwise. If the DAO call throws, the model is returned without a view name
	 * being set by this method.
	 */
	@RequestMapping(value = "cmspowderplant", method = RequestMethod.GET)
	public ModelAndView cmspowderplant(ModelAndView model,HttpServletRequest request) {
		try {
			HttpSession session = request.getSession();
			if(session.getAttribute("UID")!=null)
			{
				JSONArray domainData=domainmasterDAO.allDomains();
				model.addObject("domainList", domainData);
				model.setViewName("cms/powderplant");	
			}
			else
			{
				model.setViewName("redirect:/cmslogin");
			}
		} catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return model;		
	}
	
	/**
	 * Returns the rows from powderplantData under "homedata".
	 */
	@RequestMapping(value = "_powderplantdata", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String _powderplantdata(HttpServletRequest request){
		JSONObject jobj=new JSONObject();
		try{
			// The default "error" stays in the response whenever a later step throws or a guard
			// fails, because only success paths overwrite it.
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID")!=null)
			{
				JSONArray dataArr=tblpowderplantDAO.powderplantData("");
				jobj.put("homedata", dataArr);
				jobj.put("message", "Success");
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
	 * Handles "add" and "edit" for plant entries from a multipart form. Because the "upload" part
	 * is required, Spring rejects a request without it before this body runs. An empty file name
	 * means no image was chosen, and the stored image is left unchanged. Any oper value other than
	 * add or edit falls through and returns "error".
	 */
	@RequestMapping(value = "_powderplantoperation", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String _powderplantoperation(HttpServletRequest request,@RequestParam(value = "upload", required = true) MultipartFile multipartFile){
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
						TblPowderplant plant=new TblPowderplant();
						String status="Show";
						
						// A new entry is shown only when nothing is currently shown. With one
						// existing Show row the new entry is saved as Hide; with none it is saved
						// as Show.
						List<TblPowderplant> powderList=tblpowderplantDAO.dataList(" status='Show'");
						if(powderList.size()>0){
							status="Hide";
						}
						if(multipartFile.getOriginalFilename()!=null && multipartFile.getOriginalFilename().length()>0){
							System.out.println("In File Upload");
							String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/powderplant/");
							// The extension is the text after the last dot, so "a.b.png" splits
							// into [a, b, png] and gives "png". A name with no dot yields the
							// whole name, which must then map to an image type.
							String[] fileName=multipartFile.getOriginalFilename().split("\\.");
							String extention=fileName[(fileName.length-1)];
							System.out.println("Extention="+extention);
							String mimeType=request.getSession().getServletContext().getMimeType("upload."+extention);
							if(mimeType==null || !mimeType.startsWith("image/") || mimeType.contains("svg")){
								// The exception is caught at the bottom of the method, so the
								// entry is not saved and the response stays "error".
								throw new IllegalArgumentException("Unsupported file type: "+extention);
							}
							// The stored name is the current time in milliseconds plus the
							// extension; a clock value of 1234 gives "1234.png". Only this
							// generated name is kept on the entity.
							String imageName=new Date().getTime()+"."+extention;
							File fileToCreate = new File(filePath, imageName);
							multipartFile.transferTo(fileToCreate);
							plant.setImage(imageName);
						}
						// Blank or missing title and description are left unset on the new entity.
						if(request.getParameter("bannertitle1")!=null && request.getParameter("bannertitle1").trim().length()>0){
							plant.setTitle(request.getParameter("bannertitle1").trim());
						}
						if(request.getParameter("description")!=null && request.getParameter("description").trim().length()>0){
							plant.setDescription(request.getParameter("description").trim());
						}
						plant.setStatus(status);
						plant.setCreateDate(new Date());
						plant.setUpdateDate(new Date());
						tblpowderplantDAO.add(plant);
						jobj.put("message", "Success");
						
					}
					else if(request.getParameter("oper").trim().equalsIgnoreCase("edit"))
					{
						// Edit needs a non-blank bid that resolves to an entry; otherwise nothing
						// changes and "error" is returned. Blank fields keep their stored values,
						// and the status and create date are not touched.
						if(request.getParameter("bid")!=null && request.getParameter("bid").trim().length()>0){
							TblPowderplant plant=tblpowderplantDAO.checkbyId(request.getParameter("bid").trim());
							if(plant!=null){
								if(multipartFile.getOriginalFilename()!=null && multipartFile.getOriginalFilename().length()>0){
									System.out.println("In File Upload");
									String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/powderplant/");
									String[] fileName=multipartFile.getOriginalFilename().split("\\.");
									String extention=fileName[(fileName.length-1)];
									System.out.println("Extention="+extention);
									String mimeType=request.getSession().getServletContext().getMimeType("upload."+extention);
									if(mimeType==null || !mimeType.startsWith("image/") || mimeType.contains("svg")){
										throw new IllegalArgumentException("Unsupported file type: "+extention);
									}
									String imageName=new Date().getTime()+"."+extention;
									File fileToCreate = new File(filePath, imageName);
									multipartFile.transferTo(fileToCreate);
									plant.setImage(imageName);
								}
								if(request.getParameter("bannertitle1")!=null && request.getParameter("bannertitle1").trim().length()>0){
									plant.setTitle(request.getParameter("bannertitle1").trim());
								}
								if(request.getParameter("description")!=null && request.getParameter("description").trim().length()>0){
									plant.setDescription(request.getParameter("description").trim());
								}
								plant.setUpdateDate(new Date());
								tblpowderplantDAO.update(plant);
								jobj.put("message", "Success");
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
	 * Sets an entry's status from the "status" parameter. Both dataid and status must be
	 * non-blank.
	 */
	@RequestMapping(value = "_powderplantstatus", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String _powderplantstatus(HttpServletRequest request){
		JSONObject jobj=new JSONObject();
		try{
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID")!=null)
			{
				if(request.getParameter("dataid")!=null && request.getParameter("dataid").trim().length()>0 && request.getParameter("status")!=null && request.getParameter("status").trim().length()>0){
					TblPowderplant plant=tblpowderplantDAO.checkbyId(request.getParameter("dataid").trim());
					if(plant!=null){
						// Showing an entry first hides every currently shown one. With rows 3 and
						// 5 shown, a request to show 7 leaves 3 and 5 Hide and 7 Show. If 7 was
						// already shown, the loop hides it and the later line sets it back.
						if(request.getParameter("status").trim().equalsIgnoreCase("Show"))
						{
							List<TblPowderplant> powderList=tblpowderplantDAO.dataList(" status='Show'");
							if(powderList.size()>0){
								for (TblPowderplant tblPowderplant : powderList) {
									// Each listed row is reloaded by its id through checkbyId,
									// which takes the id as a string, and only the reloaded object
									// is updated.
									TblPowderplant shownPlant=tblpowderplantDAO.checkbyId(tblPowderplant.getId().toString());
									if(shownPlant!=null)
									{
										shownPlant.setStatus("Hide");
										tblpowderplantDAO.update(shownPlant);
									}
								}
							}
						}
						// Any other status text is stored as sent after trimming, without hiding
						// other entries.
						plant.setStatus(request.getParameter("status").trim());
						tblpowderplantDAO.update(plant);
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
	/**
	 * Deletes the single entry named by dataid and returns "error" when it is blank or unknown.
	 */
	@RequestMapping(value = "_powderplantdelete", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String _powderplantdelete(HttpServletRequest request){
		JSONObject jobj=new JSONObject();
		try{
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID")!=null)
			{
				if(request.getParameter("dataid")!=null && request.getParameter("dataid").trim().length()>0){
					TblPowderplant plant=tblpowderplantDAO.checkbyId(request.getParameter("dataid").trim());
					if(plant!=null){
						tblpowderplantDAO.delete(plant);
						jobj.put("message", "Success");
					}
				}
			}
			else
			{
				jobj.put("message", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return jobj.toString();
	}
	/**
	 * Pages the "Powder" references. rows defaults to 20 and page to 1, and the offset is (page -
	 * 1) * rows. Page 3 with 20 rows gives " limit 40,20". A non-numeric value throws
	 * NumberFormatException, and the response stays "error".
	 */
	@RequestMapping(value = "referenceListPowder", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String referenceListPowder(HttpServletRequest request){
		JSONObject jobj=new JSONObject();
		try{
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID")!=null)
			{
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
				JSONArray dataArr=tblreferncesDAO.referenceData("Powder",limitC);
				jobj.put("referenceList", dataArr);
				// The total comes from fetching the whole "Powder" list again and taking its size.
				JSONArray countArr=tblreferncesDAO.referenceData("Powder","");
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
	 * Add, edit and del for "Powder" references, each answering a different success word:
	 * "Success", "Update" or "Deleted".
	 */
	@RequestMapping(value = "referenceoperationspowder", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String referenceoperationspowder(HttpServletRequest request){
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
						// New references start as Show and tagged "Powder"; blank location or
						// capacity stays unset.
						refer.setStatus("Show");
						refer.setPage("Powder");
						refer.setCreateDate(new Date());
						refer.setUpdateDate(new Date());
						tblreferncesDAO.add(refer);
						jobj.put("message", "Success");
					}
					else if(request.getParameter("oper").trim().equalsIgnoreCase("edit"))
					{
						if(request.getParameter("id")!=null && request.getParameter("id").trim().length()>0)
						{
							TblReferences refer=tblreferncesDAO.checkById(request.getParameter("id").trim());
							if(refer!=null)
							{
								if(request.getParameter("installat")!=null && request.getParameter("installat").trim().length()>0){
									refer.setLocation(request.getParameter("installat").trim());
								}
								if(request.getParameter("capacity")!=null && request.getParameter("capacity").trim().length()>0){
									refer.setCapacity(request.getParameter("capacity").trim());
								}
								// Each edit writes the page tag "Powder" back onto the record it
								// loaded.
								refer.setPage("Powder");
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
							// id may hold several comma-separated ids, such as "4,9", and each
							// part is looked up as is, without trimming. "Deleted" is set once at
							// least one lookup finds a record; if none do, the answer stays
							// "error".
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
				jobj.put("message", "login");
		}catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return jobj.toString();	
	}
}
