/*
 * Serves the CMS screens for application entries: a GET that renders the admin page with the
 * domain list, a POST that adds or edits one entry with an optional image, and a POST that returns
 * the stored entries as JSON. Every handler first looks for a "UID" attribute in the session.
 * Without it, the page redirects to the CMS login route and the JSON handlers reply with message
 * "login". Each JSON reply starts as "error" and is changed to "Success" only after the DAO call
 * returns. Any exception therefore leaves "error" in the reply. The class is annotated
 * @Transactional, so Spring runs each public handler inside a transaction.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblgrapplicationDAO;
import melderia.model.TblGrapplications;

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
public class Applicationscontroller 
{

    /**
     * Supplies the domains as a JSON array, which the page handler places in the model under
     * "domainList".
     */
    @Autowired
    private DomainmasterDAO domainmasterDAO;

    /**
     * Loads, inserts, updates and lists the application rows used by the two JSON handlers.
     */
    @Autowired
    private TblgrapplicationDAO tblgrapplicationDAO;  

    // URL for the application Page
    @RequestMapping(value = "grapplications", method = RequestMethod.GET)
    public ModelAndView grapplications(ModelAndView model,HttpServletRequest request) 
    {
        // An exception here is only printed, and the model is returned anyway; if the failure
        // comes before setViewName, the model has no view set.
        try
        {
            HttpSession session = request.getSession();
            // Any non-null "UID" in the session counts as logged in; its value is not checked
            // further.
            if (session.getAttribute("UID") != null) 
            {
                JSONArray domainData = domainmasterDAO.allDomains();
                model.addObject("domainList", domainData);
                model.setViewName("cms/grapplications");
            } 
            else 
            {
                model.setViewName("redirect:/cmslogin");
            }
        }
        catch(Exception e)
        {
            System.out.println("Exception="+e);
        }
        return model;
    }


    // This function is used for Add /Update the Application
    @RequestMapping(value = "_saveapplications", method = RequestMethod.POST, produces = "application/json")
    public @ResponseBody
    String _saveapplications(HttpServletRequest request,@RequestParam("upload") MultipartFile multipartFile) 
    {
        // The reply is built as a JSON object and returned as a string, with "message" always
        // present.
        JSONObject jobj = new JSONObject();
        try 
        {
            // The default answer is "error". It survives when oper is missing, unknown or blank,
            // when the edit id is missing or unmatched, and on any exception.
            jobj.put("message", "error");
            HttpSession session = request.getSession();
            if (session.getAttribute("UID") != null) 
            {
                 // oper must be non-blank and is compared ignoring case, so "ADD" and "Edit" both
                 // match; any other value does nothing.
                 if(request.getParameter("oper")!=null && (request.getParameter("oper").trim().length() > 0))
                 {
                        if(request.getParameter("oper").trim().equalsIgnoreCase("add"))
                        {
                            TblGrapplications application  = new TblGrapplications();

                            // The "upload" part is required by @RequestParam, but it may carry no
                            // file. An empty original filename means "keep or leave the image
                            // unset".
                            if(multipartFile.getOriginalFilename() != null && multipartFile.getOriginalFilename().length() > 0)
                            {
                               System.out.println("In File Upload");
                               // getRealPath maps the webapp folder to a disk path; the servlet
                               // API returns null when the app is not deployed as an expanded
                               // folder.
                               String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/applications/");
                                // The extension is the text after the last dot, e.g.
                                // "logo.final.PNG" gives "PNG". A name with no dot gives the whole
                                // name as the extension.
                                String[] fileName = multipartFile.getOriginalFilename().split("\\.");
                                String extention = fileName[fileName.length-1];
                                System.out.println("Extention="+extention);
                                // A fixed base name is used with the client's extension, so the
                                // container's extension-to-MIME mapping alone decides the type.
                                String mimeType = request.getSession().getServletContext().getMimeType("upload."+extention);
                                if(mimeType == null || !mimeType.startsWith("image/") || mimeType.contains("svg"))
                                {
                                    throw new IllegalArgumentException("Unsupported file type: "+extention);
                                }
                                // The stored name is the current time in milliseconds followed by
                                // the client's extension, so the client's base name is dropped.
                                String imageName = new Date().getTime()+"."+extention;
                                File fileToCreate = new File(filePath, imageName);
                                multipartFile.transferTo(fileToCreate); 
                                // The entity gets the image name only after transferTo has written
                                // the file.
                                application.setImage(imageName);
                            }

                            // A blank or missing title leaves the field unset on the new entity
                            // rather than storing an empty string.
                            if(request.getParameter("bannertitle1") != null && request.getParameter("bannertitle1").trim().length() > 0)
                            {
                                application.setTitle(request.getParameter("bannertitle1").trim());
                            }

                            if(request.getParameter("description") != null && request.getParameter("description").trim().length() > 0)
                            {
                                application.setDescription(request.getParameter("description").trim());
                            }

                            // Both dates get the same moment on creation, and every new entry
                            // starts with status "Show".
                            application.setCreateDate(new Date());
                            application.setUpdateDate(new Date());
                            application.setStatus("Show");
                            tblgrapplicationDAO.add(application);
                            jobj.put("message", "Success");
                        }
                        else if(request.getParameter("oper").trim().equalsIgnoreCase("edit"))
                        {
                             // Editing needs a non-blank bid that matches a row; otherwise nothing
                             // changes and the reply stays "error".
                             if(request.getParameter("bid") != null && request.getParameter("bid").trim().length() > 0)
                             {
                                TblGrapplications application = tblgrapplicationDAO.checkById(request.getParameter("bid").trim());

                                if(application != null)
                                {
                                     // The image name is replaced only when a new file arrives;
                                     // with no file, the stored image name is kept.
                                     if(multipartFile.getOriginalFilename() != null && multipartFile.getOriginalFilename().length() > 0)
                                    {
                                       System.out.println("In File Upload");
                                       String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/applications/");
                                        String[] fileName = multipartFile.getOriginalFilename().split("\\.");
                                        String extention = fileName[fileName.length-1];
                                        System.out.println("Extention="+extention);
                                        String mimeType = request.getSession().getServletContext().getMimeType("upload."+extention);
                                        if(mimeType == null || !mimeType.startsWith("image/") || mimeType.contains("svg"))
                                        {
                                            throw new IllegalArgumentException("Unsupported file type: "+extention);
                                        }
                                        String imageName = new Date().getTime()+"."+extention;
                                        File fileToCreate = new File(filePath, imageName);
                                        multipartFile.transferTo(fileToCreate); 
                                        application.setImage(imageName);
                                    }   

                                     // On edit, a blank title or description keeps the stored
                                     // value instead of clearing it.
                                     if(request.getParameter("bannertitle1") != null && request.getParameter("bannertitle1").trim().length() > 0)
                                    {
                                        application.setTitle(request.getParameter("bannertitle1").trim());
                                    }

                                    if(request.getParameter("description") != null && request.getParameter("description").trim().length() > 0)
                                    {
                                        application.setDescription(request.getParameter("description").trim());
                                    }    

                                    // Only the update date is refreshed; the creation date and
                                    // status keep their stored values.
                                    application.setUpdateDate(new Date());
                                    tblgrapplicationDAO.update(application);
                                    jobj.put("message", "Success");
                                }
                             }
                        }
                 }
            }
            else 
            {
                // "login" is the reply for a missing session user, checked before any parameter is
                // read.
                jobj.put("message", "login");
            }
        } 
        catch (Exception e) 
        {
            // The exception is printed and swallowed, so the caller only sees whichever message
            // was last put.
            System.out.println("Exception=" + e);
        }
        return jobj.toString();
    }

    @RequestMapping(value = "_grapplicationdata", method = RequestMethod.POST, produces = "application/json")
    public @ResponseBody
    String _grapplicationdata(HttpServletRequest request) 
    {
        JSONObject jobj = new JSONObject();
        try 
        {
            jobj.put("message", "error");
            HttpSession session = request.getSession();
            if (session.getAttribute("UID") != null) 
            {
                // The rows returned by applicationData are sent under the key "homedata".
                JSONArray dataArr = tblgrapplicationDAO.applicationData("");
                jobj.put("homedata", dataArr);
                jobj.put("message", "Success");
            }
            else 
            {
                jobj.put("message", "login");
            }
        } catch (Exception e) 
        {
            System.out.println("Exception=" + e);
        }
        return jobj.toString();
    }

}
