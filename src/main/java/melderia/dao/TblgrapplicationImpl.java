/*
 * Stores and reads TblGrapplications records through the Hibernate session bound to the current
 * Spring transaction, using the entity mapping for save, update, delete and lookup by id. The two
 * listing methods instead run native SQL against tbl_grapplications and turn each row into a map
 * keyed by column alias. They then pass the list through Gson text to build a json-simple
 * JSONArray for callers. applicationData lets callers append a paging clause, which limitClause
 * checks first; applicationDataFront returns only rows whose status is 'Show'.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblGrapplications;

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
public class TblgrapplicationImpl implements TblgrapplicationDAO{
    /**
     * Field injection fills this, and the setter below lets it be set by hand, for example outside
     * a Spring container.
     */
    @Autowired
	private SessionFactory sessionFactory;
    
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}	

	public void add(TblGrapplications data)
	{
		sessionFactory.getCurrentSession().save(data);
	}
        
        public void update(TblGrapplications data)
	{
		sessionFactory.getCurrentSession().update(data);
	}
        
        public void delete(TblGrapplications data)
	{
		sessionFactory.getCurrentSession().delete(data);
	}
        
        public TblGrapplications checkById(String id)
	{
		// uniqueResult yields null when no row matches and throws if more than one row has this
		// id.
		return (TblGrapplications) sessionFactory.getCurrentSession().createQuery("from TblGrapplications where id=:id ").setString("id", id).uniqueResult();
	}
        
         @Override
        public JSONArray applicationData(String limitCond)
        {
          // Starts empty, so any exception below, which is only printed, leaves callers with an
          // empty array rather than null.
          JSONArray dataArr = new JSONArray();
          try
          {
          // Null images and null update dates come back as '-', and createDate is rendered as day,
          // short month name, 12-hour time and AM/PM. A rejected limit clause throws inside this
          // try, so the caller gets the empty array.
          Query q           = sessionFactory.getCurrentSession().createSQLQuery("select id as id,title as title,description  as description,IFNULL(image,'-') as image,status as status, DATE_FORMAT(createDate, '%e %b %h:%i %p') as createdate,IFNULL(updateDate,'-') as updatedate from tbl_grapplications order by updateDate desc "+limitClause(limitCond)+" ");
          q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
          // Gson writes the list of maps as JSON text, which the parser rebuilds as a JSONArray of
          // JSONObjects keyed by the column aliases.
          dataArr    = (JSONArray) new JSONParser().parse(new Gson().toJson(q.list()));
          } catch (Exception e){ System.out.println("Exception=" + e); }
          return dataArr;     
        }
        
        private static String limitClause(String limitCond)
        {
          // Blank input means no paging and is returned as is. "limit 10", "LIMIT 10, 20" and
          // "limit 10 offset 20" match, while anything with extra tokens, such as a trailing
          // semicolon, is rejected; a null argument fails on trim.
          if (limitCond.trim().length() == 0) { return limitCond; }
          if (!limitCond.matches("(?i)\\s*limit\\s+\\d+\\s*(,\\s*\\d+\\s*|offset\\s+\\d+\\s*)?")) {
            throw new IllegalArgumentException("Invalid limit clause");
          }
          return limitCond;
        }
        
        @Override
        public JSONArray applicationDataFront()
        {
          JSONArray dataArr = new JSONArray();
          try
          {
          // Same columns, formatting and ordering as applicationData, but filtered to status
          // 'Show' and never paged.
          Query q           = sessionFactory.getCurrentSession().createSQLQuery("select id as id,title as title,description  as description,IFNULL(image,'-') as image,status as status, DATE_FORMAT(createDate, '%e %b %h:%i %p') as createdate,IFNULL(updateDate,'-') as updatedate from tbl_grapplications where status='Show' order by updateDate desc ");
          q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
          dataArr    = (JSONArray) new JSONParser().parse(new Gson().toJson(q.list()));
          } catch (Exception e){ System.out.println("Exception=" + e); }
          return dataArr;     
        }
        
        
}
