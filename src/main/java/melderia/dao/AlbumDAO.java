/*
 * Declares album persistence and lookups for a domain. The gallery queries return JSON arrays of
 * rows, and the overloads with startNumber return one page of them.
 */
package melderia.dao;

import melderia.model.TblAlbum;

import java.util.List;

import org.json.simple.JSONArray;

public interface AlbumDAO {
	public void add(TblAlbum tblAlbum);
	public void update(TblAlbum tblAlbum);
	public void delete(TblAlbum tblAlbum);
	public TblAlbum checkalbum(String domainid,String name,String type);
	public TblAlbum checkalbum(String id);
	public List<TblAlbum> albumList(String domainid);
	/**
	 * startNumber is an offset into the result rows, passed as text.
	 */
	public JSONArray imageGalleryalbum(String domainid,String albumid,String startNumber);
	public JSONArray imageGalleryalbum(String domainid,String albumid);
	public JSONArray videoGalleryalbum(String domainid,String albumid);
	public JSONArray videoGalleryalbum(String domainid,String albumid,String startNumber);
	public JSONArray allalbumbytype(String domainid,String albtype);
}
