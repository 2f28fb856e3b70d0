/*
 * Declares the login lookup for portal users by identifier and password.
 */
package melderia.dao;

import melderia.model.TblPortaluser;

public interface TblPortaluserDAO {
	
	public TblPortaluser checkLogin(String email,String pass);
	
}
