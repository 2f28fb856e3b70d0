package melderia.dao;

import melderia.model.TblGallery;

import java.util.List;

import org.json.simple.JSONArray;

public interface GalleryDAO {
	public void add(TblGallery tblGallery);
	public void update(TblGallery tblGallery);
	public void delete(TblGallery tblGallery);
	public TblGallery checkimage(String imgname);
	public JSONArray galleryData(String domainid,String albumid);
	public JSONArray videogalleryData(String domainid,String albumid);
	/**
	 * Returns a list, so every image with this name in the album comes back, whereas checkimage
	 * yields a single row.
	 */
	public List<TblGallery> chekImgbyAlbum(String albumid,String imgname);
	public JSONArray webAllAlbums(String domainid,String albtype);
	/**
	 * Overloads with startNumber take the offset as a String.
	 */
	public JSONArray webGalleryImages(String domainid,String albumid,String startNumber);
	public JSONArray webGalleryImages(String domainid,String albumid);
	public JSONArray webGalleryVideos(String domainid,String albumid);
	public JSONArray webGalleryVideos(String domainid,String albumid,String startNumber);
	public JSONArray galleryData(String domainid,String albumid,String startNumber);
	public JSONArray videogalleryData(String domainid,String albumid,String startNumber);
}
