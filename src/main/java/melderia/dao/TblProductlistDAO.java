/*
 * Declares storage for products: save, update, delete, lookup by id, and listings filtered by a
 * caller-written condition, returned as entities or as JSON.
 */
package melderia.dao;

import melderia.model.TblProducts;

import java.util.List;

import org.json.simple.JSONArray;

public interface TblProductlistDAO {
	public void add(TblProducts data);

	public void update(TblProducts data);
	
	public void delete(TblProducts data);
	
	public TblProducts checkById(String id);
	
	public List<TblProducts> listBycondition(String whereCond);
	
	public  JSONArray productData(String whereCond,String limitCond);
}
