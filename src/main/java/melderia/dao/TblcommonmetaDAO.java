/*
 * Declares storage for one domain's common metadata: save, update and lookup by domain.
 */
package melderia.dao;

import melderia.model.TblCommonmetadata;

public interface TblcommonmetaDAO {
	public void add(TblCommonmetadata data);

	public void update(TblCommonmetadata data);
	
	public TblCommonmetadata checkData(String domainid);
}
