/*
 * Hibernate-backed store for product enquiries inside Spring transactions. The entity methods
 * save, delete or fetch one enquiry. prodenquieryData lists every enquiry with no filter, as a
 * JSONArray built through Gson and json-simple.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblProductenquiry;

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
public class TblProductenquiryImpl implements TblProductenquiryDAO{
	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	@Override
	public void add(TblProductenquiry data) {
		sessionFactory.getCurrentSession().save(data);
	}

	@Override
	public void delete(TblProductenquiry data) {
		sessionFactory.getCurrentSession().delete(data);
	}

	@Override
	public TblProductenquiry checkbyId(String id) {
		return (TblProductenquiry) sessionFactory.getCurrentSession()
				.createQuery(" from TblProductenquiry where id=:id ").setParameter("id", id).uniqueResult();
	}

	@Override
	public JSONArray prodenquieryData() {
		JSONArray dataArr=new JSONArray();
		try {
			// produnctname is renamed productname. The select alias createDate holds formatted
			// text, so the sort names tbl_productenquiry.createDate to order by the stored value,
			// newest first, rather than by that text.
			String sql="select id as id,productid as productid,produnctname as productname,username as username,email as email, mobile as mobile,image as image, message as message,DATE_FORMAT(createDate, '%e %b %Y %h:%i %p') as createDate from tbl_productenquiry order by tbl_productenquiry.createDate desc";
			Query q = sessionFactory.getCurrentSession().createSQLQuery(sql);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			List<Map<String, Object>> rows = q.list();
			JSONParser jsonParser = new JSONParser();
			String json=new Gson().toJson(rows);
			dataArr = (JSONArray) jsonParser.parse(json);
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		// Empty both when the table has no rows and when the query or parse throws.
		return dataArr;
	}

}
