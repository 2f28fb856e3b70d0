/*
 * Declares storage for product enquiries: save, delete, lookup by id and a full listing as JSON.
 */
package melderia.dao;

import melderia.model.TblProductenquiry;

import org.json.simple.JSONArray;

public interface TblProductenquiryDAO {
	public void add(TblProductenquiry data);

	public void delete(TblProductenquiry data);
	
	public TblProductenquiry checkbyId(String id);
	
	public JSONArray prodenquieryData();
}
