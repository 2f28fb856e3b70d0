/*
 * Handles CMS sign-in and sign-out, plus two error routes that send users back to the login view.
 * A successful login stores "UID", "username", "Category" and "Profileimg" in the session. The
 * other controllers test the "UID" attribute to decide whether a user is logged in. A session that
 * already has "UID" is sent to the mailbox page instead of the login form.
 */
package melderia.cmscontrollers;

import melderia.dao.TblPortaluserDAO;
import melderia.model.TblPortaluser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ClassUtils;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value="/")
@Transactional
public class Logincontroller {
	@Autowired
	private TblPortaluserDAO portaluserDAO;
	
	/**
	 * Any Throwable raised by a handler in this controller is resolved to a view named after the
	 * exception's simple class name; a NullPointerException, for example, selects the view
	 * "NullPointerException".
	 */
	@ExceptionHandler(Throwable.class)
    public String handleAnyException(Throwable ex, HttpServletRequest request) {
        System.out.println("Exception Found");
        
        return ClassUtils.getShortName(ex.getClass());
    }
	
	/**
	 * Both error routes return the view name "/cmslogin" rather than a redirect.
	 */
	@RequestMapping("/403")
	public String error403() {
		return "/cmslogin";
	}
	
	@RequestMapping("/404")
	public String error404() {
		return "/cmslogin";
	}
	
	@RequestMapping(value = "cmslogin",method=RequestMethod.GET)
	public ModelAndView cmslogin(ModelAndView model,HttpServletRequest request) {
        try {
        	HttpSession httpSession=request.getSession();
			
			if(httpSession.getAttribute("UID")!=null){
				model.setViewName("redirect:/mailbox");
			}else{
				model.setViewName("cms/login");
			}
        } catch (Exception e) {
            System.out.println("Exception="+e);
        }
		return model;
	}
	
	/**
	 * The view starts as cms/login, so a failed or incomplete attempt shows the form again. A
	 * wrong name or password adds "tab" = "Invalid" for the view.
	 */
	@RequestMapping(value="cmslogin",method=RequestMethod.POST)
	public ModelAndView login(ModelAndView modelMap,HttpServletRequest request) {
        try {
        	
        	modelMap.setViewName("cms/login");
        	
        	HttpSession httpSession=request.getSession();
			
			if(httpSession.getAttribute("UID")!=null){
				modelMap.setViewName("redirect:/mailbox");
			}else{
	        	if(request.getParameter("username")!=null && request.getParameter("password")!=null){
	        		// The password is MD5-hashed to lowercase hex from bytes in the platform
	        		// default charset. checkLogin compares that hash, not the raw password.
	        		TblPortaluser portuser=portaluserDAO.checkLogin(request.getParameter("username"), DigestUtils.md5DigestAsHex(request.getParameter("password").getBytes()));
	        		
	        		if(portuser!=null){
	        			// changeSessionId keeps the same session and its attributes but gives it a
	        			// new id. It runs before "UID" is stored.
	        			request.changeSessionId();
	        			httpSession.setAttribute("username",portuser.getFname()+" "+portuser.getLname());
						httpSession.setAttribute("UID",portuser.getUid());
						httpSession.setAttribute("Category",portuser.getCategory());
						// A user with no profile image gets the path "assets/img/avatar.png" in
						// the session instead.
						if(portuser.getProfileimage()!=null){
							httpSession.setAttribute("Profileimg",portuser.getProfileimage());
						}else{
							httpSession.setAttribute("Profileimg","assets/img/avatar.png");
						}
						
						modelMap.setViewName("redirect:/mailbox");
	        		}else{
						modelMap.addObject("tab","Invalid");
	        		}
	        	}else{
	        		modelMap.setViewName("cms/login");
	        	}
			}
        } catch (Exception e) {
            System.out.println("Exception="+e);
        }
		return modelMap;
	}
	
	/**
	 * getSession creates a session if none exists, and the invalidate call then ends it. Either
	 * way the user is redirected to the login page.
	 */
	@RequestMapping(value="logout",method=RequestMethod.GET)
	public String logout(HttpServletRequest request,HttpServletResponse response) {
        try {
			HttpSession httpSession=request.getSession();
			httpSession.invalidate();
        } catch (Exception e) {
            System.out.println("Exception="+e);
        }
		return "redirect:/cmslogin";
	}
}
