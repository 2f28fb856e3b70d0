/*
 * Declares lookups of domain records, as a JSON array or as entities.
 */
package melderia.dao;

import melderia.model.DomainMaster;

import java.util.List;

import org.json.simple.JSONArray;

public interface DomainmasterDAO {
	public JSONArray allDomains();
	public DomainMaster domainById(String id);
	public List<DomainMaster> allDomainsList();
	public DomainMaster domainDet(String domain);
}
