/*
 * Serves the CMS mailbox: a GET renders the mailbox page with the domain list, and three POST
 * endpoints list the messages for a domain, mark one message as read, and delete a comma-separated
 * batch of messages. Every handler first checks that the session carries a UID attribute. The JSON
 * endpoints answer with a message field set to error, Success or login. The page handler redirects
 * to the CMS login when the check fails.
 */
package melderia.cmscontrollers;

import melderia.dao.DomainmasterDAO;
import melderia.dao.TblMailboxDAO;
import melderia.model.TblMailbox;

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
public class Mailboxcontroller {

	@Autowired
	private DomainmasterDAO domainmasterDAO;
	@Autowired
	private TblMailboxDAO mailboxDAO;

	@RequestMapping(value = "mailbox", method = RequestMethod.GET)
	public ModelAndView mailbox(ModelAndView model, HttpServletRequest request) {
		try {
			// getSession creates a session when none exists, so a first-time visitor gets an empty
			// session and takes the login redirect.
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {
				JSONArray domainData = domainmasterDAO.allDomains();
				model.addObject("domainList", domainData);
				model.setViewName("cms/mailbox");
			} else {
				model.setViewName("redirect:/cmslogin");
			}
		} catch (Exception e) {
			// On an exception the model is returned as it stood, carrying whatever view name was
			// set before the failure, or none.
			System.out.println("Exception=" + e);
		}
		return model;
	}

	@RequestMapping(value = "_maildata", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String _maildata(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			// The message starts as error, so a missing or blank domain, or a caught exception,
			// still answers error; only the success path overwrites it.
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {
				if (request.getParameter("domain") != null && request.getParameter("domain").trim().length() > 0) {
					// The domain is trimmed before the lookup, so " a " and "a" query the same
					// domain.
					JSONArray mailData = mailboxDAO.mailDataByDomain(request.getParameter("domain").trim());
					jobj.put("mailData", mailData);
					jobj.put("message", "Success");
				}

			} else {
				jobj.put("message", "login");
			}
		} catch (Exception e) {
			System.out.println("Excepton=" + e);
		}
		return jobj.toString();
	}

	@RequestMapping(value = "_mailstatus", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String _mailstatus(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {
				if (request.getParameter("mid") != null && request.getParameter("mid").trim().length() > 0) {
					// A blank or unknown mid leaves the message at error; a found message is set
					// to Read and written back, and a repeat call writes the same value again.
					TblMailbox mailbox = mailboxDAO.mailDataById(request.getParameter("mid").trim());
					if (mailbox != null) {
						mailbox.setReadStatus("Read");
						mailboxDAO.update(mailbox);
						jobj.put("message", "Success");
					}
				}

			} else {
				jobj.put("message", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return jobj.toString();
	}

	@RequestMapping(value = "_deletemail", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String _deletemail(HttpServletRequest request) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("message", "error");
			HttpSession session = request.getSession();
			if (session.getAttribute("UID") != null) {
				if (request.getParameter("ids") != null && request.getParameter("ids").trim().length() > 0) {
					// For ids "4,7" the loop looks up "4" and then "7"; the pieces are not trimmed
					// one by one, so in "4, 7" the second id is passed with its space.
					String ids[] = request.getParameter("ids").trim().split(",");
					for (String id : ids) {
						TblMailbox mailbox = mailboxDAO.mailDataById(id);
						// Ids with no matching message are skipped without changing the reply.
						if (mailbox != null) {
							mailboxDAO.delete(mailbox);
						}
					}
					// Success is reported once the loop ends, even if none of the ids matched.
					jobj.put("message", "Success");
				}

			} else {
				jobj.put("message", "login");
			}
		} catch (Exception e) {
			System.out.println("Exception=" + e);
		}
		return jobj.toString();

	}
}
