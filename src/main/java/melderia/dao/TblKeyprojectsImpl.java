/*
 * Hibernate-backed store for key project rows, with every public method run in a Spring
 * transaction so getCurrentSession has a session bound. The write and id-lookup methods act on
 * mapped entities. The listing methods build native SQL and bind the domain only when one is
 * given. Each row becomes an alias-keyed map, and the maps are round-tripped through Gson and
 * json-simple to hand back a JSONArray.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblKeyprojects;

import java.util.List;
import java.util.Map;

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
public class TblKeyprojectsImpl implements TblKeyprojectsDAO{

	/**
	 * Injected by Spring; the public setter below also lets it be supplied directly.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	@Override
	public void add(TblKeyprojects data) {
		sessionFactory.getCurrentSession().save(data);
	}

	@Override
	public void update(TblKeyprojects data) {
		sessionFactory.getCurrentSession().update(data);
	}

	@Override
	public void delete(TblKeyprojects data) {
		sessionFactory.getCurrentSession().delete(data);
	}

	@Override
	public TblKeyprojects checkById(String id) {
		// uniqueResult gives null when no row has this id and throws if more than one does.
		return (TblKeyprojects) sessionFactory.getCurrentSession()
				.createQuery(" from TblKeyprojects where id=:id ").setString("id", id).uniqueResult();
	}
	
	@Override
	public  JSONArray projectData(String domainid){
		JSONArray dataArr=new JSONArray();
		try {
			String cond="";
			// A blank or all-space domainid means no filter, so every project is listed. A null
			// one throws inside the try and yields the empty array.
			if(domainid.trim().length()>0) {
				cond=" and domainid=:domainid ";
			}
			
			// The constant where true lets the optional condition start with and. The aliases
			// become the JSON keys, so protype arrives as projecttype and proimage as
			// projectimage.
			String sql="select id as id,domainid as domainid,protype as projecttype,capacity as capacity,location as location, proimage as projectimage,status as status from tbl_keyprojects where true "+cond+" order by updateDate desc";
			Query q = sessionFactory.getCurrentSession().createSQLQuery(sql);
			if(cond.length()>0) {
				q.setParameter("domainid", domainid);
			}
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			List<Map<String, Object>> rows = q.list();
			JSONParser jsonParser = new JSONParser();
			String json=new Gson().toJson(rows);
			dataArr = (JSONArray) jsonParser.parse(json);
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		// An empty array comes back both when nothing matches and when the query or parse throws.
		return dataArr;
	}
	@Override
	public List<TblKeyprojects> projectList(String domainid) {
		String cond="";
		// Unlike projectData, a null domainid is not caught here, and the NullPointerException
		// reaches the caller.
		if(domainid.trim().length()>0) {
			cond="where domainid=:domainid ";
		}
		Query q = sessionFactory.getCurrentSession().createQuery("from TblKeyprojects "+cond+" ");
		if(cond.length()>0) {
			q.setString("domainid", domainid);
		}
		return q.list();
	}
	
	@Override
	public  JSONArray projectDataFront(String domainid){
		JSONArray dataArr=new JSONArray();
		try {
			String cond="";
			if(domainid.trim().length()>0) {
				cond=" and domainid=:domainid ";
			}
			
			// Same as projectData, but limited to rows whose status is exactly Show.
			String sql="select id as id,domainid as domainid,protype as projecttype,capacity as capacity,location as location, proimage as projectimage,status as status from tbl_keyprojects where true and status='Show' "+cond+" order by updateDate desc";
			Query q = sessionFactory.getCurrentSession().createSQLQuery(sql);
			if(cond.length()>0) {
				q.setParameter("domainid", domainid);
			}
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			List<Map<String, Object>> rows = q.list();
			JSONParser jsonParser = new JSONParser();
			String json=new Gson().toJson(rows);
			dataArr = (JSONArray) jsonParser.parse(json);
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		return dataArr;
	}
}
