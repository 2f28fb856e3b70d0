/*
 * Serves the CMS home-page editor: a page view plus JSON endpoints that list, add, edit, show or
 * hide, and delete home-page entries, each filed under a section name. Every handler first checks
 * the session for a "UID" attribute. Without it, the page redirects to the login page and the JSON
 * endpoints answer with message "login". The JSON handlers start with message "error" and switch
 * to "Success" only after the DAO call returns, so any exception is printed and "error" is sent.
 * Uploaded images get a new name built from the current millisecond time, are written under
 * cmsdata/img/homeimg, and their file name is kept on the entity so delete can find the file
 * again.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblGrHomeDAO;
import melderia.model.Tblgrhome;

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
public class Homepagecontroller {
	
	@Autowired
	private DomainmasterDAO domainmasterDAO;
	
	@Autowired
	private TblGrHomeDAO tblgrhomeDAO;

	/**
	 * Builds the cms/homepage view with every domain from allDomains under "domainList". If the
	 * lookup throws, the exception is only printed and the model is returned without a view name.
	 */
	@RequestMapping(value = "homepage",method=RequestMethod.GET)
	public ModelAndView homepage(ModelAndView model,HttpServletRequest request) {
		try {
			HttpSession session=request.getSession();
			
			if(session.getAttribute("UID")!=null){
				JSONArray domainData=domainmasterDAO.allDomains();
				
				model.addObject("domainList",domainData);
				
				model.setViewName("cms/homepage");
			}else{
				model.setViewName("redirect:/cmslogin");
			}
        } catch (Exception e) {
            System.out.println("Exception="+e);
        }
		return model;
	}
	
	/**
	 * Returns the entries of one section under "homedata", looked up by the trimmed "section"
	 * parameter. A missing or blank section leaves message "error" and no data.
	 */
	@RequestMapping(value="_grhomedata",method=RequestMethod.POST,produces = "application/json")
	public @ResponseBody String _grhomedata(HttpServletRequest request) {
		JSONObject jobj=new JSONObject();
		try {
			HttpSession session=request.getSession();
			jobj.put("message","error");
			if(session.getAttribute("UID")!=null){
				if(request.getParameter("section")!=null && request.getParameter("section").trim().length()>0){
					JSONArray homeData=tblgrhomeDAO.homeData(request.getParameter("section").trim());	
					
					jobj.put("homedata", homeData);
					
					jobj.put("message","Success");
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
	 * Handles both create and edit on one URL, chosen by "oper". The value "add", in any case,
	 * creates an entry; any other non-blank value edits the entry whose id is in "bid". The
	 * "upload" part must be present, but an empty original file name skips the image step.
	 */
	@RequestMapping(value="_savegrhomedata",method=RequestMethod.POST,produces = "application/json")
	public @ResponseBody String _savegrhomedata(HttpServletRequest request,@RequestParam("upload") MultipartFile multipartFile) {
		JSONObject jobj=new JSONObject();
		try {
			jobj.put("message","error");
			HttpSession session=request.getSession();
			if(session.getAttribute("UID")!=null){
				if(request.getParameter("oper")!=null && request.getParameter("oper").trim().length()>0){
					if(request.getParameter("oper").trim().equalsIgnoreCase("add")){
						
						// A new entry is visible unless it goes into the "Welcome" section
						// (matched in any case) and that section already holds an entry; for
						// example, a second Welcome banner is stored as "Hide".
						String status="Show";
						
						if("Welcome".equalsIgnoreCase(request.getParameter("activeDomain"))){	
							List<Tblgrhome> grhomeList=tblgrhomeDAO.checkByFilter(request.getParameter("activeDomain").trim());
							
							if(grhomeList.size()>0){
								status="Hide";
							}
						}
						Tblgrhome grhome=new Tblgrhome();
					     
					     if(multipartFile.getOriginalFilename()!=null && multipartFile.getOriginalFilename().length()>0){
					    	 System.out.println("In File Upload");
					    	 String filePath=request.getSession().getServletContext().getRealPath("/cmsdata/img/homeimg/");
							 
							 // The extension is the text after the last dot. For "photo.final.JPG"
							 // the extension is "JPG" and the stored name is "<millis>.JPG". A
							 // name with no dot makes the whole name the extension.
							 String[] fileName=multipartFile.getOriginalFilename().split("\\.");
							 String extention=fileName[fileName.length-1];
							 System.out.println("Extention="+extention);
							 String imageName=new Date().getTime()+"."+extention;
							 // The type check runs before transferTo, so a rejected extension
							 // throws before anything is written or saved, and the catch below
							 // leaves "error".
							 if(!isImageName(request, imageName)){
								 throw new IllegalArgumentException("Unsupported file type: "+extention);
							 }
							 
							 File fileToCreate=new File(filePath, imageName);
							 multipartFile.transferTo(fileToCreate);
							 
							 grhome.setImage(imageName);
					     }
					     // Text fields are set only when non-blank. On add they stay unset; on
					     // edit the stored values are kept, so a blank field never clears one.
					     if(request.getParameter("bannertitle1")!=null && request.getParameter("bannertitle1").trim().length()>0){
							 grhome.setTitle(request.getParameter("bannertitle1").trim());
						 }
						 if(request.getParameter("activeDomain")!=null && request.getParameter("activeDomain").trim().length()>0){
							 grhome.setSection(request.getParameter("activeDomain").trim());
						 }
						 if(request.getParameter("description")!=null && request.getParameter("description").trim().length()>0){
							 grhome.setDescription(request.getParameter("description").trim());
						 }
						 // Only the add path sets status and createDate. Editing leaves both as
						 // stored and refreshes updateDate alone.
						 grhome.setStatus(status);
						 grhome.setCreateDate(new Date());
						 grhome.setUpdateDate(new Date());
						 tblgrhomeDAO.add(grhome);
								
						 jobj.put("message","Success");
					}else if(request.getParameter("bid")!=null && request.getParameter("bid").trim().length()>0){
						// An unknown "bid" leaves grhome null and the reply at "error". This path
						// never changes status; that is done only by _homestatus.
						Tblgrhome grhome=tblgrhomeDAO.checkDataById(request.getParameter("bid").trim());
						
						if(grhome!=null){
							if(multipartFile.getOriginalFilename()!=null && multipartFile.getOriginalFilename().length()>0){
						    	 System.out.println("In File Upload");
						    	 String filePath=request.getSession().getServletContext().getRealPath("/cmsdata/img/homeimg/");
								 
								 String[] fileName=multipartFile.getOriginalFilename().split("\\.");
								 String extention=fileName[fileName.length-1];
								 System.out.println("Extention="+extention);
								 String imageName=new Date().getTime()+"."+extention;
								 if(!isImageName(request, imageName)){
									 throw new IllegalArgumentException("Unsupported file type: "+extention);
								 }
								 
								 File fileToCreate=new File(filePath, imageName);
								 multipartFile.transferTo(fileToCreate);
								 
								 grhome.setImage(imageName);
						     }
						     if(request.getParameter("bannertitle1")!=null && request.getParameter("bannertitle1").trim().length()>0){
								 grhome.setTitle(request.getParameter("bannertitle1").trim());
							 }
							 if(request.getParameter("activeDomain")!=null && request.getParameter("activeDomain").trim().length()>0){
								 grhome.setSection(request.getParameter("activeDomain").trim());
							 }
							 if(request.getParameter("description")!=null && request.getParameter("description").trim().length()>0){
								 grhome.setDescription(request.getParameter("description").trim());
							 }
							 grhome.setUpdateDate(new Date());
							 tblgrhomeDAO.update(grhome);
									
							 jobj.put("message","Success");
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
	 * Stores whatever non-blank trimmed text arrives in "status" on the entry named by "dataid".
	 * Both parameters must be non-blank, or the reply stays "error".
	 */
	@RequestMapping(value="/_homestatus",method=RequestMethod.POST,produces = "application/json")
	public @ResponseBody String _homestatus(HttpServletRequest request) {
		JSONObject jobj=new JSONObject();
		try {
			jobj.put("message","error");
			HttpSession session=request.getSession();
			if(session.getAttribute("UID")!=null){
				if(request.getParameter("dataid")!=null && request.getParameter("dataid").trim().length()>0 && request.getParameter("status")!=null && request.getParameter("status").trim().length()>0){
					Tblgrhome grhome=tblgrhomeDAO.checkDataById(request.getParameter("dataid").trim());
					
					if(grhome!=null){
						grhome.setStatus(request.getParameter("status").trim());
						
						tblgrhomeDAO.update(grhome);
						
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
	 * Removes the entry named by "dataid" together with its image file, if it has one.
	 */
	@RequestMapping(value="_homedelete",method=RequestMethod.POST,produces = "application/json")
	public @ResponseBody String _homedelete(HttpServletRequest request){
		JSONObject jobj=new JSONObject();
		try {
			jobj.put("message","error");
			
			HttpSession session=request.getSession();
			if(session.getAttribute("UID")!=null){
				if(request.getParameter("dataid")!=null && request.getParameter("dataid").trim().length()>0){
					Tblgrhome grhome=tblgrhomeDAO.checkDataById(request.getParameter("dataid").trim());
					
					if(grhome!=null){
						String imagename="";
						
						if(grhome.getImage()!=null && grhome.getImage().trim().length()>0){
							imagename=grhome.getImage();
						}
						// The file is removed before the row. Its own try means a failed file
						// delete is only printed, and the row is still deleted. The path is
						// resolved against the servlet context's real path.
						if(imagename.trim().length()>0){
							System.out.println("Image Name="+imagename);
							String filePath = request.getSession().getServletContext().getRealPath("cmsdata/img/homeimg/" + imagename);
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
						
						tblgrhomeDAO.delete(grhome);
						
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
	 * Takes the text after the last dot and requires letters and digits only, so an empty
	 * extension or one holding "/" fails. It then asks the servlet context for the MIME type of
	 * "file.<ext in lower case>". It accepts only types starting with "image/" that do not contain
	 * "svg". For example, "PNG" looks up "file.png", and where the container maps that to
	 * "image/png" the method returns true.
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
