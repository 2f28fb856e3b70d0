/*
 * Drives the admin endpoints through MockMvc with the base class's logged-in session. Each test
 * checks the JSON reply, the rows left in the database through JdbcTemplate queries, and the image
 * files written under WEBROOT. Many tests follow the same order: render the admin page, add a
 * record (often with an upload), edit it, change its status, list it, then delete it and confirm
 * that both the row and any stored file are gone. Several tests pin createDate with a direct
 * update before listing, so the formatted date in the reply is predictable. The last test swaps in
 * an empty session to check that requests are turned away.
 */
package melderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** One test per admin job, each driving the job's own endpoints with a logged-in session. */
public class AdminJobsTest extends WebTestBase {

	/**
	 * Runs a query that must yield exactly one row and one column, and returns it as a String.
	 * JdbcTemplate throws when there are no rows or several, so each lookup below also asserts
	 * that its table holds a single matching row. An aggregate such as group_concat without GROUP
	 * BY always gives one row, which is why it is used to check lists.
	 */
	private String id(String sql) {
		return jdbc.queryForObject(sql, String.class);
	}

	/**
	 * GETs an admin page with the current session and passes only if the view name matches and the
	 * model holds domainList.
	 */
	private void assertPage(String url, String view) throws Exception {
		mvc.perform(get(url).session(session)).andExpect(view().name(view))
				.andExpect(model().attributeExists("domainList"));
	}

	@Test
	public void mailbox() throws Exception {
		assertPage("/mailbox", "cms/mailbox");
		// Inserts two mails for domain 1, one with a fixed past timestamp and one stamped now(),
		// so their order and the formatted date of the older one are known.
		jdbc.update("insert into tbl_mailbox (domainid,name,email,message,readStatus,createDate,updateDate) values (1,'A','a@x','m1','New','2026-03-04 10:25:00','2026-03-04 10:25:00'),(1,'B','b@x','m2','New',now(),now())");
		JSONArray mails = call("/_maildata", "domain", "1").getJSONArray("mailData");
		assertEquals(2, mails.length());
		// The pinned mail sits at index 1, so the newer mail is listed first. Its timestamp comes
		// back as an unpadded day, a short month name, and 12-hour time with AM/PM, with no year.
		assertEquals("4 Mar 10:25 AM", mails.getJSONObject(1).getString("mailDate"));
		// mid is the newer mail, the one inserted with now().
		String mid = String.valueOf(mails.getJSONObject(0).get("id"));
		assertEquals("Success", call("/_mailstatus", "mid", mid).getString("message"));
		assertEquals("Read", id("select readStatus from tbl_mailbox where id=" + mid));
		// group_concat joins every id with commas, so one call deletes both mails from a
		// comma-separated ids list.
		assertEquals("Success", call("/_deletemail", "ids", id("select group_concat(id) from tbl_mailbox")).getString("message"));
		assertEquals(0, count("select count(*) from tbl_mailbox"));
	}

	@Test
	public void applications() throws Exception {
		assertPage("/grapplications", "cms/grapplications");
		assertEquals("Success", upload("/_saveapplications", "upload", "app.png", "oper", "add", "bannertitle1", "Milk", "description", "Dairy").getString("message"));
		String image = id("select image from tbl_grapplications");
		assertTrue(new File(WEBROOT + "/cmsdata/img/applications/" + image).exists());
		// A vector image can carry script, so it is refused like any non-image.
		assertEquals("error", upload("/_saveapplications", "upload", "x.svg", "oper", "add", "bannertitle1", "Svg").getString("message"));
		assertEquals(1, count("select count(*) from tbl_grapplications"));
		String bid = id("select id from tbl_grapplications");
		// An empty file name sends the edit without a new image. The row is updated in place, so
		// the table still holds one row for the later index-0 read.
		assertEquals("Success", upload("/_saveapplications", "upload", "", "oper", "edit", "bid", bid, "bannertitle1", "Whey", "description", "Dairy").getString("message"));
		// Pins createDate after the edit, so the listed createdate has a known value whenever the
		// test runs.
		jdbc.update("update tbl_grapplications set createDate='2026-03-04 10:25:00'");
		JSONArray data = call("/_grapplicationdata").getJSONArray("homedata");
		assertEquals("Whey", data.getJSONObject(0).getString("title"));
		assertEquals("4 Mar 10:25 AM", data.getJSONObject(0).getString("createdate"));
	}

