/*
 * Stores and reads TblPowderplant entities through the current Hibernate session inside
 * Spring-managed transactions. dataList returns mapped entities via HQL, placing the caller's text
 * after a where keyword when it is non-blank. powderplantData and powderplantDataFront run native
 * SQL over tbl_powderplant and convert alias-keyed row maps to a json-simple JSONArray by way of
 * Gson text. The front variant keeps only rows whose status is 'Show'.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblPowderplant;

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
public class TblpowderplantImpl implements TblpowderplantDAO{
    @Autowired
	private SessionFactory sessionFactory;
    
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}	

	public void add(TblPowderplant data)
	{
		sessionFactory.getCurrentSession().save(data);
	}
        
        public void update(TblPowderplant data)
	{
		sessionFactory.getCurrentSession().update(data);
	}
        
        public void delete(TblPowderplant data)
	{
		sessionFactory.getCurrentSession().delete(data);
	}
        
        public TblPowderplant checkbyId(String id)
	{
		// Returns null when no record has this id; more than one match makes uniqueResult throw.
		return (TblPowderplant) sessionFactory.getCurrentSession().createQuery("from TblPowderplant where id=:id ").setString("id", id).uniqueResult();
	}
        
        
        @Override
	public List<TblPowderplant> dataList(String cond)
	{
            String condition = "";
            // cond goes in verbatim as an HQL predicate, so "status='Show'" yields "from
            // TblPowderplant  where status='Show'"; a blank cond lists every record, and a null
            // cond fails on trim.
            if(cond.trim().length()>0){
                condition = " where "+cond+" ";
            }
		 return sessionFactory.getCurrentSession().createQuery("from TblPowderplant "+condition+" ").list();
        }
 
        @Override
        public JSONArray powderplantData(String cond)
        {
          // Any exception in the query or parse is printed, and this empty array is returned in
          // its place.
          JSONArray dataArr = new JSONArray();
          try
          {
          // Rows come newest-updated first; null images become '-', and createDate is formatted as
          // day, short month name, 12-hour time and AM/PM.
          Query q    = sessionFactory.getCurrentSession().createSQLQuery("select id as id,title as title,IFNULL(image,'-') as image,status as status,DATE_FORMAT(createDate, '%e %b %h:%i %p') as createdate, description as description from tbl_powderplant order by updateDate desc");
          q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
          // Gson writes the list of maps as JSON text, which the parser rebuilds as JSONObjects
          // keyed by the column aliases.
          dataArr = (JSONArray) new JSONParser().parse(new Gson().toJson(q.list()));
          } catch (Exception e) { System.out.println("Exception=" + e); }
          return dataArr;
            
        }
        @Override
        public JSONArray powderplantDataFront(String domainid)
        {
          JSONArray dataArr = new JSONArray();
          try
          {
            // Same projection and ordering as powderplantData, restricted to rows whose status is
            // 'Show'.
            Query q    = sessionFactory.getCurrentSession().createSQLQuery("select id as id,title as title,IFNULL(image,'-') as image,status as status,DATE_FORMAT(createDate, '%e %b %h:%i %p') as createdate, description as description from tbl_powderplant where status='Show' order by updateDate desc");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            dataArr = (JSONArray) new JSONParser().parse(new Gson().toJson(q.list()));
          } catch (Exception e) { System.out.println("Exception=" + e); }
          return dataArr;
        }
}
