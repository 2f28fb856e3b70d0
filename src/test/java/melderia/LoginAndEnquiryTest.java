package melderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class LoginAndEnquiryTest extends WebTestBase {

	private GreenMail greenMail;

	@Before
	public void startMail() {
		greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
	}

	@After
	public void stopMail() {
		greenMail.stop();
	}

	@Test
	public void loginRedirectsToMailboxAndWrongPasswordIsInvalid() throws Exception {
		mvc.perform(post("/cmslogin").param("username", "admin@example.com").param("password", "admin123"))
				.andExpect(redirectedUrl("/mailbox"));
		mvc.perform(post("/cmslogin").param("username", "admin@example.com").param("password", "wrong"))
				.andExpect(view().name("cms/login")).andExpect(model().attribute("tab", "Invalid"));
		mvc.perform(get("/logout").session(session)).andExpect(redirectedUrl("/cmslogin"));
		mvc.perform(get("/mailbox").session(session)).andExpect(redirectedUrl("/cmslogin"));
	}

	@Test
	public void productEnquiryIsStoredAndMailed() throws Exception {
		assertEquals("Success", call("/productenquiry", "name", "Asha", "inputMobile", "98765", "inputEmail",
				"asha@example.net", "inputProduct", "Spray <Dryer>", "message", "Price?").getString("message"));
		assertEquals(1, count("select count(*) from tbl_productenquiry where username='ASHA' and produnctname='Spray <Dryer>'"));
		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		MimeMessage mail = greenMail.getReceivedMessages()[0];
		assertEquals("enquiry@example.com", mail.getAllRecipients()[0].toString());
		String body = GreenMailUtil.getBody(mail);
		assertTrue(body, body.contains("Spray &lt;Dryer&gt;") && body.contains("asha@example.net"));
	}
}