	@Test
	public void banners() throws Exception {
		assertPage("/banners", "cms/banners");
		// _domainid and _bannerPos are sent only on add; the edit below sends just bid and the new
		// title.
		assertEquals("Success", upload("/savebanner", "upload", "b.png", "oper", "add", "_domainid", "1", "bannertitle1", "One", "_bannerPos", "left").getString("message"));
		String bid = id("select id from tbl_banners");
		String image = id("select bannerimage from tbl_banners");
		assertTrue(new File(WEBROOT + "/cmsdata/img/Banners/" + image).exists());
		assertEquals("Success", upload("/savebanner", "upload", "", "oper", "edit", "bid", bid, "bannertitle1", "Uno").getString("message"));
		assertEquals("Uno", id("select title1 from tbl_banners"));
		assertEquals("Success", call("/_bannerstatus", "bannerid", bid, "status", "Hide").getString("message"));
		JSONObject data = call("/bannerdata", "domain", "1");
		assertEquals(1, data.getInt("totalbanners"));
		assertEquals("Hide", data.getJSONArray("bannerData").getJSONObject(0).getString("status"));
		// The delete takes the domain as well as the banner id, because the renumbering checked in
		// the next test is scoped to that domain. It must remove both the row and the image file.
		assertEquals("Success", call("/_bannerdelete", "bannerid", bid, "domainid", "1").getString("message"));
		assertEquals(0, count("select count(*) from tbl_banners"));
		assertFalse(new File(WEBROOT + "/cmsdata/img/Banners/" + image).exists());
	}

	@Test
	public void bannerDeleteRenumbersTheLaterBanners() throws Exception {
		// Adds a, b, c and d to domain 1 in this order, so their sequence numbers follow that
		// order.
		for (String title : new String[] { "a", "b", "c", "d" }) {
			// b is saved without an image, so its delete also covers a banner that has none.
			upload("/savebanner", "upload", title.equals("b") ? "" : title + ".png", "oper", "add", "_domainid", "1", "bannertitle1", title);
		}
		assertEquals(0, count("select count(*) from tbl_banners where title1='b' and bannerimage is not null"));
		// A banner in domain 2 checks that the delete renumbers only its own domain.
		upload("/savebanner", "upload", "o.png", "oper", "add", "_domainid", "2", "bannertitle1", "other");
		assertEquals("Success", call("/_bannerdelete", "bannerid", id("select id from tbl_banners where title1='b'"), "domainid", "1").getString("message"));
		// Removing b leaves domain 1 numbered 1, 2, 3 in the original order, with no gap where b
		// was.
		assertEquals("a:1,c:2,d:3", id("select group_concat(title1,':',sequenceno order by sequenceno) from tbl_banners where domainid=1"));
		// count returns the single integer the query yields, here the other domain's sequence
		// number, which stays 1.
		assertEquals(1, count("select sequenceno from tbl_banners where domainid=2"));
		upload("/savebanner", "upload", "", "oper", "add", "_domainid", "1", "bannertitle1", "e");
		// A banner added after the delete takes number 4, one past the three that remain.
		assertEquals(4, count("select sequenceno from tbl_banners where title1='e'"));
	}

	@Test
	public void contactDetails() throws Exception {
		assertPage("/cmscontactus", "cms/cmsconatctus");
		assertEquals("Success", call("/savecontact", "domain", "1", "address", "Street 1", "phone1", "111", "email1", "info@example.com").getString("message"));
		// A second save for the same domain answers Update instead of Success and overwrites the
		// existing row rather than adding one.
		assertEquals("Update", call("/savecontact", "domain", "1", "address", "Street 2", "phone1", "222", "email1", "info@example.com").getString("message"));
		assertEquals(1, count("select count(*) from tbl_contactus"));
		JSONObject data = call("/contactdata", "domain", "1").getJSONArray("contactData").getJSONObject(0);
		assertEquals("Street 2", data.getString("address"));
		assertEquals("222", data.getString("phone1"));
	}

