/*
 * Backs the CMS about-us editor: a GET handler renders the page with the domain list, and POST
 * handlers add or edit entries (optionally with an uploaded image), list them for a page, change
 * an entry's status and delete one. Every handler requires a "UID" session attribute; without it
 * the page redirects to cmslogin and the JSON handlers answer "login". Uploaded images are written
 * under /cmsdata/img/aboutus/ in the web application's real path with a timestamp name, and only
 * that name is stored on the entity.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblGraboutusDAO;
import melderia.model.TblGraboutus;

import java.io.File;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/")
@Transactional
public class Graboutuscontroller {

	
	@Autowired
	private DomainmasterDAO domainmasterDAO;

	/**
	 * Stores about-us entries; checkbyid(id) yields the entry for an id or null, and
	 * abouteData(page) yields a JSON array for a page value.
	 */
	@Autowired
	private TblGraboutusDAO tblGraboutusDAO;
	
	/**
	 * Renders the about-us editor or redirects to cmslogin; if allDomains throws, the model is
	 * returned without a view name.
	 */
	@RequestMapping(value = "graboutus", method = RequestMethod.GET)
	public ModelAndView graboutus(ModelAndView model, HttpServletRequest request) {
		try {
			HttpSession session = request.getSession();
			if(session.getAttribute("UID") != null) {
				JSONArray domainData = domainmasterDAO.allDomains();
				model.addObject("domainList",domainData);
				model.setViewName("cms/graboutus");
			}else {
				model.setViewName("redirect:/cmslogin");
			}
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		return model;
	}
	
	/**
	 * Handles "add" and "edit" from the oper parameter, compared case-insensitively; any other
	 * value leaves message "Error". The "upload" part is a required request parameter, so the form
	 * must always send it, and a file is written only when it carries a non-empty original name.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "_aboutusoperation", method = RequestMethod.POST,produces="application/json")
	public @ResponseBody String _aboutusoperation(HttpServletRequest request, @RequestParam("upload") MultipartFile multipartFile) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "Error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID") != null) {
				if(request.getParameter("oper")!=null && request.getParameter("oper").trim().length()>0) {
					if(request.getParameter("oper").trim().equalsIgnoreCase("add")) {
						TblGraboutus aboutus = new TblGraboutus();
						if(multipartFile.getOriginalFilename() != null && multipartFile.getOriginalFilename().length()>0) {
							System.out.println("In File Upload");
							String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/aboutus/");
							// The extension is the text after the last dot, e.g. "team.photo.png"
							// gives "png" and a stored name of the current milliseconds plus
							// ".png"; a name with no dot yields the whole name as the extension.
							String[] fileName = multipartFile.getOriginalFilename().split("\\.");
							String extention = fileName[fileName.length-1];
							System.out.println("Extention="+extention);
							// Naming by the current time keeps the client's file name out of the
							// path; the name is unique only per millisecond.
							String imageName = new Date().getTime()+"."+extention;
							// The type check runs before anything is written, so a rejected
							// extension returns "Error" with no file saved and no row added.
							if(!isImageFile(request, imageName)) {
								return jobj.toString();
							}
							File fileToCreate = new File(filePath,imageName);
							multipartFile.transferTo(fileToCreate);
							aboutus.setImage(imageName);
						}
						// On a new entry blank fields stay unset; the title comes from the
						// bannertitle1 parameter.
						if(request.getParameter("bannertitle1")!=null && request.getParameter("bannertitle1").trim().length()>0) {
							aboutus.setTitle(request.getParameter("bannertitle1").trim());
						}
						if(request.getParameter("description")!=null && request.getParameter("description").trim().length()>0) {
							aboutus.setDescription(request.getParameter("description").trim());
						}
						if(request.getParameter("page")!=null && request.getParameter("page").trim().length()>0) {
							aboutus.setPage(request.getParameter("page").trim());
						}
						// New entries start with status "Show"; _aboutstatus can change it later.
						aboutus.setStatus("Show");
						aboutus.setCreateDate(new Date());
						aboutus.setUpdateDate(new Date());
						tblGraboutusDAO.add(aboutus);
						jobj.put("message", "Success");
					}else if(request.getParameter("oper").trim().equalsIgnoreCase("edit")) {
						// Edit needs a bid naming an existing entry; otherwise nothing changes and
						// the reply stays "Error".
						if(request.getParameter("bid")!=null && request.getParameter("bid").trim().length()>0) {
							TblGraboutus aboutus = tblGraboutusDAO.checkbyid(request.getParameter("bid").trim());
							if(aboutus!=null) {
								if(multipartFile.getOriginalFilename() != null && multipartFile.getOriginalFilename().length()>0) {
									System.out.println("In File Upload");
									String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/aboutus/");
									String[] fileName = multipartFile.getOriginalFilename().split("\\.");
									String extention = fileName[fileName.length-1];
									System.out.println("Extention="+extention);
									String imageName = new Date().getTime()+"."+extention;
									// A rejected image aborts the whole edit, so the text fields
									// sent with it are not saved either.
									if(!isImageFile(request, imageName)) {
										return jobj.toString();
									}
									File fileToCreate = new File(filePath,imageName);
									multipartFile.transferTo(fileToCreate);
									aboutus.setImage(imageName);
								}
								// On edit, blank fields keep their stored values, and the stored
								// image is replaced only when a new file is uploaded.
								if(request.getParameter("bannertitle1")!=null && request.getParameter("bannertitle1").trim().length()>0) {
									aboutus.setTitle(request.getParameter("bannertitle1").trim());
								}
								if(request.getParameter("description")!=null && request.getParameter("description").trim().length()>0) {
									aboutus.setDescription(request.getParameter("description").trim());
								}
								if(request.getParameter("page")!=null && request.getParameter("page").trim().length()>0) {
									aboutus.setPage(request.getParameter("page").trim());
								}
								aboutus.setUpdateDate(new Date());
								tblGraboutusDAO.update(aboutus);
								jobj.put("message", "Success");
							}
						}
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
	
	private boolean isImageFile(HttpServletRequest request, String name) {
		if(name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) {
			return false;
		}
		String mimeType = request.getSession().getServletContext().getMimeType(name);
		return mimeType != null && mimeType.toLowerCase().startsWith("image/") && !mimeType.contains("svg");
	}
	
	/**
	 * Returns the DAO's array for the given page under aboutData; without a page parameter the
	 * reply stays "Error".
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "_aboutdata", method = RequestMethod.POST,produces="application/json")
	public @ResponseBody String _aboutdata(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "Error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID") != null) {
				if(request.getParameter("page")!=null && request.getParameter("page").trim().length()>0) {
					JSONArray dataArr = tblGraboutusDAO.abouteData(request.getParameter("page").trim());
					jobj.put("aboutData", dataArr);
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
	
	/**
	 * Sets an entry's status to the trimmed posted value as sent; dataid and status must be
	 * non-blank and the entry must exist, else the reply stays "Error". The update date is not
	 * touched here.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "_aboutstatus", method = RequestMethod.POST,produces="application/json")
	public @ResponseBody String _aboutstatus(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "Error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID") != null) {
				if(request.getParameter("dataid")!=null && request.getParameter("dataid").trim().length()>0) {
					if(request.getParameter("status")!=null && request.getParameter("status").trim().length()>0) {
						TblGraboutus aboutus = tblGraboutusDAO.checkbyid(request.getParameter("dataid").trim());
						if(aboutus!=null) {
							aboutus.setStatus(request.getParameter("status").trim());
							tblGraboutusDAO.update(aboutus);
							jobj.put("message", "Success");
						}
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
	 * Deletes the entry named by dataid, replying "Error" when the id is blank or matches no
	 * entry.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value = "_aboutdelete", method = RequestMethod.POST,produces="application/json")
	public @ResponseBody String _aboutdelete(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "Error");
			HttpSession session = request.getSession();
			if(session.getAttribute("UID") != null) {
				if(request.getParameter("dataid")!=null && request.getParameter("dataid").trim().length()>0) {
					TblGraboutus aboutus = tblGraboutusDAO.checkbyid(request.getParameter("dataid").trim());
					if(aboutus!=null) {
						tblGraboutusDAO.delete(aboutus);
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
}
