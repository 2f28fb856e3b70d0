/*
 * Declares storage operations for Tblgrhome entries: add, update, delete, lookup by id, and entity
 * and JSON listings filtered by section.
 */
package melderia.dao;

import melderia.model.Tblgrhome;

import java.util.List;

import org.json.simple.JSONArray;

public interface TblGrHomeDAO {
	public void add(Tblgrhome data);
	public void update(Tblgrhome data);
	public void delete(Tblgrhome data);
	public Tblgrhome checkDataById(String id);
	public List<Tblgrhome> checkByFilter(String section);
	public JSONArray homeData(String section);
	public JSONArray homeDataFront(String section);
}