	@Test
	public void gallery() throws Exception {
		assertPage("/gallery", "cms/gallery");
		// Three files go under one banImage parameter. The text file is skipped while the two
		// images are saved, and the reply still reports Success.
		JSONObject saved = perform(multipart("/gallerysave")
				.file(new MockMultipartFile("banImage", "one.png", "image/png", new byte[] { 1 }))
				.file(new MockMultipartFile("banImage", "two.jpg", "image/jpeg", new byte[] { 2 }))
				.file(new MockMultipartFile("banImage", "notes.txt", "text/plain", new byte[] { 3 })),
				"banCompany", "1", "modgaltype", "Image", "albumnew", "Plant", "modstatus", "show");
		assertEquals("Success", saved.getString("errormsg"));
		assertEquals(2, count("select count(*) from tbl_gallery"));
		String albumid = id("select id from tbl_album");
		// A second upload with the same album name reuses the album.
		upload("/gallerysave", "banImage", "three.png", "banCompany", "1", "modgaltype", "Image", "albumnew", "Plant", "modstatus", "show");
		assertEquals(1, count("select count(*) from tbl_album"));
		// A video entry has no file. banvideo carries two comma-separated links, which become two
		// rows in a new Clips album.
		assertEquals("Success", upload("/gallerysave", "banImage", "", "banCompany", "1", "modgaltype", "Video", "albumnew", "Clips", "modstatus", "show", "banvideo", "http://v/1,http://v/2").getString("errormsg"));

		JSONArray albums = call("/albumlistData", "domainid", "1").getJSONArray("albumList");
		assertEquals(2, albums.length());
		// An empty albumid lists the domain's albums of one type: one image album and one video
		// album here.
		JSONObject page = call("/imagegalleryalbum", "domainid", "1", "albumid", "", "paginationStart", "0", "paginationEnd", "8");
		assertEquals(1, page.getInt("totalBanner"));
		assertEquals(1, call("/videogalleryalbum", "domainid", "1", "albumid", "", "paginationStart", "0", "paginationEnd", "8").getInt("totalBanner"));
		// The Plant album holds three images, two from the first multi-file upload and one from
		// the reuse upload.
		JSONObject images = call("/viewimagegallery", "domainid", "1", "albumid", albumid, "paginationStart", "0", "paginationEnd", "12");
		assertEquals(3, images.getInt("totalBanner"));
		String videoAlbum = id("select id from tbl_album where albumtype='Video'");
		assertEquals(2, call("/viewvideogallery", "domainid", "1", "albumid", videoAlbum, "paginationStart", "0", "paginationEnd", "8").getInt("totalBanner"));
		assertEquals(1, call("/domainalbums", "domainid", "1", "type", "Video").getJSONArray("typeList").length());

		assertEquals("Plant 2", call("/albumtitlechange", "albumid", albumid, "title", "Plant 2").getString("changetitle"));
		assertEquals("Success", call("/albumstatus", "albumid", albumid, "status", "hide").getString("errormsg"));
		assertEquals("hide", id("select status from tbl_album where id=" + albumid));

		String first = id("select min(id) from tbl_gallery where albumid=" + albumid);
		// deletegalleryimages does two jobs, chosen by oper: edit updates imageyear on the row,
		// and delete removes the row and its file.
		assertEquals("Success", call("/deletegalleryimages", "oper", "edit", "postid", first, "imageyear", "2020").getString("errormsg"));
		assertEquals("2020", id("select imageyear from tbl_gallery where id=" + first));
		File firstFile = new File(WEBROOT + "/cmsdata/img/" + id("select image from tbl_gallery where id=" + first));
		assertTrue(firstFile.exists());
		assertEquals("Success", call("/deletegalleryimages", "oper", "delete", "postid", first).getString("errormsg"));
		assertFalse(firstFile.exists());
		// The albumid parameter here carries a gallery row id, the lowest one in the video album.
		assertEquals("Success", call("/albumimgdelete", "albumid", id("select min(id) from tbl_gallery where albumid=" + videoAlbum)).getString("errormsg"));

		// max(image) picks one of the two remaining Plant files, which must vanish when the whole
		// album is deleted.
		File lastFile = new File(WEBROOT + "/cmsdata/img/" + id("select max(image) from tbl_gallery where albumid=" + albumid));
		// Deleting the album also deletes its gallery rows and their files, as the two counts
		// below check.
		assertEquals("Success", call("/albumdelete", "albumid", albumid, "imgtype", "Image").getString("errormsg"));
		assertFalse(lastFile.exists());
		assertEquals(0, count("select count(*) from tbl_album where id=" + albumid));
		assertEquals(0, count("select count(*) from tbl_gallery where albumid=" + albumid));
	}

