/*
 * Reads DomainMaster records through the transaction-bound Hibernate session. allDomains returns a
 * JSON array of id and short-name pairs via native SQL, map rows, Gson text and a JSON parse. The
 * other methods return entities by HQL or Criteria.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.DomainMaster;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class DomainmasterImpl implements DomainmasterDAO{
	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public JSONArray allDomains() {
		// shortname is aliased to "domain", so each JSON object has the keys id and domain.
		String sql="select id as id,shortname as domain from domain_master";
		JSONArray dataArr = new JSONArray();
		try {
			Query q = this.sessionFactory.getCurrentSession().createSQLQuery(sql);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			JSONParser parser = new JSONParser();
			dataArr=(JSONArray)parser.parse(new Gson().toJson(q.list()));
		} catch (Exception e) {
			// Errors are printed and an empty array is returned.
			System.out.println("Exception="+e);
		}
		return dataArr;
	}

	/**
	 * Returns null when no domain has this id.
	 */
	public DomainMaster domainById(String id) {
		return (DomainMaster) this.sessionFactory.getCurrentSession().createQuery("from DomainMaster " +
											   "where id=:id "
											).setString("id", id).uniqueResult();
	}

	public List<DomainMaster> allDomainsList() {
		@SuppressWarnings("unchecked")
		List<DomainMaster> lst=this.sessionFactory.getCurrentSession().createQuery("from DomainMaster").list();
		return lst;
	}
	/**
	 * Matches the entity's domain property exactly after trimming. For example, " site " matches
	 * "site". A null domainname throws before any query runs. uniqueResult returns null on no
	 * match and throws if more than one row matches.
	 */
	public DomainMaster domainDet(String domainname){
		Criteria criteria=this.sessionFactory.getCurrentSession().createCriteria(DomainMaster.class);
				 
		criteria.add(Restrictions.eq("domain",domainname.trim()));
		 
		return (DomainMaster)criteria.uniqueResult();
	}
	
}
