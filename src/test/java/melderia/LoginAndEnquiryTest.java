/*
 * Exercises the CMS login and logout, the product and website enquiry endpoints and the site
 * metadata lookup, with a GreenMail SMTP server receiving the application's mail. Each test starts
 * a new mail server on the loopback address at the port given by the mail.port system property,
 * and the mail assertions pass only if the application sends to that port. The enquiry tests check
 * three effects of one request: the JSON reply, the stored row and the delivered message.
 */
package melderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.json.JSONObject;
import org.json.simple.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import melderia.dao.TblProductenquiryDAO;

public class LoginAndEnquiryTest extends WebTestBase {

	private GreenMail greenMail;

	@Before
	public void startMail() {
		// Integer.parseInt throws NumberFormatException when mail.port is not set, so every test
		// fails before it runs.
		greenMail = new GreenMail(new ServerSetup(Integer.parseInt(System.getProperty("mail.port")), "127.0.0.1", "smtp"));
		greenMail.start();
	}

	@After
	public void stopMail() {
		greenMail.stop();
	}

	@Test
	public void loginRedirectsToMailboxAndWrongPasswordIsInvalid() throws Exception {
		// A new session is passed in so that its id can be compared after the login.
		MockHttpSession before = new MockHttpSession();
		String id = before.getId();
		mvc.perform(post("/cmslogin").session(before).param("username", "admin@example.com").param("password", "admin123"))
				.andExpect(redirectedUrl("/mailbox"));
		// The session that existed before the login gets a new id.
		assertNotEquals(id, before.getId());
		// Sent without a session, the wrong password renders the login view again with tab set to
		// Invalid instead of redirecting.
		mvc.perform(post("/cmslogin").param("username", "admin@example.com").param("password", "wrong"))
				.andExpect(view().name("cms/login")).andExpect(model().attribute("tab", "Invalid"));
		// Logs out the logged-in session from the base class. The mailbox request that follows on
		// the same session must be sent back to the login page, which shows the logout ended the
		// login.
		mvc.perform(get("/logout").session(session)).andExpect(redirectedUrl("/cmslogin"));
		mvc.perform(get("/mailbox").session(session)).andExpect(redirectedUrl("/cmslogin"));
	}

	@Test
	public void productEnquiryIsStoredAndMailed() throws Exception {
		// The name is sent as Asha and the count below expects ASHA, so the stored user name is
		// upper-cased. The product name keeps its angle brackets in the database.
		assertEquals("Success", call("/productenquiry", "name", "Asha", "inputMobile", "98765", "inputEmail",
				"asha@example.net", "inputProduct", "Spray <Dryer>", "message", "Price?").getString("message"));
		assertEquals(1, count("select count(*) from tbl_productenquiry where username='ASHA' and produnctname='Spray <Dryer>'"));
		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		MimeMessage mail = greenMail.getReceivedMessages()[0];
		// The enquiry mail goes to one fixed recipient, not to the address the visitor entered.
		assertEquals("enquiry@example.com", mail.getAllRecipients()[0].toString());
		String body = GreenMailUtil.getBody(mail);
		// In the mail body the brackets are HTML-escaped, unlike in the stored row.
		assertTrue(body, body.contains("Spray &lt;Dryer&gt;") && body.contains("asha@example.net"));

		// The listing is newest first by date, with minutes in its time.
		jdbc.update("insert into tbl_productenquiry (username,createDate) values ('B','2026-01-09 10:25:00'),('C','2026-02-01 09:00:00')");
		JSONArray list = wac.getBean(TblProductenquiryDAO.class).prodenquieryData();
		// This listing includes the year in its dates, unlike the front pages.
		assertEquals("1 Feb 2026 09:00 AM", ((Map<?, ?>) list.get(1)).get("createDate"));
		assertEquals("9 Jan 2026 10:25 AM", ((Map<?, ?>) list.get(2)).get("createDate"));

		// With the mail server stopped, the request still carries a name and a product but must
		// answer error, so a failed send is reported to the caller.
		greenMail.stop();
		assertEquals("error", call("/productenquiry", "name", "Asha", "inputProduct", "Mill").getString("message"));
	}

	@Test
	public void websiteEnquiryIsStoredInTheMailboxAndMailed() throws Exception {
		assertEquals("Success", call("/sendenquiry", "domainid", "1", "name", "Ravi", "email", "ravi@example.net",
				"subject", "Quote", "message", "Need a dryer").getString("message"));
		// The enquiry is also stored in the mailbox table as a New message under the fixed subject
		// Website Enquiry, whatever subject the visitor sent.
		assertEquals(1, count("select count(*) from tbl_mailbox where domainid=1 and name='Ravi' and readStatus='New' and subject='Website Enquiry'"));
		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		MimeMessage mail = greenMail.getReceivedMessages()[0];
		// The visitor's address becomes the Reply-To of the mail.
		assertEquals("ravi@example.net", mail.getReplyTo()[0].toString());
		// The mail subject is only checked for the text Example, while the subject the visitor
		// sent must appear in the body.
		assertTrue(mail.getSubject().contains("Example"));
		String body = GreenMailUtil.getBody(mail);
		assertTrue(body, body.contains("Need a dryer") && body.contains("Quote"));
		// A request with only a name, and no domainid, email, subject or message, must answer
		// error.
		assertEquals("error", call("/sendenquiry", "name", "Ravi").getString("message"));
	}

	@Test
	public void websitesMetaDataGivesTheKeywordsOfTheSitesPages() throws Exception {
		// The home page's id is read from the seeded tbl_domainpages rows, so the test does not
		// depend on a fixed id.
		String pageid = jdbc.queryForObject("select id from tbl_domainpages where pageurl='home'", String.class);
		call("/saveMetaData", "metaCompany", "1", "metaPage", pageid, "pagemeta", "spray dryers", "commonmeta", "process plants");
		// The lookup takes a whole URL. Its path, home, selects the page entry in pageMeta, and
		// its host selects the site.
		JSONObject meta = call("/websitesMetaData", "domain", "http://shop.example.com/home");
		assertEquals("Success", meta.getString("errormsg"));
		assertEquals("process plants", meta.getString("commonmeta"));
		JSONObject page = meta.getJSONArray("pageMeta").getJSONObject(0);
		assertEquals("home", page.getString("pageurl"));
		assertEquals("spray dryers", page.getString("metadata"));
		// A bare domain, a www host with a port and a deeper subdomain must all resolve to the
		// same site's common metadata. An unknown host gives errormsg Error.
		for (String url : new String[] { "http://example.com/", "http://www.example.com:8080/home", "http://a.shop.example.com/" }) {
			assertEquals(url, "process plants", call("/websitesMetaData", "domain", url).getString("commonmeta"));
		}
		assertEquals("Error", call("/websitesMetaData", "domain", "http://www.unknown.org/").getString("errormsg"));
	}
}
