/*
 * Declares storage for per-page metadata: save, update, single lookups by id with or without a
 * domain, and a domain-wide JSON listing.
 */
package melderia.dao;

import melderia.model.TblPagewisemetadata;

import org.json.simple.JSONArray;

public interface TblPagewisemetaDAO {
	public void add(TblPagewisemetadata data);

	public void update(TblPagewisemetadata data);
	
	public TblPagewisemetadata checkData(String domainid,String pageid);
	
	public TblPagewisemetadata checkbyID(String pageid);
	
	public JSONArray allPageMeta(String domainid);
}
