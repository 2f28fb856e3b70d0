/*
 * Keeps Tblgrhome entries in tbl_grhome through the transaction-bound Hibernate session, using HQL
 * for single entities and section lists and native SQL for the JSON listings. Each listing maps
 * rows to alias-keyed maps and converts them through Gson and json-simple into a JSONArray. On any
 * error it prints the error and returns an empty array. homeDataFront keeps only status 'Show'
 * rows, while homeData returns every row of the section.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.Tblgrhome;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class TblGrHomeImpl implements TblGrHomeDAO {
	
	@Autowired
	private SessionFactory sessionFactory;
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	@Override
	public void add(Tblgrhome data) {
		sessionFactory.getCurrentSession().save(data);
	}
	@Override
	public void update(Tblgrhome data) {
		sessionFactory.getCurrentSession().update(data);
	}
	@Override
	public void delete(Tblgrhome data) {
		sessionFactory.getCurrentSession().delete(data);
	}
	@Override
	public Tblgrhome checkDataById(String id) {
		String hql="from Tblgrhome where id=:id ";
		return (Tblgrhome)sessionFactory.getCurrentSession().createQuery(hql).setString("id", id).uniqueResult();
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<Tblgrhome> checkByFilter(String section) {
		String hql="from Tblgrhome where section=:section ";
		return sessionFactory.getCurrentSession().createQuery(hql).setString("section", section).list();
	}
	@SuppressWarnings("unchecked")
	@Override
	public JSONArray homeData(String section) {
		JSONArray dataArr = new JSONArray();
		try {
		
			// createdate is display text built by MySQL's DATE_FORMAT: day without a leading zero,
			// abbreviated month, then 12-hour time with AM or PM. A missing image becomes '-'.
			// Rows are ordered by last update, newest first.
			String querysql="select id as id,title as title,IFNULL(image,'-') as image,section as section,status as status,DATE_FORMAT(createDate, '%e %b %h:%i %p') as createdate, description as description from tbl_grhome where section=:section order by updateDate desc";
			
			Query q=sessionFactory.getCurrentSession().createSQLQuery(querysql);
			q.setString("section", section);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			dataArr=(JSONArray)new JSONParser().parse(new Gson().toJson(q.list()));		
		} catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return dataArr;
	}
	@SuppressWarnings("unchecked")
	@Override
	public JSONArray homeDataFront(String section) {
		JSONArray dataArr = new JSONArray();
		try {
		
			// The leading 'true' in the where clause has no effect on the result, so rows are
			// limited to status 'Show' within the section.
			String querysql="select id as id,title as title,IFNULL(image,'-') as image,section as section,status as status,DATE_FORMAT(createDate, '%e %b %h:%i %p') as createdate, description as description from tbl_grhome where true and status='Show' and section=:section order by updateDate desc";
			
			Query q=sessionFactory.getCurrentSession().createSQLQuery(querysql);
			q.setString("section", section);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			dataArr=(JSONArray)new JSONParser().parse(new Gson().toJson(q.list()));		
		} catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return dataArr;
	}
}
