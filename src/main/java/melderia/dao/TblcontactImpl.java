/*
 * Hibernate-backed store for per-domain contact details inside Spring transactions. checkData
 * returns the mapped entity. contactData reads the same table with native SQL and converts it to a
 * JSONArray through Gson and json-simple.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblContactus;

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
public class TblcontactImpl implements TblcontactDAO {

	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	@Override
	public void add(TblContactus data) {
		sessionFactory.getCurrentSession().save(data);
	}

	@Override
	public void update(TblContactus data) {
		sessionFactory.getCurrentSession().update(data);
	}

	@Override
	public TblContactus checkData(String domainid) {
		// Null when the domain has no contact row; more than one row makes uniqueResult throw.
		return (TblContactus) sessionFactory.getCurrentSession()
				.createQuery(" from TblContactus where domainid=:domainid ").setString("domainid", domainid).uniqueResult();
	}
	
	@Override
	public JSONArray contactData(String domainid) {
		JSONArray dataArr=new JSONArray();
		try {
			// Every field is given a hyphen in place of null, so each matching row becomes one
			// object carrying all twelve keys with string values.
			String sql="select IFNULL(address,'-') as address,IFNULL(munit,'-') as munit, IFNULL(hoffice,'-') as hoffice,IFNULL(phone1,'-') as phone1, IFNULL(phone2,'-') as phone2,IFNULL(phone3,'-') as phone3,IFNULL(email1,'-') as email1,IFNULL(email2,'-') as email2,IFNULL(email3,'-') as email3, IFNULL(fburl,'-') as fburl,IFNULL(twiturl,'-') as twiturl,IFNULL(linkedinurl,'-') as linkedinurl from tbl_contactus where domainid=:domainid ";
			Query q = sessionFactory.getCurrentSession().createSQLQuery(sql);
			q.setParameter("domainid", domainid);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			List<Map<String, Object>> rows = q.list();
			JSONParser jsonParser = new JSONParser();
			String json=new Gson().toJson(rows);
			dataArr = (JSONArray) jsonParser.parse(json);
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		// An empty array means either that the domain has no contact row or that the query or
		// parse failed.
		return dataArr;
	}

}
