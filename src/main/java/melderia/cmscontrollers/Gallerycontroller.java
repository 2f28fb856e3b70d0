/*
 * Serves the CMS gallery screens: a page view plus JSON endpoints that create albums, store
 * uploaded images or video URLs as gallery records, list and paginate albums and their items, and
 * rename, re-status or delete them. Every handler first checks the session attribute "UID".
 * Without it, the page redirects to the login route and JSON calls answer with errormsg "login".
 * Album ids returned by the listing endpoints are what the save, view, rename and delete endpoints
 * take as input. A caught exception is only printed, and the reply carries whatever errormsg was
 * last set.
 */
package melderia.cmscontrollers;

import melderia.dao.AlbumDAO;
import melderia.dao.DomainmasterDAO;
import melderia.dao.GalleryDAO;
import melderia.model.TblAlbum;
import melderia.model.TblGallery;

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
public class Gallerycontroller {

	/**
	 * Source of the domain list shown on the gallery page.
	 */
	@Autowired
	private DomainmasterDAO domainmasterDAO;

	/**
	 * Finds albums by domain, name and type ("Image" or "Video"), and creates, updates, deletes
	 * and pages them.
	 */
	@Autowired
	private AlbumDAO albumDAO;

	/**
	 * Persists individual gallery items, each an image path or a video URL tied to an album id.
	 */
	@Autowired
	private GalleryDAO galleryDAO;

