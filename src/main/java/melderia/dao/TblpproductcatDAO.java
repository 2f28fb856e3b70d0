/*
 * Declares storage operations for TblProductcategory records: save, update, delete, lookup by id,
 * listing by domain, and a paged JSON listing.
 */
package melderia.dao;

import melderia.model.TblProductcategory;

import java.util.List;

import org.json.simple.JSONArray;

public interface TblpproductcatDAO {
    public void add(TblProductcategory data);
    public void update(TblProductcategory data);
    public void delete(TblProductcategory data);
    public TblProductcategory checkById(String id);
    public List<TblProductcategory> allCategories(String domainid);
    public JSONArray categoryData(String domainid,String limitCond);
}
