/*
 * Lists the pages of one domain as JSON, using the Hibernate session bound to the current Spring
 * transaction. Rows become maps, then Gson text, then a parsed JSONArray.
 */
package melderia.dao;

import com.google.gson.Gson;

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
public class DomainpagesImpl  implements DomainpagesDAO{
	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public JSONArray allDomainPages(String domainid) {
		JSONArray myArray = new JSONArray();
		try {
			// Each object has the keys id and page. A domain with no pages yields an empty array.
			Query q = this.sessionFactory.getCurrentSession().createSQLQuery("select id as id, pagename as page from tbl_domainpages where domainid=:domainid ");
			q.setParameter("domainid", domainid);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			JSONParser parser = new JSONParser();
			myArray=(JSONArray)parser.parse(new Gson().toJson(q.list()));
		} catch (Exception e) {
			// Any error is printed and the empty array is returned.
			System.out.println("Exception="+e);
		}
		return myArray;
	}
}