	/**
	 * Renders the gallery page for a logged-in user, with all domains under "domainList", and
	 * otherwise redirects. On an exception the model is returned with no view name set.
	 */
	@RequestMapping(value = "gallery", method = RequestMethod.GET)
	public ModelAndView gallery(ModelAndView model, HttpServletRequest req) {
		try {
			HttpSession session = req.getSession();

			if (session.getAttribute("UID") != null) {

				JSONArray domainData = domainmasterDAO.allDomains();
				model.addObject("domainList", domainData);

				model.setViewName("cms/gallery");

			} else {
				model.setViewName("redirect:/cmslogin");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return model;
	}

	/**
	 * Creates or reuses an album and adds items to it. For "Image", each named upload is written
	 * under cmsdata/img/galleryimages and recorded; for "Video", each comma-separated "banvideo"
	 * URL is recorded. banCompany carries the domain id and must be a non-blank integer. Any other
	 * modgaltype leaves errormsg "Error".
	 */
	@RequestMapping(value = "gallerysave", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String gallerysave(HttpServletRequest request, @RequestParam("banImage")MultipartFile[] multipartFile) {
		JSONObject mainObject = new JSONObject();

		try {

			HttpSession httpsession = request.getSession();
			if (httpsession.getAttribute("UID") != null) {

				mainObject.put("errormsg", "Error");

				// A blank or missing banCompany leaves "Error". A non-numeric one throws at
				// parseInt and is caught below.
				if (request.getParameter("banCompany") != null && request.getParameter("banCompany").trim().length() > 0) {

					if (request.getParameter("modgaltype") != null && request.getParameter("modgaltype").trim().equalsIgnoreCase("Image")) {

						int albumid = 0;

						// A non-blank albumnew takes priority over modalbum. An album with that
						// name and type in the domain is reused; otherwise a new one is created
						// with its status from modstatus, which must then be present or the trim
						// call throws.
						if (request.getParameter("albumnew") != null && request.getParameter("albumnew").trim().length() > 0) {

							TblAlbum album = albumDAO.checkalbum(request.getParameter("banCompany"), request.getParameter("albumnew"), request.getParameter("modgaltype").trim());

							if (album != null) {
								albumid = album.getId();
							} else {
								album = new TblAlbum();
								album.setAlbumname(request.getParameter("albumnew").trim());
								album.setAlbumtype(request.getParameter("modgaltype").trim());
								album.setCreatedBy(httpsession.getAttribute("UID").toString());
								album.setDomainid(Integer.parseInt(request.getParameter("banCompany").trim()));
								album.setStatus(request.getParameter("modstatus").trim());
								album.setCreatedDate(new Date());
								album.setUpdatedDate(new Date());
								albumDAO.add(album);
								// The new album's id is read after add, so albumid takes whatever
								// id add has placed on the entity.
								albumid = album.getId();
							}

						} else {
							// Without albumnew, the album id comes from modalbum. A missing
							// modalbum throws; an unknown one leaves albumid at 0, which is then
							// stored on every new item.
							TblAlbum album = albumDAO.checkalbum(request.getParameter("modalbum").toString());
							if (album != null) {
								albumid = album.getId();
							}
						}

						if (multipartFile != null && multipartFile.length > 0) {

							// i is a per-request suffix appended to the timestamp, so files saved
							// in the same millisecond still get distinct names. It advances only
							// when a file is actually stored.
							int i = 1;

							for (MultipartFile uploadedFile : multipartFile) {

								TblGallery gallery = new TblGallery();

								if (uploadedFile.getOriginalFilename() != null && uploadedFile.getOriginalFilename().length() > 0) {

									System.out.println("In File Upload=" + uploadedFile.getOriginalFilename());

									String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/galleryimages/");
									// The extension is whatever follows the last dot: "photo.JPG"
									// gives "JPG", and a name with no dot yields the whole name as
									// the extension.
									String[] fileName = uploadedFile.getOriginalFilename().split("\\.");

									String extention = fileName[fileName.length - 1];

									System.out.println("Extention=" + extention);

									int domainId = Integer.parseInt(request.getParameter("banCompany").trim());

									// The stored name is domainId, underscore, millis and i, then
									// the extension. For domain 5, millis 1000 and i 1 this gives
									// "5_10001.JPG"; the client's base name is discarded.
									String imageName = domainId + "_" + new Date().getTime()+i+"." + extention;

									// The MIME type comes from the servlet container's mapping of
									// the generated name's extension, not from the file bytes. An
									// unknown extension gives null, and null, non-image and SVG
									// types are skipped with no record written and no counter
									// change.
									String mimeType = request.getSession().getServletContext().getMimeType(imageName);
									if (mimeType == null || !mimeType.toLowerCase().startsWith("image/") || mimeType.contains("svg")) {
										System.out.println("Skipped File=" + uploadedFile.getOriginalFilename());
										continue;
									}

									// The target directory comes from getRealPath, so it lies
									// inside the deployed web app. The record stores the path
									// relative to cmsdata/img, which the delete handlers prepend
									// again.
									File fileToCreate = new File(filePath, imageName);
									uploadedFile.transferTo(fileToCreate);

									gallery.setImgtype(request.getParameter("modgaltype").trim());
									gallery.setImage("galleryimages/" + imageName);
									gallery.setAlbumid(albumid);
									gallery.setCreatedBy(httpsession.getAttribute("UID").toString());
									gallery.setDomainid(Integer.parseInt(request.getParameter("banCompany").trim()));
									gallery.setCreatedDate(new Date());
									gallery.setUpdatedDate(new Date());
									galleryDAO.add(gallery);

									i++;
								}

							}

						}

						// Image uploads report Success even when no file was stored, as long as
						// album resolution did not throw.
						mainObject.put("errormsg", "Success");
					} else if (request.getParameter("modgaltype") != null && request.getParameter("modgaltype").trim().equalsIgnoreCase("Video")) {
						
						int albumid = 0;

						if (request.getParameter("albumnew") != null && request.getParameter("albumnew").trim().length() > 0) {

							TblAlbum album = albumDAO.checkalbum(request.getParameter("banCompany"), request.getParameter("albumnew"), request.getParameter("modgaltype").trim());

							if (album != null) {
								albumid = album.getId();
							} else {
								album = new TblAlbum();
								album.setAlbumname(request.getParameter("albumnew").trim());
								album.setAlbumtype(request.getParameter("modgaltype").trim());
								album.setCreatedBy(httpsession.getAttribute("UID").toString());
								album.setDomainid(Integer.parseInt(request.getParameter("banCompany").trim()));
								album.setStatus(request.getParameter("modstatus").trim());
								album.setCreatedDate(new Date());
								album.setUpdatedDate(new Date());
								albumDAO.add(album);
								albumid = album.getId();
							}

						} else {
							TblAlbum album = albumDAO.checkalbum(request.getParameter("modalbum").toString());
							if (album != null) {
								albumid = album.getId();
							}
						}
						
						// Unlike the image branch, Success here requires a non-blank banvideo.
						// With none, an album may still have been created, but the reply stays
						// "Error".
						if(request.getParameter("banvideo") != null && request.getParameter("banvideo").trim().length() > 0){
							
							// Pieces are stored untrimmed, so "a, b" stores " b" with its leading
							// space. An empty piece between two commas also becomes an item.
							String[] videoUrls = request.getParameter("banvideo").trim().split(",");
							
							for(String videoUrl : videoUrls){
								TblGallery gallery = new TblGallery();
								
								gallery.setImgtype(request.getParameter("modgaltype").trim());
								gallery.setImage(videoUrl);
								gallery.setAlbumid(albumid);
								gallery.setCreatedBy(httpsession.getAttribute("UID").toString());
								gallery.setDomainid(Integer.parseInt(request.getParameter("banCompany").trim()));
								gallery.setCreatedDate(new Date());
								gallery.setUpdatedDate(new Date());
								galleryDAO.add(gallery);
							}
							
							mainObject.put("errormsg", "Success");
							
						}
						
					}

				}
			} else {
				mainObject.put("errormsg", "login");
			}

		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}

	/**
	 * Returns the id and name of each album of a domain as "albumList". A domain with no albums
	 * still yields Success with an empty array.
	 */
	@RequestMapping(value = "albumlistData", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String albumlistData(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();

		try {

			HttpSession httpsesion = request.getSession();

			if (httpsesion.getAttribute("UID") != null) {

				mainObject.put("errormsg", "Error");

				if (request.getParameter("domainid") != null && request.getParameter("domainid").trim().length() > 0) {

					JSONArray myArray = new JSONArray();

					List<TblAlbum> albumList = albumDAO.albumList(request.getParameter("domainid").trim());

					if (albumList.size() > 0) {
						for (TblAlbum album : albumList) {
							JSONObject myObj = new JSONObject();

							myObj.put("id", album.getId());
							myObj.put("albumname", album.getAlbumname());

							myArray.add(myObj);
						}
					}

					mainObject.put("albumList", myArray);

					mainObject.put("errormsg", "Success");
				}

			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}

	/**
	 * Pages the image albums of a domain. One DAO call fetches all matches to get the total, and a
	 * second fetches the page beginning at paginationStart. Count and range fields are returned
	 * alongside the page.
	 */
	@RequestMapping(value = "imagegalleryalbum", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String imagegalleryalbum(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();

		try {

			HttpSession httpSession = request.getSession();
			if (httpSession.getAttribute("UID") != null) {

				if (request.getParameter("domainid") != null && request.getParameter("domainid").trim().length() > 0) {

					mainObject.put("errormsg", "Error");

					// albumid must be sent, since trim on null throws, but it may be blank; its
					// effect on the query is decided in the DAO.
					JSONArray allAlbums = albumDAO.imageGalleryalbum(request.getParameter("domainid").trim(), request.getParameter("albumid").trim());

					mainObject.put("totalBanner", allAlbums.size());
					// Parsing then reformatting makes a non-integer paginationStart throw before
					// the page query, leaving errormsg "Error".
					String startData = String.valueOf(Integer.parseInt(request.getParameter("paginationStart")));

					JSONArray myArray = albumDAO.imageGalleryalbum(request.getParameter("domainid").trim(), request.getParameter("albumid").trim(), startData);

					mainObject.put("imagealbumList", myArray);

					mainObject.put("paginationTotal", allAlbums.size());

					// paginationEnd is clamped to the total: with a total of 7 and a requested end
					// of 10 the reply says 7, while with a total of 25 it stays 10.
					if (allAlbums.size() < Integer.parseInt(request.getParameter("paginationEnd"))) {
						mainObject.put("paginationEnd", allAlbums.size());
					} else {
						mainObject.put("paginationEnd", Integer.parseInt(request.getParameter("paginationEnd")));
					}
					// The start is returned one-based, so a requested start of 0 comes back as 1.
					mainObject.put("paginationStart", Integer.parseInt(request.getParameter("paginationStart")) + 1);

					mainObject.put("errormsg", "Success");

				}

			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}
	
	/**
	 * Same flow and arithmetic as imagegalleryalbum, but through the DAO's video album queries.
	 * The page is still returned under "imagealbumList".
	 */
	@RequestMapping(value = "videogalleryalbum", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String videogalleryalbum(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();

		try {

			HttpSession httpSession = request.getSession();
			if (httpSession.getAttribute("UID") != null) {

				if (request.getParameter("domainid") != null && request.getParameter("domainid").trim().length() > 0) {

					mainObject.put("errormsg", "Error");

					JSONArray allAlbums = albumDAO.videoGalleryalbum(request.getParameter("domainid").trim(), request.getParameter("albumid").trim());

					mainObject.put("totalBanner", allAlbums.size());
					String startData = String.valueOf(Integer.parseInt(request.getParameter("paginationStart")));

					JSONArray myArray = albumDAO.videoGalleryalbum(request.getParameter("domainid").trim(), request.getParameter("albumid").trim(), startData);

					mainObject.put("imagealbumList", myArray);

					mainObject.put("paginationTotal", allAlbums.size());

					if (allAlbums.size() < Integer.parseInt(request.getParameter("paginationEnd"))) {
						mainObject.put("paginationEnd", allAlbums.size());
					} else {
						mainObject.put("paginationEnd", Integer.parseInt(request.getParameter("paginationEnd")));
					}
					mainObject.put("paginationStart", Integer.parseInt(request.getParameter("paginationStart")) + 1);

					mainObject.put("errormsg", "Success");

				}

			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}

	/**
	 * Pages the items of one album by calling galleryData twice: the unpaged result size gives
	 * totalBanner and the clamp, then the page is fetched from paginationStart. Both domainid and
	 * albumid must be non-blank. Unlike the album listings, no paginationTotal is returned.
	 */
	@RequestMapping(value = "viewimagegallery", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String viewimagegallery(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();
		try {
			HttpSession httpSession = request.getSession();
			if (httpSession.getAttribute("UID") != null) {

				mainObject.put("errormsg", "Error");
				if (request.getParameter("domainid") != null && request.getParameter("domainid").trim().length() > 0 && request.getParameter("albumid") != null && request.getParameter("albumid").trim().length() > 0) {

					JSONArray myData = galleryDAO.galleryData(request.getParameter("domainid").trim(), request.getParameter("albumid").trim());

					mainObject.put("totalBanner", myData.size());

					String startData = String.valueOf(Integer.parseInt(request.getParameter("paginationStart")));

					JSONArray myArray = galleryDAO.galleryData(request.getParameter("domainid").trim(), request.getParameter("albumid").trim(), startData);

					mainObject.put("imagealbumList", myArray);

					if (myData.size() < Integer.parseInt(request.getParameter("paginationEnd"))) {
						mainObject.put("paginationEnd", myData.size());
					} else {
						mainObject.put("paginationEnd", Integer.parseInt(request.getParameter("paginationEnd")));
					}
					mainObject.put("paginationStart", Integer.parseInt(request.getParameter("paginationStart")) + 1);
					mainObject.put("errormsg", "Success");
				}
			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}
	
	/**
	 * Video counterpart of viewimagegallery, using videogalleryData with the same pagination
	 * arithmetic.
	 */
	@RequestMapping(value = "viewvideogallery", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String viewvideogallery(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();
		try {
			HttpSession httpSession = request.getSession();
			if (httpSession.getAttribute("UID") != null) {

				mainObject.put("errormsg", "Error");
				if (request.getParameter("domainid") != null && request.getParameter("domainid").trim().length() > 0 && request.getParameter("albumid") != null && request.getParameter("albumid").trim().length() > 0) {

					JSONArray myData = galleryDAO.videogalleryData(request.getParameter("domainid").trim(), request.getParameter("albumid").trim());

					mainObject.put("totalBanner", myData.size());

					String startData = String.valueOf(Integer.parseInt(request.getParameter("paginationStart")));

					JSONArray myArray = galleryDAO.videogalleryData(request.getParameter("domainid").trim(), request.getParameter("albumid").trim(), startData);

					mainObject.put("imagealbumList", myArray);

					if (myData.size() < Integer.parseInt(request.getParameter("paginationEnd"))) {
						mainObject.put("paginationEnd", myData.size());
					} else {
						mainObject.put("paginationEnd", Integer.parseInt(request.getParameter("paginationEnd")));
					}
					mainObject.put("paginationStart", Integer.parseInt(request.getParameter("paginationStart")) + 1);
					
					mainObject.put("errormsg", "Success");
					
				}
			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}

	/**
	 * Returns the domain's albums of the requested type. "type" must be sent or trim throws.
	 * typeList is omitted entirely when no album matches, though errormsg is still Success.
	 */
	@RequestMapping(value = "domainalbums", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String domainalbums(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();
		try {
			HttpSession httpSession = request.getSession();

			if (httpSession.getAttribute("UID") != null) {

				JSONArray myArray = new JSONArray();

				mainObject.put("errormsg", "Error");

				if (request.getParameter("domainid") != null && request.getParameter("domainid").trim().length() > 0) {

					myArray = albumDAO.allalbumbytype(request.getParameter("domainid").trim(), request.getParameter("type").trim());

					if (myArray.size() > 0) {
						mainObject.put("typeList", myArray);
					}

					mainObject.put("errormsg", "Success");

				}
			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}

	/**
	 * Deletes one gallery record found by checkimage using the value sent as albumid. Only the
	 * database row is removed; any image file on disk stays. A missing record leaves "Error".
	 */
	@RequestMapping(value = "albumimgdelete", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String albumimgdelete(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();

		try {

			HttpSession httpSession = request.getSession();

			if (httpSession.getAttribute("UID") != null) {

				mainObject.put("errormsg", "Error");

				if (request.getParameter("albumid") != null && request.getParameter("albumid").trim().length() > 0) {

					TblGallery galery = galleryDAO.checkimage(request.getParameter("albumid").trim());

					if (galery != null) {
						galleryDAO.delete(galery);

						mainObject.put("errormsg", "Success");
					}
				}

			} else {
				mainObject.put("errormsg", "login");
			}

		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}

	/**
	 * Deletes all items of one type from an album, then deletes the album itself only when it has
	 * no items of the other type. A mixed album therefore survives until both types are cleared.
	 * An imgtype other than Image or Video leaves "Error".
	 */
	@RequestMapping(value = "albumdelete", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String albumdelete(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();
		try {

			HttpSession httpSession = request.getSession();

			if (httpSession.getAttribute("UID") != null) {

				if (request.getParameter("albumid") != null && request.getParameter("albumid").trim().length() > 0) {

					mainObject.put("errormsg", "Error");

					if (request.getParameter("imgtype") != null && request.getParameter("imgtype").trim().equalsIgnoreCase("Image")) {

						// Both lists are read before any deletion, so the later emptiness check
						// sees the other type's count as it was at the start.
						List<TblGallery> imgList = galleryDAO.chekImgbyAlbum(request.getParameter("albumid"), "Image");
						List<TblGallery> videoList = galleryDAO.chekImgbyAlbum(request.getParameter("albumid"), "Video");
						
						int count = imgList.size();
						int i = 0;
						for (TblGallery gal : imgList) {
							// Each item is re-fetched by id before deletion. An item already gone
							// by then is skipped but still counted.
							TblGallery gallery = galleryDAO.checkimage(gal.getId().toString());

							if (gallery != null) {
								// The file path is rebuilt from the stored relative path. File
								// removal errors are printed and do not stop the record from being
								// deleted.
								String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/" + gal.getImage());
								try {
									File f = new File(filePath);
									System.out.println("File Exists=" + f.exists());
									if (f.exists() && !f.isDirectory()) {
										f.delete();
									}
								} catch (Exception ex) {
									System.out.println("File Exception=" + ex);
								}

								galleryDAO.delete(gallery);
							}
							i = i + 1;
						}

						// i advances on every pass, so once the loop finishes it equals count and
						// Success is set. An exception mid-loop skips this and keeps "Error".
						if (i == count) {
							mainObject.put("errormsg", "Success");
						}
						
						// The album is removed only when it holds no videos. The albumid used here
						// is untrimmed, unlike in the other handlers.
						if(videoList.size() == 0){
							TblAlbum album = albumDAO.checkalbum(request.getParameter("albumid"));
							if (album != null) {
								albumDAO.delete(album);
							}
						}

					} else if (request.getParameter("imgtype") != null && request.getParameter("imgtype").trim().equalsIgnoreCase("Video")) {

						List<TblGallery> imgList = galleryDAO.chekImgbyAlbum(request.getParameter("albumid"), "Image");
						
						List<TblGallery> videoList = galleryDAO.chekImgbyAlbum(request.getParameter("albumid"), "Video");

						// Video items are URLs, so only their records are deleted and no files are
						// touched.
						int count = videoList.size();
						int i = 0;
						for (TblGallery gal : videoList) {
							TblGallery gallery = galleryDAO.checkimage(gal.getId().toString());

							if (gallery != null) {
								galleryDAO.delete(gallery);
							}
							i = i + 1;
						}

						if (i == count) {
							mainObject.put("errormsg", "Success");
						}
						
						// Mirror of the image branch: the album goes only when it had no images.
						if(imgList.size() == 0){
							TblAlbum album = albumDAO.checkalbum(request.getParameter("albumid"));
							if (album != null) {
								albumDAO.delete(album);
							}
						}

					}
				}

			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}

	/**
	 * Renames an album. Both albumid and a non-blank title are required; the album is saved with a
	 * new updated date, and the new name is echoed back as "changetitle".
	 */
	@RequestMapping(value = "albumtitlechange", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String albumtitlechange(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();

		try {
			HttpSession httpSession = request.getSession();
			if (httpSession.getAttribute("UID") != null) {

				mainObject.put("errormsg", "Error");

				if (request.getParameter("albumid") != null && request.getParameter("albumid").trim().length() > 0) {

					TblAlbum album = albumDAO.checkalbum(request.getParameter("albumid").trim());

					if (album != null && request.getParameter("title") != null && request.getParameter("title").trim().length() > 0) {

						album.setAlbumname(request.getParameter("title").trim());

						album.setUpdatedDate(new Date());

						albumDAO.update(album);

						mainObject.put("errormsg", "Success");
						mainObject.put("changetitle", album.getAlbumname());

					}

				}
			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();

	}

	/**
	 * Bulk handler selected by oper. "delete" removes each listed gallery item and its file;
	 * "edit" sets the year on each listed item. postid is a comma-separated id list, and ids with
	 * no record are skipped.
	 */
	@RequestMapping(value = "deletegalleryimages", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String deletegalleryimages(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();

		try {

			HttpSession httpSession = request.getSession();

			// Set before the login check, so a missing session overwrites it with "login".
			mainObject.put("errormsg", "Error");

			if (httpSession.getAttribute("UID") != null) {

				if (request.getParameter("oper") != null && request.getParameter("oper").trim().length() > 0) {

					if (request.getParameter("oper").trim().equalsIgnoreCase("delete")) {
						if (request.getParameter("postid") != null && request.getParameter("postid").trim().length() > 0) {
							String[] postIds = request.getParameter("postid").trim().split(",");

							for (String postId : postIds) {
								TblGallery gallery = galleryDAO.checkimage(postId);
								if (gallery != null) {

									// Records without an image path are deleted without touching
									// the disk.
									if (gallery.getImage() != null) {
										String filePath = request.getSession().getServletContext().getRealPath("/cmsdata/img/" + gallery.getImage());
										try {
											File f = new File(filePath);
											System.out.println("File Exists=" + f.exists());
											if (f.exists() && !f.isDirectory()) {
												f.delete();
											}
										} catch (Exception ex) {
											System.out.println("File Exception=" + ex);
										}
									}

									galleryDAO.delete(gallery);
									// Success is set per matched record, so a list in which only
									// some ids exist still reports Success.
									mainObject.put("errormsg", "Success");
								}
							}
						}
					} else if (request.getParameter("oper").trim().equalsIgnoreCase("edit") && request.getParameter("postid") != null && request.getParameter("postid").trim().length() > 0) {
						if (request.getParameter("imageyear") != null && request.getParameter("imageyear").trim().length() > 0) {

							String imgyear = request.getParameter("imageyear").trim();

							// The literal "No Year", in any case, clears the year to null instead
							// of storing that text.
							if (request.getParameter("imageyear").trim().equalsIgnoreCase("No Year")) {
								imgyear = null;
							}

							String[] postIds = request.getParameter("postid").trim().split(",");

							for (String postId : postIds) {
								TblGallery gallery = galleryDAO.checkimage(postId);

								if (gallery != null) {

									gallery.setImageyear(imgyear);
									galleryDAO.update(gallery);

									mainObject.put("errormsg", "Success");
								}
							}
						}
					}
				}
			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}

	/**
	 * Updates an album's status when a non-blank status is sent. The updated date is refreshed and
	 * Success is returned even when no status is given.
	 */
	@RequestMapping(value = "albumstatus", method = RequestMethod.POST, produces = "application/json")
	public @ResponseBody String albumstatus(HttpServletRequest request) {
		JSONObject mainObject = new JSONObject();
		try {

			HttpSession httpSession = request.getSession();

			if (httpSession.getAttribute("UID") != null) {

				if (request.getParameter("albumid") != null && request.getParameter("albumid").trim().length() > 0) {

					mainObject.put("errormsg", "Error");

					TblAlbum album = albumDAO.checkalbum(request.getParameter("albumid").trim());

					if (album != null) {

						if (request.getParameter("status") != null && request.getParameter("status").trim().length() > 0) {
							album.setStatus(request.getParameter("status").trim());
						}

						album.setUpdatedDate(new Date());
						albumDAO.update(album);
						mainObject.put("errormsg", "Success");

					}

				}
			} else {
				mainObject.put("errormsg", "login");
			}
		} catch (Exception ex) {
			System.out.println("Exception=" + ex);
		}

		return mainObject.toString();
	}

}
