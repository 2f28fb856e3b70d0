package melderia.dao;

import melderia.model.TblGallery;

import java.util.List;

import org.json.simple.JSONArray;

public interface GalleryDAO {
	public void add(TblGallery tblGallery);
	public void update(TblGallery tblGallery);
	public void delete(TblGallery tblGallery);
	public TblGallery checkimage(String id);
	public JSONArray galleryData(String domainid,String albumid);
	public JSONArray videogalleryData(String domainid,String albumid);
	/**
	 * Returns a list, so every item of this type in the album comes back, whereas checkimage
	 * yields a single row.
	 */
	public List<TblGallery> chekImgbyAlbum(String albumid,String imgtype);
	public JSONArray webAllAlbums(String domainid,String albtype);
	/**
	 * Overloads with limitC take a limit clause such as "limit 0,12".
	 */
	public JSONArray webGalleryImages(String albumid,String domainid,String limitC);
	public JSONArray webGalleryImages(String albumid,String domainid);
	public JSONArray webGalleryVideos(String albumid,String domainid);
	public JSONArray webGalleryVideos(String albumid,String domainid,String limitC);
	public JSONArray galleryData(String domainid,String albumid,String startNumber);
	public JSONArray videogalleryData(String domainid,String albumid,String startNumber);
}
