/*
 * Declares storage operations for TblReferences records, plus paged and front-facing JSON listings
 * optionally filtered by page.
 */
package melderia.dao;

import melderia.model.TblReferences;

import org.json.simple.JSONArray;

public interface TblreferncesDAO {
    public void add(TblReferences data);
    public void update(TblReferences data);
    public void delete(TblReferences data);
    public TblReferences checkById(String id);
    public JSONArray referenceData(String page,String limitCond);
    public JSONArray referenceDataFront(String page);
}
