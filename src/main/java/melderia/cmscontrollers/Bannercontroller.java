/*
 * Manages CMS banners through six handlers: the page view with the domain list, add or edit with
 * an optional image, a JSON list filtered by domain, a status change, and a delete. Each banner
 * carries a sequence number within its domain. Adding a banner gives it the current banner count
 * of that domain plus one. Deleting a banner moves every banner listed by delsequenceList down by
 * one. Images are written to and removed from /cmsdata/img/Banners/ under the webapp folder. As
 * with the application screens, a missing session "UID" gives a redirect or the message "login".
 * JSON replies start as "error" and become "Success" only when the work completes without an
 * exception.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblBannersDAO;
import melderia.model.TblBanners;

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

@Controller
@RequestMapping("/")
@Transactional
public class Bannercontroller 
{

    /**
     * Provides the domain list shown on the banners page under "domainList".
     */
    @Autowired
    private DomainmasterDAO domainmasterDAO;

    /**
     * Provides banner lookup, listing per domain, sequence queries, insert, update and delete.
     */
    @Autowired
    private TblBannersDAO tblbannerDAO;  

    // URL for the Banners Page
    @RequestMapping(value = "banners", method = RequestMethod.GET)
    public ModelAndView banners(ModelAndView model,HttpServletRequest request) 
    {
        // Exceptions are printed and the model is returned regardless, possibly without a view
        // name.
        try
        {
            HttpSession session = request.getSession();
            if (session.getAttribute("UID") != null) 
            {
                JSONArray domainData = domainmasterDAO.allDomains();
                model.addObject("domainList", domainData);
                model.setViewName("cms/banners");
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


    // This Function is used for Saving and updating the banner data
    @RequestMapping(value = "savebanner", method = RequestMethod.POST, produces = "application/json")
    public @ResponseBody
    String savebanner(HttpServletRequest request,@RequestParam("upload") MultipartFile multipartFile) 
    {
        // The reply object always carries "message", plus data keys in the listing handler.
        JSONObject jobj = new JSONObject();
        try 
        {
            jobj.put("message", "error");
            HttpSession session = request.getSession();
            if (session.getAttribute("UID") != null) 
            {
                // oper is trimmed and compared case-sensitively. Exactly "add" creates a banner,
                // and any other non-blank value takes the edit path.
                if(request.getParameter("oper") != null  && (request.getParameter("oper").trim().length() > 0))
                {
                    if((request.getParameter("oper").trim()).equals("add"))
                    {
                        TblBanners banner = new TblBanners();

                        // A file part with an empty original name means no new image is set.
                        if(multipartFile.getOriginalFilename() != null && multipartFile.getOriginalFilename().length() > 0)
                        {
                           System.out.println("In File Upload");
                           // This resolves the banner image folder on disk; the servlet API gives
                           // null when the webapp is not an expanded folder.
                           String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/Banners/");
                            // The extension comes after the last dot: "banner.v2.jpg" gives "jpg".
                            String[] fileName = multipartFile.getOriginalFilename().split("\\.");
                            String extention = fileName[fileName.length-1];
                            System.out.println("Extention="+extention);
                            // The container maps the extension alone to a MIME type; the base name
                            // "upload" is fixed.
                            String mimeType = request.getSession().getServletContext().getMimeType("upload."+extention);
                            // Only non-SVG image types pass. A null or other type throws, the
                            // catch prints it, and the reply stays "error" with no banner added.
                            if(mimeType == null || !mimeType.startsWith("image/") || mimeType.contains("svg"))
                            {
                                throw new IllegalArgumentException("Unsupported file type: "+extention);
                            }
                            // The saved name is the millisecond timestamp plus the client's
                            // extension, replacing the client's file name.
                            String bannerImage = new Date().getTime()+"."+extention;
                            File fileToCreate = new File(filePath, bannerImage);
                            multipartFile.transferTo(fileToCreate); 
                            banner.setBannerimage(bannerImage);
                        }

                        // Integer.parseInt throws on non-numeric text such as "3a". That exception
                        // is caught below, so the reply is "error".
                        if(request.getParameter("_domainid") != null  && request.getParameter("_domainid").trim().length() > 0)
                        {
                            banner.setDomainid(Integer.parseInt(request.getParameter("_domainid").trim()));
                        }

                        // The caption position is stored as the trimmed text sent by the form.
                        if(request.getParameter("_bannerPos") != null  && request.getParameter("_bannerPos").trim().length() > 0)
                        {
                            banner.setCaptionpos(request.getParameter("_bannerPos").trim());
                        }

                        // On add, a blank title or description simply leaves the field unset.
                        if(request.getParameter("bannertitle1") != null  && request.getParameter("bannertitle1").trim().length() > 0)
                        {
                            banner.setTitle1(request.getParameter("bannertitle1").trim());
                        }

                        if(request.getParameter("bannertitle2") != null  && request.getParameter("bannertitle2").trim().length() > 0)
                        {
                            banner.setTitle2(request.getParameter("bannertitle2").trim());
                        }

                        if(request.getParameter("bannerdesc") != null  && request.getParameter("bannerdesc").trim().length() > 0)
                        {
                            banner.setSdesc(request.getParameter("bannerdesc").trim());
                        }
                        
                        // The new banner's position is derived from how many banners its domain
                        // already has.
                        List<TblBanners> bannerList = tblbannerDAO.bannerList(request.getParameter("_domainid").trim());
                        // For an empty list, starting at 1 and size+1 agree; with three existing
                        // banners the new one gets 4.
                        int sqNo = 1;
                        if(bannerList.size() > 0)
                        {
                            sqNo = bannerList.size()+1;
                        }
                        banner.setSequenceno(sqNo);
                        // New banners start with status "Show" and equal creation and update
                        // dates.
                        banner.setStatus("Show");
                        banner.setCreateDate(new Date());
                        banner.setUpdateDate(new Date());
                        tblbannerDAO.add(banner);
                        jobj.put("message", "Success");
                        
                    }
                    else
                    {
                        // The edit path needs a non-blank bid matching a stored banner; otherwise
                        // the reply stays "error".
                        if((request.getParameter("bid") != null) && (request.getParameter("bid").trim().length() > 0 ))
                        {
                            TblBanners banner = tblbannerDAO.checkBannerById(request.getParameter("bid").trim());

                            if(banner != null)
                            {
                                
                                // A new image replaces the stored name only when a file is sent;
                                // otherwise the old name stays.
                                if(multipartFile.getOriginalFilename() != null && multipartFile.getOriginalFilename().length() > 0)
                                {
                                   System.out.println("In File Upload");
                                   String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/Banners/");
                                    String[] fileName = multipartFile.getOriginalFilename().split("\\.");
                                    String extention = fileName[fileName.length-1];
                                    System.out.println("Extention="+extention);
                                    String mimeType = request.getSession().getServletContext().getMimeType("upload."+extention);
                                    if(mimeType == null || !mimeType.startsWith("image/") || mimeType.contains("svg"))
                                    {
                                        throw new IllegalArgumentException("Unsupported file type: "+extention);
                                    }
                                    String bannerImage = new Date().getTime()+"."+extention;
                                    File fileToCreate = new File(filePath, bannerImage);
                                    multipartFile.transferTo(fileToCreate); 
                                    banner.setBannerimage(bannerImage);
                                }

                                // A non-numeric domain id throws here, so the reply is "error".
                                if(request.getParameter("_domainid") != null  && request.getParameter("_domainid").trim().length() > 0)
                                {
                                    banner.setDomainid(Integer.parseInt(request.getParameter("_domainid").trim()));
                                }

                                if(request.getParameter("_bannerPos") != null  && request.getParameter("_bannerPos").trim().length() > 0)
                                {
                                    banner.setCaptionpos(request.getParameter("_bannerPos").trim());
                                }

                                // Unlike the add branch, on edit a blank title or description is
                                // set to null. A form that omits a field therefore clears its
                                // stored text.
                                if(request.getParameter("bannertitle1") != null  && request.getParameter("bannertitle1").trim().length() > 0)
                                {
                                    banner.setTitle1(request.getParameter("bannertitle1").trim());
                                }
                                else
                                    banner.setTitle1(null);

                                if(request.getParameter("bannertitle2") != null  && request.getParameter("bannertitle2").trim().length() > 0)
                                {
                                    banner.setTitle2(request.getParameter("bannertitle2").trim());
                                }
                                else
                                    banner.setTitle2(null);

                                if(request.getParameter("bannerdesc") != null  && request.getParameter("bannerdesc").trim().length() > 0)
                                {
                                    banner.setSdesc(request.getParameter("bannerdesc").trim());
                                }
                                else
                                    banner.setSdesc(null);
                                // Only the update date is refreshed here; creation date, status
                                // and sequence number keep their stored values.
                                banner.setUpdateDate(new Date());
                                jobj.put("message", "Success");
                            }
                        }

                    }
                }
            }
            else 
            {
                // A missing session user yields "login" before any parameter is read.
                jobj.put("message", "login");
            }
        } 
        catch (Exception e) 
        {
            // The exception is printed and swallowed, and the last message put is returned.
            System.out.println("Exception=" + e);
        }
        return jobj.toString();
    }

    // This Function is used for getting all the data related to banners
    @RequestMapping(value = "bannerdata", method = RequestMethod.POST, produces = "application/json")
    public @ResponseBody
    String bannerdata(HttpServletRequest request) 
    {
        JSONObject jobj = new JSONObject();
        try 
        {
            jobj.put("message", "error");
            HttpSession session = request.getSession();
            if (session.getAttribute("UID") != null) 
            {
                // When "domain" is absent or blank, an empty string is passed to both DAO calls
                // below.
                String domainid = "";
                if(request.getParameter("domain") != null && request.getParameter("domain").trim().length() > 0)
                {
                    domainid = request.getParameter("domain").trim();
                }
                // The rows from bannerData are returned under "bannerData".
                JSONArray bannerData = tblbannerDAO.bannerData(domainid);
                jobj.put("bannerData", bannerData);
                // totalbanners is the size of bannerList for the same domain argument, the same
                // count that add uses to pick the next sequence number.
                List<TblBanners> bannerList = tblbannerDAO.bannerList(domainid);
                jobj.put("totalbanners", bannerList.size());
                jobj.put("message", "Success");
            }
            else 
            {
                jobj.put("message", "login");
            }
        } 
        catch (Exception e) 
        {
            System.out.println("Exception=" + e);
        }
        return jobj.toString();
    }

    /**
     * Changes one banner's status to the trimmed "status" parameter and saves it. The reply is
     * "Success" whenever the banner is found.
     */
    @RequestMapping(value = "_bannerstatus", method = RequestMethod.POST, produces = "application/json")
    public @ResponseBody
    String _bannerstatus(HttpServletRequest request) 
    {
        JSONObject jobj = new JSONObject();
        try 
        {
            jobj.put("message", "error");
            HttpSession session = request.getSession();
            if (session.getAttribute("UID") != null) 
            {
                // A missing or blank bannerid leaves the reply at "error".
                if(request.getParameter("bannerid") != null && request.getParameter("bannerid").trim().length() > 0)
                {
                    TblBanners banner = tblbannerDAO.checkBannerById(request.getParameter("bannerid").trim());

                    if(banner != null)
                    {
                        // A blank status leaves the stored status unchanged, yet the banner is
                        // still saved and "Success" is returned.
                        if(request.getParameter("status") != null && request.getParameter("status").trim().length() > 0)
                        {
                            banner.setStatus(request.getParameter("status").trim());
                        }
                        tblbannerDAO.update(banner);
                        jobj.put("message", "Success");
                    }
                }
            }
            else 
            {
                jobj.put("message", "login");
            }
        } 
        catch (Exception e) 
        {
            System.out.println("Exception=" + e);
        }
        return jobj.toString();
    }


    /**
     * Deletes one banner, first renumbering the banners that follow it in its domain, then
     * removing its image file, then deleting the row.
     */
    @RequestMapping(value = "_bannerdelete", method = RequestMethod.POST, produces = "application/json")
    public @ResponseBody
    String _bannerdelete(HttpServletRequest request) 
    {
        JSONObject jobj = new JSONObject();
        try 
        {
            jobj.put("message", "error");
            HttpSession session = request.getSession();
            if (session.getAttribute("UID") != null) 
            {
                if(request.getParameter("bannerid") != null && request.getParameter("bannerid").trim().length() > 0)
                {
                    // This stays empty when the banner has no image, which later skips the file
                    // removal.
                    String imagename = "";
                    TblBanners banner = tblbannerDAO.checkBannerById(request.getParameter("bannerid").trim());
                    if(banner != null)
                    {
                        if(banner.getBannerimage() != null)
                            imagename = banner.getBannerimage().trim();

                        // Shift the banners that follow the deleted one up by one position
                        List<TblBanners> delSeqList = tblbannerDAO.delsequenceList(request.getParameter("domainid").trim(),banner.getSequenceno().toString());
                        // Each banner from delsequenceList is reloaded by id and its sequence
                        // number lowered by one. Example: deleting number 2 from 1,2,3,4 turns 3
                        // into 2 and 4 into 3.
                        if(delSeqList.size() > 0)
                        {
                            TblBanners delbanner = null;
                            for(TblBanners banners:delSeqList)
                            {
                                // The reloaded instance from checkBannerById is the one changed
                                // and passed to update.
                                delbanner = tblbannerDAO.checkBannerById(banners.getId().toString());
                                if(delbanner != null)
                                {
                                    delbanner.setSequenceno(delbanner.getSequenceno()-1);
                                    tblbannerDAO.update(delbanner);
                                }
                            }
                            
                        }

                        // The disk file is touched only when the banner had a non-blank image
                        // name.
                        if(imagename.trim().length()>0)
                        {
                            System.out.println("Image Name="+imagename);
                            // The image name is appended to the banner folder path and resolved
                            // through the servlet context.
                            String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/Banners/" + imagename);
                            // This inner try keeps a file-system failure from stopping the record
                            // deletion that follows.
                            try
                            {
                                File f = new File(filePath);
                                System.out.println("File Exists="+f.exists());
                                // Only an existing regular file is deleted, and the result of
                                // delete() is not checked.
                                if(f.exists() && !f.isDirectory()) 
                                { 
                                    f.delete();           
                                }
                            }
                            catch(Exception e)
                            {
                                System.out.println("File Exception="+e);
                            }
                            
                        }
                        // The row is deleted after the renumbering, so the remaining banners
                        // already hold their new positions.
                        tblbannerDAO.delete(banner);
                        jobj.put("message", "Success");
                    }
                }
            }
            else 
            {
                jobj.put("message", "login");
            }
        } 
        catch (Exception e) 
        {
            // Exceptions are printed and swallowed, and the reply keeps its last message.
            System.out.println("Exception=" + e);
        }
        return jobj.toString();
    }

}
