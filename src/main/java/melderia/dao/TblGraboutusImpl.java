/*
 * Keeps TblGraboutus entries in tbl_graboutus through the transaction-bound Hibernate session,
 * using HQL for single entities and native SQL for the JSON listings filtered by page. The
 * listings turn rows into alias-keyed maps and pass them through Gson and json-simple to form a
 * JSONArray. On any error they print it and return an empty array. abouteDataFront adds the status
 * 'Show' condition and otherwise runs the same query.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblGraboutus;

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
public class TblGraboutusImpl implements TblGraboutusDAO {
	
	@Autowired
	private SessionFactory sessionFactory;
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	@Override
	public void add(TblGraboutus data) {
		sessionFactory.getCurrentSession().save(data);
	}
	@Override
	public void update(TblGraboutus data) {
		sessionFactory.getCurrentSession().update(data);
	}
	@Override
	public void delete(TblGraboutus data) {
		sessionFactory.getCurrentSession().delete(data);
	}
	@Override
	public TblGraboutus checkbyid(String id) {
		// Returns null when no entry has the id.
		String hql="from TblGraboutus where id=:id ";
		return (TblGraboutus)sessionFactory.getCurrentSession().createQuery(hql).setString("id", id).uniqueResult();
	}
	@Override
	public JSONArray abouteData(String pagetype) {
		JSONArray dataArr = new JSONArray();
		try {
		
			// pagetype is bound to the page column. image defaults to '-', and createdate arrives
			// as MySQL-formatted display text rather than a timestamp. description has no default,
			// and Gson omits its key when the value is null.
			String querysql="select id as id,title as title,IFNULL(image,'-') as image,status as status,DATE_FORMAT(createDate, '%e %b %h:%i %p') as createdate, description as description from tbl_graboutus where page=:page order by updateDate desc";
			
			Query q=sessionFactory.getCurrentSession().createSQLQuery(querysql);
			q.setString("page", pagetype);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			dataArr=(JSONArray)new JSONParser().parse(new Gson().toJson(q.list()));		
		} catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return dataArr;
	}
	@SuppressWarnings("unchecked")
	@Override
	public JSONArray abouteDataFront(String pagetype) {
		JSONArray dataArr = new JSONArray();
		try {
		
			// Returns only rows with status 'Show', most recently updated first.
			String querysql="select id as id,title as title,IFNULL(image,'-') as image,status as status,DATE_FORMAT(createDate, '%e %b %h:%i %p') as createdate, description as description from tbl_graboutus where page=:page and status='Show' order by updateDate desc";
			
			Query q=sessionFactory.getCurrentSession().createSQLQuery(querysql);
			q.setString("page", pagetype);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			dataArr=(JSONArray)new JSONParser().parse(new Gson().toJson(q.list()));		
		} catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return dataArr;
	}
}