	@Test
	public void aboutUsPages() throws Exception {
		assertPage("/graboutus", "cms/graboutus");
		// page is sent on both add and edit, and it is the key the list below is read back by.
		assertEquals("Success", upload("/_aboutusoperation", "upload", "a.png", "oper", "add", "page", "aboutus", "bannertitle1", "Who", "description", "We").getString("message"));
		String dataid = id("select id from tbl_graboutus");
		assertEquals("Success", upload("/_aboutusoperation", "upload", "", "oper", "edit", "bid", dataid, "page", "aboutus", "bannertitle1", "Who we are", "description", "We").getString("message"));
		assertEquals("Success", call("/_aboutstatus", "dataid", dataid, "status", "Hide").getString("message"));
		jdbc.update("update tbl_graboutus set createDate='2026-03-04 10:25:00'");
		JSONArray data = call("/_aboutdata", "page", "aboutus").getJSONArray("aboutData");
		assertEquals("4 Mar 10:25 AM", data.getJSONObject(0).getString("createdate"));
		assertEquals("Who we are", data.getJSONObject(0).getString("title"));
		assertEquals("Hide", data.getJSONObject(0).getString("status"));
		assertEquals("Success", call("/_aboutdelete", "dataid", dataid).getString("message"));
		assertEquals(0, count("select count(*) from tbl_graboutus"));
	}

	@Test
	public void homePageSections() throws Exception {
		assertPage("/homepage", "cms/homepage");
		// activeDomain carries the section key on save, and the list below is read back by section
		// with the same value.
		assertEquals("Success", upload("/_savegrhomedata", "upload", "h.png", "oper", "add", "activeDomain", "Intro1", "bannertitle1", "Hello", "description", "Text").getString("message"));
		String dataid = id("select id from tbl_grhome");
		// createDate is pinned before the edit, so the formatted value read later shows that an
		// edit leaves createDate untouched.
		jdbc.update("update tbl_grhome set createDate='2026-03-04 10:25:00'");
		assertEquals("Success", upload("/_savegrhomedata", "upload", "", "oper", "edit", "bid", dataid, "activeDomain", "Intro1", "bannertitle1", "Hi", "description", "Text").getString("message"));
		assertEquals("Success", call("/_homestatus", "dataid", dataid, "status", "Hide").getString("message"));
		JSONArray data = call("/_grhomedata", "section", "Intro1").getJSONArray("homedata");
		assertEquals("4 Mar 10:25 AM", data.getJSONObject(0).getString("createdate"));
		assertEquals("Hi", data.getJSONObject(0).getString("title"));
		assertEquals("Hide", data.getJSONObject(0).getString("status"));
		assertEquals("Success", call("/_homedelete", "dataid", dataid).getString("message"));
		assertEquals(0, count("select count(*) from tbl_grhome"));
	}

	@Test
	public void keyProjects() throws Exception {
		assertPage("/keyprojects", "cms/projects");
		assertEquals("Success", upload("/projectoperation", "upload", "p.png", "oper", "add", "_domainid", "1", "protype", "dryer", "procapacity", "5 t", "location", "pune").getString("message"));
		String pid = id("select id from tbl_keyprojects");
		assertEquals("Success", upload("/projectoperation", "upload", "", "oper", "edit", "bid", pid, "_domainid", "1", "protype", "mill", "procapacity", "6 t", "location", "pune").getString("message"));
		JSONObject data = call("/projectdata", "domain", "1");
		assertEquals(1, data.getInt("totalProjects"));
		// protype was sent in lowercase, yet the listing returns the edited type upper-cased.
		assertEquals("MILL", data.getJSONArray("projectData").getJSONObject(0).getString("projecttype"));
		assertEquals("Success", call("/_projectstatus", "projectid", pid, "status", "Hide").getString("message"));
		assertEquals("Hide", id("select status from tbl_keyprojects"));
		assertEquals("Success", call("/_projectdelete", "projectid", pid).getString("message"));
		assertEquals(0, count("select count(*) from tbl_keyprojects"));
	}

	@Test
	public void pageMetadata() throws Exception {
		JSONObject companies = call("/metaCompanyList");
		// The Example company and the three pages of domain 1 come from data present before the
		// test runs.
		assertEquals("Example", companies.getJSONArray("companyList").getJSONObject(0).getString("domainname"));
		JSONArray pages = call("/domainpages", "domainid", "1").getJSONArray("dataList");
		assertEquals(3, pages.length());
		String pageid = String.valueOf(pages.getJSONObject(0).get("id"));
		assertEquals("Success", call("/saveMetaData", "metaCompany", "1", "metaPage", pageid, "pagemeta", "dryers", "commonmeta", "plants").getString("errormsg"));
		// Saving again for the same company and page replaces both metadata rows instead of adding
		// new ones.
		assertEquals("Success", call("/saveMetaData", "metaCompany", "1", "metaPage", pageid, "pagemeta", "dryers, mills", "commonmeta", "plants, tools").getString("errormsg"));
		assertEquals(1, count("select count(*) from tbl_pagewisemetadata"));
		assertEquals(1, count("select count(*) from tbl_commonmetadata"));
		assertEquals("dryers, mills", call("/pagemetadata", "pageid", pageid).getString("pagemetadata"));
		// The common metadata is read back through domainpages, not through pagemetadata.
		assertEquals("plants, tools", call("/domainpages", "domainid", "1").getString("commonmeta"));
	}

