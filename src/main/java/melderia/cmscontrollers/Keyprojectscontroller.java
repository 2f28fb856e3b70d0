/*
 * Serves the CMS key-projects editor, built like the home-page one: a page view plus JSON
 * endpoints to list, add, edit, show or hide, and delete projects, each tied to a numeric domain
 * id. Each handler checks the session's "UID" first. Without it, the page redirects to the login
 * page and the JSON endpoints reply with message "login". Text fields are stored trimmed and in
 * upper case. Images are renamed to the current millisecond time, checked by isImageName, and
 * written under cmsdata/img/Projects; delete then removes that same file. The listing endpoint
 * returns both the project data and a project count for the chosen domain.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblKeyprojectsDAO;
import melderia.model.TblKeyprojects;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
@RequestMapping(value="/")
@Transactional
public class Keyprojectscontroller {
	@Autowired
	private DomainmasterDAO domainmasterDAO;
	
	@Autowired
	private TblKeyprojectsDAO tblkeyprojectDAO;

	/**
	 * Builds the cms/projects view with all domains under "domainList". If the lookup throws, the
	 * exception is only printed and the model is returned without a view name.
	 */
	@RequestMapping(value = "keyprojects",method=RequestMethod.GET)
	public ModelAndView keyprojects(ModelAndView model,HttpServletRequest request) {
		try {
			HttpSession session=request.getSession();
			
			if(session.getAttribute("UID")!=null){
				JSONArray domainData=domainmasterDAO.allDomains();
				
				model.addObject("domainList",domainData);
				
				model.setViewName("cms/projects");
			}else{
				model.setViewName("redirect:/cmslogin");
			}
        } catch (Exception e) {
            System.out.println("Exception="+e);
        }
		return model;
	}
	
	/**
	 * Creates a project when "oper" is "add" (any case). Any other non-blank "oper" edits the
	 * project whose id is in "bid". The "upload" part is required, but an empty original file name
	 * leaves the image as it is.
	 */
	@RequestMapping(value="projectoperation",method=RequestMethod.POST,produces = "application/json")
	public @ResponseBody String projectoperation(HttpServletRequest request,@RequestParam("upload") MultipartFile multipartFile) {
		JSONObject jobj=new JSONObject();
		try {
			jobj.put("message","error");
			HttpSession session=request.getSession();
			if(session.getAttribute("UID")!=null){
				if(request.getParameter("oper")!=null && request.getParameter("oper").trim().length()>0){	
					if(request.getParameter("oper").trim().equalsIgnoreCase("add")){
						
						TblKeyprojects project=new TblKeyprojects();
						
						if(multipartFile.getOriginalFilename()!=null && multipartFile.getOriginalFilename().length()>0){
							 System.out.println("In File Upload");
							 String filePath=request.getSession().getServletContext().getRealPath("/cmsdata/img/Projects/");
							 
							 // The extension is the text after the last dot; "site.jpeg" is saved
							 // as "<millis>.jpeg". The check below throws before transferTo, so a
							 // rejected type writes no file and adds no row.
							 String[] fileName=multipartFile.getOriginalFilename().split("\\.");
							 String extention=fileName[fileName.length-1];
							 System.out.println("Extention="+extention);
							 String imageName=new Date().getTime()+"."+extention;
							 if(!isImageName(request, imageName)){
								 throw new IllegalArgumentException("Unsupported file type: "+extention);
							 }
							 
							 File fileToCreate=new File(filePath, imageName);
							 multipartFile.transferTo(fileToCreate);
							 
							 project.setProimage(imageName);
						}
						// Integer.parseInt throws NumberFormatException on a non-numeric id such
						// as "abc". The outer catch prints it, no project is added, and the reply
						// stays "error".
						if(request.getParameter("_domainid")!=null && request.getParameter("_domainid").trim().length()>0){
							project.setDomainid(Integer.parseInt(request.getParameter("_domainid").trim()));
						}
						if(request.getParameter("protype")!=null && request.getParameter("protype").trim().length()>0){
							// Values are trimmed and upper-cased, so " solar park " is stored as
							// "SOLAR PARK". Blank values are skipped, leaving the field unset on
							// add.
							project.setProtype(request.getParameter("protype").trim().toUpperCase());
						}
						if(request.getParameter("procapacity")!=null && request.getParameter("procapacity").trim().length()>0){
							project.setCapacity(request.getParameter("procapacity").trim().toUpperCase());
						}
						if(request.getParameter("location")!=null && request.getParameter("location").trim().length()>0){
							project.setLocation(request.getParameter("location").trim().toUpperCase());
						}
						// Every new project starts as "Show"; only _projectstatus changes it
						// afterwards.
						project.setStatus("Show");
						project.setCreateDate(new Date());
						project.setUpdateDate(new Date());
						
						tblkeyprojectDAO.add(project);
						
						jobj.put("message", "Success");
					}else if(request.getParameter("bid")!=null && request.getParameter("bid").trim().length()>0){
						// An unknown "bid" leaves the reply at "error". Editing updates only the
						// non-blank fields and updateDate; status and createDate keep their stored
						// values.
						TblKeyprojects project=tblkeyprojectDAO.checkById(request.getParameter("bid").trim());
						
						if(project!=null){
							if(multipartFile.getOriginalFilename()!=null && multipartFile.getOriginalFilename().length()>0){
								 System.out.println("In File Upload");
								 String filePath=request.getSession().getServletContext().getRealPath("/cmsdata/img/Projects/");
								 
								 String[] fileName=multipartFile.getOriginalFilename().split("\\.");
								 String extention=fileName[fileName.length-1];
								 System.out.println("Extention="+extention);
								 String imageName=new Date().getTime()+"."+extention;
								 if(!isImageName(request, imageName)){
									 throw new IllegalArgumentException("Unsupported file type: "+extention);
								 }
								 
								 File fileToCreate=new File(filePath, imageName);
								 multipartFile.transferTo(fileToCreate);
								 
								 project.setProimage(imageName);
							}
							if(request.getParameter("_domainid")!=null && request.getParameter("_domainid").trim().length()>0){
								project.setDomainid(Integer.parseInt(request.getParameter("_domainid").trim()));
							}
							if(request.getParameter("protype")!=null && request.getParameter("protype").trim().length()>0){
								project.setProtype(request.getParameter("protype").trim().toUpperCase());
							}
							if(request.getParameter("procapacity")!=null && request.getParameter("procapacity").trim().length()>0){
								project.setCapacity(request.getParameter("procapacity").trim().toUpperCase());
							}
							if(request.getParameter("location")!=null && request.getParameter("location").trim().length()>0){
								project.setLocation(request.getParameter("location").trim().toUpperCase());
							}
							project.setUpdateDate(new Date());
							
							tblkeyprojectDAO.update(project);
							
							jobj.put("message", "Success");
						}
					}
					
				}
			}else{
				jobj.put("message","login");
			}
		} catch (Exception e) {
            System.out.println("Exception="+e);
        }
		return jobj.toString();
	}
	
	/**
	 * A missing or blank "domain" passes "" to both DAO calls; what "" selects is up to the DAO.
	 * "totalProjects" is the size of the list from a separate projectList query, not the length of
	 * "projectData".
	 */
	@RequestMapping(value="projectdata",method=RequestMethod.POST,produces = "application/json")
	public @ResponseBody String projectdata(HttpServletRequest request) {
		JSONObject jobj=new JSONObject();
		try {
			jobj.put("message","error");
			HttpSession session=request.getSession();
			if(session.getAttribute("UID")!=null){
				String domainid="";
				if(request.getParameter("domain")!=null && request.getParameter("domain").trim().length()>0){
					domainid=request.getParameter("domain").trim();					
				}
				
				JSONArray projectData=tblkeyprojectDAO.projectData(domainid);
				
				jobj.put("projectData",projectData);
				
				List<TblKeyprojects> proList=tblkeyprojectDAO.projectList(domainid);
				
				jobj.put("totalProjects",proList.size());
				
				jobj.put("message","Success");
			}else{
				jobj.put("message","login");
			}
		} catch (Exception e) {
            System.out.println("Exception="+e);
        }
		return jobj.toString();
	}
	
	/**
	 * Stores any non-blank trimmed "status" on the project named by "projectid". Both parameters
	 * must be non-blank and the project must exist, or the reply stays "error".
	 */
	@RequestMapping(value="/_projectstatus",method=RequestMethod.POST,produces = "application/json")
	public @ResponseBody String _projectstatus(HttpServletRequest request) {
		JSONObject jobj=new JSONObject();
		try {
			jobj.put("message","error");
			HttpSession session=request.getSession();
			if(session.getAttribute("UID")!=null){
				if(request.getParameter("projectid")!=null && request.getParameter("projectid").trim().length()>0 && request.getParameter("status")!=null && request.getParameter("status").trim().length()>0){
					TblKeyprojects project=tblkeyprojectDAO.checkById(request.getParameter("projectid").trim());
					
					if(project!=null){
						project.setStatus(request.getParameter("status").trim());
						
						tblkeyprojectDAO.update(project);
						
						jobj.put("message","Success");
					}
				}
			}else{
				jobj.put("message","login");
			}
		} catch (Exception e) {
            System.out.println("Exception="+e);
        }
		return jobj.toString();
	}
	
	/**
	 * Unlike the other JSON handlers, this one sets no initial message. A missing id or unknown
	 * project returns an empty JSON object, "{}", while a logged-out session still gets "login".
	 */
	@RequestMapping(value="_projectdelete",method=RequestMethod.POST,produces = "application/json")
	public @ResponseBody String _projectdelete(HttpServletRequest request){
		JSONObject jobj=new JSONObject();
		try {
			HttpSession session=request.getSession();
			if(session.getAttribute("UID")!=null){
				if(request.getParameter("projectid")!=null && request.getParameter("projectid").trim().length()>0){
					TblKeyprojects project=tblkeyprojectDAO.checkById(request.getParameter("projectid").trim());
					
					if(project!=null){
						String imagename=project.getProimage();
						if(imagename!=null && imagename.trim().length()>0){
							// The image file is deleted before the row. Its own try means a failed
							// file delete is only printed, and the project row is still removed.
							String filePath = request.getSession().getServletContext().getRealPath("cmsdata/img/Projects/" + imagename);
							try {
					            File f = new File(filePath);
					            System.out.println("File Exists="+f.exists());
					            
					            if (f.exists() && !f.isDirectory()) { 
					                f.delete();
					            }
					        } catch (Exception e) {
					            System.out.println("File Exception="+e);
					        }
						}
						
						tblkeyprojectDAO.delete(project);
						
						jobj.put("message","Success");
					}
				}				
			}else{
				jobj.put("message","login");
			}
		} catch (Exception e) {
            System.out.println("Exception="+e);
        }
		return jobj.toString();
	}
	
	/**
	 * Accepts a name only if the text after its last dot is letters or digits. The servlet context
	 * must also map "file.<lower-case ext>" to a MIME type that starts with "image/" and does not
	 * contain "svg". For example, "GIF" looks up "file.gif".
	 */
	private boolean isImageName(HttpServletRequest request, String name) {
		String ext=name.substring(name.lastIndexOf('.')+1);
		if(!ext.matches("[A-Za-z0-9]+")){
			return false;
		}
		String mimeType=request.getSession().getServletContext().getMimeType("file."+ext.toLowerCase(Locale.ROOT));
		return mimeType!=null && mimeType.startsWith("image/") && !mimeType.contains("svg");
	}
}
