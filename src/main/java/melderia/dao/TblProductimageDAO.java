/*
 * Declares storage for product images: save, update, delete, lookup by id and the list of images
 * belonging to one product.
 */
package melderia.dao;

import melderia.model.TblProductimage;

import java.util.List;

public interface TblProductimageDAO {

	public void add(TblProductimage data);

	public void update(TblProductimage data);
	
	public void delete(TblProductimage data);
	
	public TblProductimage checkById(String id);
	
	public List<TblProductimage> checkByProduct(String productid);
}
