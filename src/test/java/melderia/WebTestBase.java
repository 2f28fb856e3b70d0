/*
 * Provides a shared fixture for the first site's MockMvc tests. Before every test it runs the
 * schema script, creates the image folders under the test web root, builds MockMvc from the loaded
 * context and logs in as the CMS admin, keeping that session. Subclasses send requests through
 * call, upload or perform, which attach that session and parse a JSON body, and they read the
 * database through jdbc and count.
 */
package melderia;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import java.io.File;
import java.sql.Connection;

import javax.sql.DataSource;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Loads the servlet's own Spring configuration against MariaDB's database test, with a fresh schema
 * before each test. The web root is target/test-webapp, so uploads never land in src/main/webapp.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("file:target/test-webapp")
@ContextConfiguration("file:src/main/webapp/WEB-INF/melderia-servlet.xml")
public abstract class WebTestBase {

	/**
	 * Must match the path in WebAppConfiguration, because the upload folders are created under it.
	 */
	protected static final String WEBROOT = "target/test-webapp";

	@Autowired
	protected WebApplicationContext wac;

	@Autowired
	protected DataSource dataSource;

	protected MockMvc mvc;
	protected JdbcTemplate jdbc;
	/**
	 * Holds the session from the login in the setup. Because every test logs in again, a logout
	 * inside one test ends it only for that test.
	 */
	protected MockHttpSession session;

	@Before
	public void setUpDatabaseAndLogin() throws Exception {
		// The connection is opened only to run schema.sql and is closed by try-with-resources.
		try (Connection conn = dataSource.getConnection()) {
			ScriptUtils.executeSqlScript(conn, new ClassPathResource("schema.sql"));
		}
		// Creates each image folder under cmsdata/img before any upload. mkdirs also creates the
		// parent folders and leaves a folder that already exists in place.
		for (String dir : new String[] { "applications", "Banners", "aboutus", "homeimg", "Projects", "galleryimages",
				"powderplant", "productcat", "products" }) {
			new File(WEBROOT + "/cmsdata/img/" + dir).mkdirs();
		}
		jdbc = new JdbcTemplate(dataSource);
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
		// The setup fails unless the login redirects to the mailbox. The session is taken from the
		// login request, where MockMvc created it.
		session = (MockHttpSession) mvc
				.perform(post("/cmslogin").param("username", "admin@example.com").param("password", "admin123"))
				.andExpect(redirectedUrl("/mailbox")).andReturn().getRequest().getSession();
	}

	/** POSTs the name/value pairs with the logged-in session and parses the JSON answer. */
	protected JSONObject call(String url, String... params) throws Exception {
		return perform(post(url), params);
	}

	/** The same as a multipart request carrying one file under fileParam (no file when fileName is empty). */
	protected JSONObject upload(String url, String fileParam, String fileName, String... params) throws Exception {
		// The file is always the same three bytes of type image/png; only its part name and file
		// name change.
		return perform(multipart(url).file(new MockMultipartFile(fileParam, fileName, "image/png", new byte[] { 1, 2, 3 })), params);
	}

	protected JSONObject perform(MockHttpServletRequestBuilder request, String... params) throws Exception {
		request.session(session);
		// Reads params as name and value pairs. An odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		// The response status is not checked. A body that is not a JSON object makes the
		// JSONObject constructor throw JSONException.
		return new JSONObject(mvc.perform(request).andReturn().getResponse().getContentAsString());
	}

	protected int count(String sql, Object... args) {
		// queryForObject fails unless the query returns exactly one row with one column, so the
		// SQL should be an aggregate such as count(*).
		return jdbc.queryForObject(sql, Integer.class, args);
	}
}
