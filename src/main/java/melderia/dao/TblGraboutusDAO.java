/*
 * Declares storage operations for TblGraboutus entries: add, update, delete, lookup by id, and two
 * JSON listings filtered by page type.
 */
package melderia.dao;

import melderia.model.TblGraboutus;

import org.json.simple.JSONArray;

public interface TblGraboutusDAO {
	public void add(TblGraboutus data); 
	public void update(TblGraboutus data);
	public void delete(TblGraboutus data);
	public TblGraboutus checkbyid(String id);
	public JSONArray abouteData(String pagetype);
	public JSONArray abouteDataFront(String pagetype);
}
