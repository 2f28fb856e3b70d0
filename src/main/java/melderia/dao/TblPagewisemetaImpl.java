/*
 * Hibernate-backed store for page metadata inside Spring transactions. The entity lookups return
 * one record or null. allPageMeta joins pages to their metadata in native SQL and converts the
 * rows to a JSONArray through Gson and json-simple.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblPagewisemetadata;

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
public class TblPagewisemetaImpl implements TblPagewisemetaDAO {
	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	@Override
	public void add(TblPagewisemetadata data) {
		sessionFactory.getCurrentSession().save(data);
	}

	@Override
	public void update(TblPagewisemetadata data) {
		sessionFactory.getCurrentSession().update(data);
	}

	@Override
	public TblPagewisemetadata checkData(String domainid,String pageid) {
		// The pageid argument is compared with the record's own id, and the record must also carry
		// the given domainid; otherwise null comes back.
		return (TblPagewisemetadata) sessionFactory.getCurrentSession()
				.createQuery(" from TblPagewisemetadata where domainid=:domainid and id=:pageid ")
				.setString("domainid", domainid).setString("pageid", pageid).uniqueResult();
	}
	@Override
	public TblPagewisemetadata checkbyID(String pageid) {
		return (TblPagewisemetadata) sessionFactory.getCurrentSession()
				.createQuery(" from TblPagewisemetadata where id=:pageid ").setString("pageid", pageid).uniqueResult();
	}
	@Override
	public JSONArray allPageMeta(String domainid) {
		JSONArray myArray=new JSONArray();
		try {
			// An inner join on page id equals metadata pageid, so pages with no metadata row are
			// left out. Each entry holds only pageurl and metadata, the latter taken from
			// metakeywords.
			String sql="select dpage.pageurl as pageurl,pmeta.metakeywords as metadata from tbl_domainpages dpage,tbl_pagewisemetadata pmeta where dpage.id=pmeta.pageid and dpage.domainid=:domainid ";
			Query q = sessionFactory.getCurrentSession().createSQLQuery(sql);
		    q.setParameter("domainid", domainid);
		    q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		    List<Map<String, Object>> rows = q.list();
		    
		    JSONParser parser = new JSONParser();
			String json=new Gson().toJson(rows);
			myArray = (JSONArray) parser.parse(json);
			
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		// Empty when nothing matches or when the query or parse throws.
		return myArray;
	}

}
