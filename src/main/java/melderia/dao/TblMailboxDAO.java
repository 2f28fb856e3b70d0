/*
 * Declares storage for mailbox messages: save, update, delete, fetch by id, and a per-domain
 * listing as JSON.
 */
package melderia.dao;

import melderia.model.TblMailbox;

import org.json.simple.JSONArray;

public interface TblMailboxDAO {
	
	public void add(TblMailbox data);
	
	public void update(TblMailbox data);

	public void delete(TblMailbox data);
	
	public TblMailbox mailDataById(String id);
	
	public JSONArray mailDataByDomain(String domainid);

}
