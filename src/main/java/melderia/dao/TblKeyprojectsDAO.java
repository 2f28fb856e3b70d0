/*
 * Declares persistence for key project records: single-row save, update, delete and lookup by id,
 * plus per-domain listings returned as entities or as JSON arrays.
 */
package melderia.dao;

import melderia.model.TblKeyprojects;

import java.util.List;

import org.json.simple.JSONArray;

public interface TblKeyprojectsDAO {
	public void add(TblKeyprojects data);

	public void update(TblKeyprojects data);
	
	public void delete(TblKeyprojects data);
	
	public TblKeyprojects checkById(String id);
	
	public  JSONArray projectData(String domainid);
	
	public  List<TblKeyprojects> projectList(String domainid);
	
	public  JSONArray projectDataFront(String domainid);
	
}