	@Test
	public void powderPlantWithReferences() throws Exception {
		assertPage("/cmspowderplant", "cms/powderplant");
		assertEquals("Success", upload("/_powderplantoperation", "upload", "pp.png", "oper", "add", "bannertitle1", "First", "description", "d").getString("message"));
		assertEquals("Success", upload("/_powderplantoperation", "upload", "", "oper", "add", "bannertitle1", "Second", "description", "d").getString("message"));
		// A .jsp upload is refused and adds no row, which the status list below confirms by
		// holding only two entries.
		assertEquals("error", upload("/_powderplantoperation", "upload", "pp.jsp", "oper", "add", "bannertitle1", "Script").getString("message"));
		// Only one entry is shown at a time.
		assertEquals("Show,Hide", id("select group_concat(status order by id) from tbl_powderplant"));
		String second = id("select id from tbl_powderplant where title='Second'");
		assertEquals("Success", upload("/_powderplantoperation", "upload", "", "oper", "edit", "bid", second, "bannertitle1", "Second plant").getString("message"));
		// Showing the second entry hides the first, so only one stays shown.
		assertEquals("Success", call("/_powderplantstatus", "dataid", second, "status", "Show").getString("message"));
		assertEquals("Hide,Show", id("select group_concat(status order by id) from tbl_powderplant"));
		jdbc.update("update tbl_powderplant set createDate='2026-03-04 10:25:00'");
		JSONArray plants = call("/_powderplantdata").getJSONArray("homedata");
		assertEquals(2, plants.length());
		assertEquals("4 Mar 10:25 AM", plants.getJSONObject(0).getString("createdate"));
		assertEquals("Success", call("/_powderplantdelete", "dataid", second).getString("message"));
		assertEquals(1, count("select count(*) from tbl_powderplant"));

		// The powder endpoints also write to tbl_references, the same table the references test
		// uses.
		assertEquals("Success", call("/referenceoperationspowder", "oper", "add", "installat", "Pune", "capacity", "5").getString("message"));
		String ref = id("select id from tbl_references");
		// The edit's reply is not checked; the list below confirms the new installat value.
		call("/referenceoperationspowder", "oper", "edit", "id", ref, "installat", "Nashik", "capacity", "6");
		JSONObject list = call("/referenceListPowder", "page", "1", "rows", "10");
		assertEquals(1, list.getInt("totalCount"));
		assertEquals("Nashik", list.getJSONArray("referenceList").getJSONObject(0).getString("installat"));
		// The reply is unchecked; the row count proves the delete.
		call("/referenceoperationspowder", "oper", "del", "id", ref);
		assertEquals(0, count("select count(*) from tbl_references"));
	}

