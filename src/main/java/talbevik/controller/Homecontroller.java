/*
 * Maps fixed GET paths under "/" to view names and returns each one in the ModelAndView that
 * Spring passes in. No handler reads anything from the request except the session, and the one
 * path variable. Every handler writes the same session attribute, "pageURL", so the value seen by
 * later requests in that session is whatever the most recently visited page set. Only the
 * "sakaproducts/{url}" handler stores a non-empty value, so a visit to any other page afterwards
 * sets it back to the empty string. Exceptions are printed to standard output and never reach
 * Spring's error handling.
 */
package talbevik.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

/**
 * Serves fixed pages for GET requests under "/". Each handler follows the
 * same order: get or create the session, reset "pageURL", then pick the view. Because every
 * mapping lists only GET, Spring answers other HTTP methods on these paths with 405 rather than
 * calling the handler.
 */
@Controller
@RequestMapping(value="/")
public class Homecontroller {
 
 
	/**
	 * The class-level "/" and this value combine into the path "/home". The view name "home" is
	 * turned into a template by whatever ViewResolver the application configures.
	 */
	@RequestMapping(value="home", method=RequestMethod.GET)
	public ModelAndView homelanding(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			// getSession() with no argument creates a session when none exists, so even a first
			// visit to a plain page starts a session.
			HttpSession session = request.getSession();
			// Storing an empty string keeps the attribute present instead of removing it. It also
			// overwrites the "../" that a previous visit to a product page may have left.
			session.setAttribute("pageURL", "");
			model.setViewName("home");
		}
		catch (Exception e)
		{
			// The handler still returns the model after printing. If the failure came before
			// setViewName, no view is set, and Spring's DefaultRequestToViewNameTranslator derives
			// one from the path, so "/home" would still yield "home".
			System.out.println("Exception=" + e);
		}
		return model;
	}
	/**
	 * The path and the view name are spelled identically here, as they are in most handlers.
	 * Changing one without the other changes which URL reaches which template.
	 */
	@RequestMapping(value="aboutcompnay", method=RequestMethod.GET)
	public ModelAndView aboutcompnay(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("aboutcompnay");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	
	/**
	 * Same steps as the handlers above. Only the path and the view name differ, and each handler
	 * repeats the whole body.
	 */
	@RequestMapping(value="ourmarket", method=RequestMethod.GET)
	public ModelAndView ourmarket(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("ourmarket");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="infrastructure", method=RequestMethod.GET)
	public ModelAndView infrastructure(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("infrastructure");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	
	/**
	 * A POST to "/design" is rejected before this method runs, so the session attribute is left
	 * unchanged.
	 */
	@RequestMapping(value="design", method=RequestMethod.GET)
	public ModelAndView design(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("design");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}

	@RequestMapping(value="corporatedata", method=RequestMethod.GET)
	public ModelAndView corporatedata(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("corporatedata");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}

	/**
	 * This path is "/products". The deeper "/sakaproducts/{url}" pages are served by the last
	 * handler, not by this one.
	 */
	@RequestMapping(value="products", method=RequestMethod.GET)
	public ModelAndView products(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("products");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}

	@RequestMapping(value="productgallery", method=RequestMethod.GET)
	public ModelAndView productgallery(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			// This view name differs from its path: "/productgallery" renders "gallery". Renaming
			// the template means editing this string, not the mapping.
			model.setViewName("gallery");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="career", method=RequestMethod.GET)
	public ModelAndView career(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("career");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="contactus", method=RequestMethod.GET)
	public ModelAndView contactus(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("contactus");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	
	/**
	 * A new product page needs its own copied handler with a new path and view name, because no
	 * shared method builds these responses.
	 */
	@RequestMapping(value="flashdryers", method=RequestMethod.GET)
	public ModelAndView flashdryers(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("flashdryers");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	
	@RequestMapping(value="fluidbeddryers", method=RequestMethod.GET)
	public ModelAndView fluidbeddryers(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("fluidbeddryers");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	/**
	 * The path "sparydryers" and the view "sparydryers" must stay spelled alike. Links that use a
	 * differently spelled URL get no match from this controller.
	 */
	@RequestMapping(value="sparydryers", method=RequestMethod.GET)
	public ModelAndView sparydryers(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("sparydryers");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="rotarydryer", method=RequestMethod.GET)
	public ModelAndView rotarydryer(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("rotarydryer");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="dryeraccessoris", method=RequestMethod.GET)
	public ModelAndView dryeraccessoris(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("dryeraccessoris");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	/**
	 * Like every handler here, this one puts no model attributes in the ModelAndView. The template
	 * gets only what the session and the request already hold.
	 */
	@RequestMapping(value="hotairgenerator", method=RequestMethod.GET)
	public ModelAndView hotairgenerator(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("hotairgenerator");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="pollutioncontrolaccessories", method=RequestMethod.GET)
	public ModelAndView pollutioncontrolaccessories(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("pollutioncontrolaccessories");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="airpollutioncontrolequipments", method=RequestMethod.GET)
	public ModelAndView airpollutioncontrolequipments(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("airpollutioncontrolequipments");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="spraycoolers", method=RequestMethod.GET)
	public ModelAndView spraycoolers(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("spraycoolers");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="chemicaldryers", method=RequestMethod.GET)
	public ModelAndView chemicaldryers(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("chemicaldryers");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	/**
	 * The body and its exception path are the same as in "home". Only the path and the view name
	 * change.
	 */
	@RequestMapping(value="fabricationservices", method=RequestMethod.GET)
	public ModelAndView fabricationservices(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("fabricationservices");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="granulationsystem", method=RequestMethod.GET)
	public ModelAndView granulationsystem(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("granulationsystem");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="industrialblowers", method=RequestMethod.GET)
	public ModelAndView industrialblowers(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("industrialblowers");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="industrialdryer", method=RequestMethod.GET)
	public ModelAndView industrialdryer(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("industrialdryer");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="rotaryatomizer", method=RequestMethod.GET)
	public ModelAndView rotaryatomizer(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("rotaryatomizer");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="wetscrubbers", method=RequestMethod.GET)
	public ModelAndView wetscrubbers(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("wetscrubbers");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	/**
	 * This is the last handler that renders a fixed page with an empty "pageURL". The handler
	 * after it is the only one that takes part of its path from the URL.
	 */
	@RequestMapping(value="newitems", method=RequestMethod.GET)
	public ModelAndView newitems(ModelAndView model,HttpServletRequest request)
	{
		try
		{
			HttpSession session = request.getSession();
			session.setAttribute("pageURL", "");
			model.setViewName("newitems");
		}
		catch (Exception e)
		{
			System.out.println("Exception=" + e);
		}
		return model;
	}
	@RequestMapping(value="sakaproducts/{url}", method=RequestMethod.GET)
	@Transactional
	public ModelAndView sakaproducts(ModelAndView modelMap,HttpServletRequest request,@PathVariable(value="url") String url)
	{
		try
		{
			HttpSession session = request.getSession();
			// This is the only place "../" is stored. It matches the one extra segment in this
			// mapping compared with the fixed pages, such as "/home".
			session.setAttribute("pageURL", "../");
			// url is only printed. It is not added to modelMap, so the view cannot read it from
			// the model.
			System.out.println("Url="+url);
			// Every url value renders the same "singleproductpage" view. For example,
			// "/sakaproducts/abc" and "/sakaproducts/xyz" differ only in what is printed on the
			// line above.
			modelMap.setViewName("singleproductpage");
		}
		catch (Exception e)
		{
			// On an exception before setViewName, no view is set, and the default translator would
			// use the request path, such as "sakaproducts/abc", as the view name instead of
			// "singleproductpage".
			System.out.println("Exception=" + e);
		}
		return modelMap;
	}
}
