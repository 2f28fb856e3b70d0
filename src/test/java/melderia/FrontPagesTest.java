/*
 * Seeds every content table the public pages read, then fetches each front page through MockMvc
 * and checks its view name and the first row of its model lists against the seeded data. The page
 * helper also checks the shared contact data, so every page it fetches is tested for that too. The
 * first helper reads only element 0 of a model list, so the order in which the pages list rows
 * matters to these assertions.
 */
package melderia;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.web.servlet.ModelAndView;

public class FrontPagesTest extends WebTestBase {

	/**
	 * Casts the model attribute to a list of row maps and returns element 0. A missing attribute
	 * throws NullPointerException and an empty list throws IndexOutOfBoundsException, and either
	 * one fails the test.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> first(ModelAndView page, String attribute) {
		return ((List<Map<String, Object>>) page.getModel().get(attribute)).get(0);
	}

	private ModelAndView page(String url) throws Exception {
		// The expected view name is the URL with "front" put in front of it, so "/home" must
		// render "front/home".
		ModelAndView page = mvc.perform(get(url)).andExpect(view().name("front" + url)).andReturn().getModelAndView();
		// Every page fetched through this helper must put contactData in its model, and that
		// list's first row must hold the address inserted at the start of the test.
		assertEquals("Main road", first(page, "contactData").get("address"));
		return page;
	}

	@Test
	public void publicPagesShowTheShownContent() throws Exception {
		jdbc.update("insert into tbl_contactus (domainid,address,munit,phone1,email1) values (1,'Main road','Unit 2','111','info@example.com')");
		// The second banner has status Hide, and the size check below expects only the Show banner
		// in bannerData.
		jdbc.update("insert into tbl_banners (domainid,bannerimage,title1,sequenceno,status,updateDate) values (1,'b.png','Dryers',1,'Show',now()),(1,'h.png','Hidden',2,'Hide',now())");
		// The two home rows differ in section, Intro1 and Intro2, and the assertions expect them
		// under firstsection and secondsection. The second row has no createDate.
		jdbc.update("insert into tbl_grhome (title,section,status,createDate,updateDate) values ('Intro','Intro1','Show','2026-03-04 10:25:00',now()),('More','Intro2','Show',null,now())");
		jdbc.update("insert into tbl_keyprojects (domainid,protype,capacity,location,proimage,status,updateDate) values (1,'MILL','5 T','PUNE','p.png','Show',now())");
		// The aboutus row is expected on both the about page and the quality policy page, and the
		// whyus row on the why-us page.
		jdbc.update("insert into tbl_graboutus (title,page,status,createDate,updateDate) values ('Who','aboutus','Show','2026-03-04 10:25:00',now()),('Why','whyus','Show',null,now())");
		jdbc.update("insert into tbl_powderplant (title,status,updateDate) values ('Plant','Show',now())");
		// The Powder row is expected first on the powder plant page, and the Granual row first on
		// the reference list.
		jdbc.update("insert into tbl_references (page,location,status,updateDate) values ('Powder','Pune','Show',now()),('Granual','Nashik','Show',now())");
		jdbc.update("insert into tbl_grapplications (title,status,updateDate) values ('Milk','Show',now())");

		ModelAndView home = page("/home");
		assertEquals("Dryers", first(home, "bannerData").get("title1"));
		assertEquals(1, ((List<?>) home.getModel().get("bannerData")).size());
		assertEquals("Intro", first(home, "firstsection").get("title"));
		// Expects createDate as day, short month name and 12-hour time with AM/PM, with no year.
		assertEquals("4 Mar 10:25 AM", first(home, "firstsection").get("createdate"));
		assertEquals("Unit 2", first(home, "contactData").get("munit"));
		assertEquals("More", first(home, "secondsection").get("title"));
		// The protype column comes back under the key projecttype.
		assertEquals("MILL", first(home, "keyprojects").get("projecttype"));
		Map<String, Object> about = first(page("/aboutus"), "aboutData");
		assertEquals("Who", about.get("title"));
		assertEquals("4 Mar 10:25 AM", about.get("createdate"));
		assertEquals("Who", first(page("/qualitypolicy"), "aboutData").get("title"));
		assertEquals("Why", first(page("/whyus"), "aboutData").get("title"));
		ModelAndView powder = page("/powderplant");
		assertEquals("Plant", first(powder, "powderData").get("title"));
		// The location column is exposed as installat in referceData.
		assertEquals("Pune", first(powder, "referceData").get("installat"));
		assertEquals("Nashik", first(page("/referencelist"), "referceData").get("installat"));
		assertEquals("Milk", first(page("/applications"), "applicationsData").get("title"));
		// These pages are checked only for their view name and their contact data.
		for (String url : new String[] { "/designandanalysis", "/melderia", "/contactus", "/automation" }) {
			page(url);
		}
	}
}
