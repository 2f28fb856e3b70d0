/*
 * Declares storage for TblGrapplications records: save, update, delete, lookup by id, and two JSON
 * listings, one of which takes a limit condition.
 */
package melderia.dao;

import melderia.model.TblGrapplications;

import org.json.simple.JSONArray;

public interface TblgrapplicationDAO {
	
	public void add(TblGrapplications data);

	public void update(TblGrapplications data);
	
	public void delete(TblGrapplications data);
	
	public TblGrapplications checkById(String id);
	
	public  JSONArray applicationData(String limitCond);
	
	public  JSONArray applicationDataFront();
	
}