	@Test
	public void productsWithCategories() throws Exception {
		mvc.perform(get("/cmsproductpage").session(session)).andExpect(view().name("cms/productpage"))
				.andExpect(model().attributeExists("domainList", "jqGridHeader", "jqgridColModal"));
		assertEquals("Success", upload("/_prodcatoperation", "upload", "c.png", "oper", "add", "domain", "1", "bannertitle1", "Dryers", "description", "<p>Hot air</p>").getString("message"));
		assertEquals("error", upload("/_prodcatoperation", "upload", "c.jsp", "oper", "add", "domain", "1", "bannertitle1", "Script").getString("message"));
		String cat = id("select id from tbl_productcategory");
		assertEquals("Success", upload("/_prodcatoperation", "upload", "", "oper", "edit", "bid", cat, "domain", "1", "bannertitle1", "Dryer units", "description", "<p>Hot air</p>").getString("message"));
		JSONObject cats = call("/_prodcategorydata", "domain", "1", "page", "1", "rows", "10");
		assertEquals(1, cats.getInt("totalCount"));
		// The description was saved wrapped in p tags, but the listing returns it without its
		// markup.
		assertEquals("Hot air", cats.getJSONArray("productList").getJSONObject(0).getString("description"));
		assertEquals("Success", call("/_productcatstatus", "refid", cat, "status", "Hide").getString("message"));
		assertEquals("Dryer units", call("/_ajaxprodcategory", "domainid", "1").getJSONArray("productCatList").getJSONObject(0).getString("name"));

		// Two files go under produpload, and only the png is stored: the single-row lookup on
		// tbl_productimage below would throw if a second row existed.
		JSONObject saved = perform(multipart("/_productoperation")
				.file(new MockMultipartFile("produpload", "p1.png", "image/png", new byte[] { 1 }))
				.file(new MockMultipartFile("produpload", "p2.jsp", "text/plain", new byte[] { 2 })),
				"poper", "add", "prodDomain", "1", "prodCat", cat, "prodname", "Flash dryer", "brand", "X", "prdescription", "<b>Fast</b>");
		assertEquals("Success", saved.getString("message"));
		String prod = id("select id from tbl_products");
		String image = id("select image from tbl_productimage");
		assertTrue(new File(WEBROOT + "/cmsdata/img/products/" + image).exists());
		// Editing with an empty file name keeps the stored image, which the list row still
		// returns.
		assertEquals("Success", upload("/_productoperation", "produpload", "", "poper", "edit", "pbid", prod, "prodDomain", "1", "prodCat", cat, "prodname", "Flash dryer", "brand", "Y").getString("message"));
		JSONObject list = call("/_productListData", "domain", "1", "page", "1", "rows", "10");
		assertEquals(1, list.getInt("totalCount"));
		JSONObject row = list.getJSONArray("productList").getJSONObject(0);
		assertEquals("Y", row.getString("brand"));
		assertEquals(image, row.getString("image"));
		assertEquals("Success", call("/_productstatus", "refid", prod, "status", "Hide").getString("message"));
		assertEquals("Hide", id("select status from tbl_products"));
		// Deleting the product removes its image rows and the file as well, as the checks below
		// show.
		assertEquals("Success", call("/deleteProductList", "oper", "del", "id", prod).getString("message"));
		assertEquals(0, count("select count(*) from tbl_products"));
		assertEquals(0, count("select count(*) from tbl_productimage"));
		assertFalse(new File(WEBROOT + "/cmsdata/img/products/" + image).exists());

		// deleteProject is the endpoint that removes a product category, given its id.
		assertEquals("Success", call("/deleteProject", "oper", "del", "id", cat).getString("message"));
		assertEquals(0, count("select count(*) from tbl_productcategory"));
	}

	@Test
	public void references() throws Exception {
		assertPage("/references", "cms/references");
		assertEquals("Success", call("/referenceoperations", "oper", "add", "installat", "Pune", "capacity", "5", "oprcapacity", "4").getString("message"));
		String ref = id("select id from tbl_references");
		// The edit answers Update and the delete answers Deleted, unlike the Success of the add.
		assertEquals("Update", call("/referenceoperations", "oper", "edit", "id", ref, "installat", "Nashik").getString("message"));
		assertEquals("Success", call("/_referencestatus", "refid", ref, "status", "Hide").getString("message"));
		JSONObject list = call("/referenceList", "page", "1", "rows", "10");
		assertEquals(1, list.getInt("totalCount"));
		assertEquals("Hide", list.getJSONArray("referenceList").getJSONObject(0).getString("status"));
		assertEquals("Deleted", call("/referenceoperations", "oper", "del", "id", ref).getString("message"));
		assertEquals(0, count("select count(*) from tbl_references"));
	}

	@Test
	public void requestsWithoutSessionAnswerLogin() throws Exception {
		// A fresh MockHttpSession carries no login, so each call below must be refused.
		session = new MockHttpSession();
		// Each refusal comes under message or errormsg, whichever key that endpoint group uses for
		// its other replies in these tests.
		assertEquals("login", call("/_maildata", "domain", "1").getString("message"));
		assertEquals("login", call("/albumlistData", "domainid", "1").getString("errormsg"));
		assertEquals("login", call("/saveMetaData", "metaCompany", "1").getString("errormsg"));
		assertEquals("login", upload("/savebanner", "upload", "b.png", "oper", "add", "_domainid", "1").getString("message"));
		// The refused upload must not have written a banner row.
		assertEquals(0, count("select count(*) from tbl_banners"));
	}
}
