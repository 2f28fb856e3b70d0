/*
 * Declares storage operations for TblPowderplant records: save, update, delete, lookup by id, an
 * HQL listing with an optional condition, and two JSON listings.
 */
package melderia.dao;

import melderia.model.TblPowderplant;

import java.util.List;

import org.json.simple.JSONArray;

public interface TblpowderplantDAO {
    public void add(TblPowderplant data);
    public void update(TblPowderplant data);
    public void delete(TblPowderplant data);
    public TblPowderplant checkbyId(String id);
    public List<TblPowderplant> dataList(String cond);
    public JSONArray powderplantData(String cond);
    public JSONArray powderplantDataFront(String domainid);
}
