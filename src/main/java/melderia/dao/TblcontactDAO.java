/*
 * Declares storage for a domain's contact details: save, update, lookup by domain, and the same
 * details as JSON.
 */
package melderia.dao;

import melderia.model.TblContactus;

import org.json.simple.JSONArray;

public interface TblcontactDAO {
	public void add(TblContactus data);

	public void update(TblContactus data);
	
	public TblContactus checkData(String domainid);
	
	public  JSONArray contactData(String domainid);
}
