/*
 * Requests each page of the second site with one shared session and checks that it renders the
 * view of the same name with status 200. The product gallery and single-product routes map to
 * views with other names. The pageURL session attribute holds the relative path back to the root,
 * and the test checks it for both depths of URL.
 */
package talbevik;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/** The second site through its own servlet's configuration. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/talbevik-servlet.xml")
public class SecondSiteTest {

	@Autowired
	private WebApplicationContext wac;

	@Test
	public void pagesRenderTheirViewsAndProductPagesLinkOneLevelUp() throws Exception {
		// No database or login is set up here, and every page is requested without parameters.
		MockMvc mvc = MockMvcBuilders.webAppContextSetup(wac).build();
		// One session serves all requests, so the pageURL value can be checked as it changes from
		// one request to the next.
		MockHttpSession session = new MockHttpSession();
		for (String page : new String[] { "home", "aboutcompnay", "ourmarket", "infrastructure", "design", "corporatedata",
				"products", "career", "contactus", "flashdryers", "fluidbeddryers", "sparydryers", "rotarydryer",
				"dryeraccessoris", "hotairgenerator", "pollutioncontrolaccessories", "airpollutioncontrolequipments",
				"spraycoolers", "chemicaldryers", "fabricationservices", "granulationsystem", "industrialblowers",
				"industrialdryer", "rotaryatomizer", "wetscrubbers", "newitems" }) {
			mvc.perform(get("/" + page).session(session)).andExpect(view().name(page))
					.andExpect(status().isOk());
		}
		mvc.perform(get("/productgallery").session(session)).andExpect(view().name("gallery"));
		// A path one segment deeper sets pageURL to "../", the prefix that leads one level up from
		// the product page.
		mvc.perform(get("/sakaproducts/spray-dryer").session(session)).andExpect(view().name("singleproductpage"))
				.andExpect(request().sessionAttribute("pageURL", "../"));
		// A top-level page requested later on the same session must reset pageURL to empty, so the
		// value from the product page does not carry over.
		mvc.perform(get("/rotarydryer").session(session)).andExpect(request().sessionAttribute("pageURL", ""));
	}
}
