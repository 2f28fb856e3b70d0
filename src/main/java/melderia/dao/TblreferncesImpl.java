/*
 * Saves, updates, deletes and looks up TblReferences entities through the current Hibernate
 * session under Spring transactions. referenceData and referenceDataFront run native SQL over
 * tbl_references, renaming location to installat and operating to oprcapacity. Each filters by
 * page when it is non-blank and returns the rows as a json-simple JSONArray built from Gson text.
 * Only referenceData accepts a paging clause, which limitClause checks; only referenceDataFront
 * restricts rows to status 'Show'.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblReferences;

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
public class TblreferncesImpl implements TblreferncesDAO{
    @Autowired
	private SessionFactory sessionFactory;
    
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}	

	public void add(TblReferences data)
	{
		sessionFactory.getCurrentSession().save(data);
	}
        
        public void update(TblReferences data)
	{
		sessionFactory.getCurrentSession().update(data);
	}
        
        public void delete(TblReferences data)
	{
		sessionFactory.getCurrentSession().delete(data);
	}
        
        public TblReferences checkById(String id)
	{
		// Returns null when absent; throws on more than one match.
		return (TblReferences) sessionFactory.getCurrentSession().createQuery("from TblReferences where id=:id ").setString("id", id).uniqueResult();
	}

    @Override
        public JSONArray referenceData(String page,String limitCond)
        {
          // Stays empty when anything below throws, since the exception is only printed.
          JSONArray dataArr = new JSONArray();
          try
          {
          String cond ="";
          if(page.trim().length()>0)
          {
           cond = " and page=:page ";
          }
          // "where true" lets the optional page filter start with "and". Rows come newest-updated
          // first, and null create or update dates come back as '-'. A rejected limit clause
          // throws inside the try, so the result is the empty array.
          Query q           = sessionFactory.getCurrentSession().createSQLQuery("select id as id,location as installat,capacity as capacity,operating as oprcapacity,status as status, IFNULL(createDate,'-') as insertdate,IFNULL(updateDate,'-') as updatedate from tbl_references where true "+cond+" order by updateDate desc "+limitClause(limitCond)+" ");
          if(cond.length()>0)
          {
           // Set only when the placeholder is in the query text, because Hibernate refuses a
           // parameter the query does not declare.
           q.setParameter("page", page);
          }
          q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
          // Gson turns the alias-keyed maps into JSON text, and the parser rebuilds that text as
          // JSONObjects.
          dataArr           = (JSONArray) new JSONParser().parse(new Gson().toJson(q.list()));
          } catch (Exception e){ System.out.println("Exception=" + e); }
          return dataArr;
        }
        
        private static String limitClause(String limitCond)
        {
          // Blank input is returned unchanged, so no paging; for example "LIMIT 5" or "limit 5
          // offset 10" pass, while "limit 5;" throws, and a null argument fails on trim inside the
          // caller's try.
          if (limitCond.trim().length() == 0) { return limitCond; }
          if (!limitCond.matches("(?i)\\s*limit\\s+\\d+\\s*(,\\s*\\d+\\s*|offset\\s+\\d+\\s*)?")) {
            throw new IllegalArgumentException("Invalid limit clause");
          }
          return limitCond;
        }
        
        @Override
        public JSONArray referenceDataFront(String page)
        {
          JSONArray dataArr = new JSONArray();
          try
          {
           String cond ="";
           if(page.trim().length()>0)
           {
            cond = " and page=:page ";
           }
           
           // The status filter comes before the optional page filter, and this listing is never
           // paged.
           Query q           = sessionFactory.getCurrentSession().createSQLQuery("select id as id,location as installat,capacity as capacity,operating as oprcapacity,status as status, IFNULL(createDate,'-') as insertdate,IFNULL(updateDate,'-') as updatedate from tbl_references where true and status='Show' "+cond+" order by updateDate desc ");
           if(cond.length()>0)
           {
            // Same conditional binding as in referenceData, since the unfiltered query has no
            // :page placeholder.
            q.setParameter("page", page);
           }
           q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
           dataArr           = (JSONArray) new JSONParser().parse(new Gson().toJson(q.list()));
          } catch (Exception e){ System.out.println("Exception=" + e); }
          return dataArr;
        }
}
