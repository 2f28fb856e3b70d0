/*
 * Hibernate-backed store for mailbox messages inside Spring transactions. The entity methods save,
 * update, delete or fetch one message. mailDataByDomain runs native SQL for one domain and
 * converts the rows to a JSONArray through Gson and json-simple.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblMailbox;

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
public class TblMailboxImpl implements TblMailboxDAO {
	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	@Override
	public void add(TblMailbox data) {
		sessionFactory.getCurrentSession().save(data);
	}

	@Override
	public void delete(TblMailbox data) {
		sessionFactory.getCurrentSession().delete(data);
	}

	@Override
	public JSONArray mailDataByDomain(String domainid) {
		JSONArray dataArr=new JSONArray();
		try {
			// readStatus is exposed as status. For messages created on the database's current
			// date, mailDate shows Today plus a 12-hour time such as Today 03:45 PM. Otherwise it
			// shows the day, the short month name and a 12-hour time, with no year. Rows are
			// ordered by updateDate, not createDate.
			String sql="select id as id,domainid as domainid,name as name,email as email,phone as phone,message as message,subject as subject,readStatus as status, IF(DATE_FORMAT(createDate,'%Y-%m-%d')=CURDATE(),CONCAT('Today ',DATE_FORMAT(createDate, '%h:%i %p')),DATE_FORMAT(createDate, '%e %b %h:%i %p')) as mailDate from tbl_mailbox where domainid=:domainid order by updateDate desc";
			Query q = sessionFactory.getCurrentSession().createSQLQuery(sql);
		    q.setParameter("domainid", domainid);
		    q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		    List<Map<String, Object>> rows = q.list();
		    JSONParser jsonParser = new JSONParser();
			String json=new Gson().toJson(rows);
			// Any failure is printed, and the empty array created at the start is returned.
			dataArr = (JSONArray) jsonParser.parse(json);
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		return dataArr;
	}

	@Override
	public void update(TblMailbox data) {
		sessionFactory.getCurrentSession().update(data);
	}

	@Override
	public TblMailbox mailDataById(String id) {
		// Null when no message has this id; more than one match throws.
		return (TblMailbox) sessionFactory.getCurrentSession()
				.createQuery(" from TblMailbox where id=:id ").setString("id", id).uniqueResult();
	}

}
