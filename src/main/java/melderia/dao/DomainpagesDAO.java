/*
 * Declares a lookup of the pages that belong to a domain.
 */
package melderia.dao;

import org.json.simple.JSONArray;

public interface DomainpagesDAO {
	public JSONArray allDomainPages(String domainid);
}
