/*
 * Handles TblProductcategory persistence through the current Hibernate session within Spring
 * transactions. allCategories returns entities via HQL, optionally narrowed to one domainid.
 * categoryData runs native SQL over tbl_productcategory, optionally filtered by domainid and paged
 * by a checked limit clause, and converts the rows to a json-simple JSONArray through Gson. Both
 * bind domainid as a parameter, and only when it is non-blank.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblProductcategory;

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
public class TblpproductcatImpl implements TblpproductcatDAO{
    @Autowired
	private SessionFactory sessionFactory;
    
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}	

	public void add(TblProductcategory data)
	{
		sessionFactory.getCurrentSession().save(data);
	}
        
        public void update(TblProductcategory data)
	{
		sessionFactory.getCurrentSession().update(data);
	}
        
        public void delete(TblProductcategory data)
	{
		sessionFactory.getCurrentSession().delete(data);
	}
        
        public TblProductcategory checkById(String id)
	{
		// Returns null when absent; throws when the id matches more than one row.
		return (TblProductcategory) sessionFactory.getCurrentSession().createQuery("from TblProductcategory where id=:id ").setString("id", id).uniqueResult();
	}
        
        @Override
        public List<TblProductcategory> allCategories(String domainid)
        {
            String wherecond = "";
            // A blank domainid returns every category; otherwise the id is bound as a parameter
            // rather than spliced into the HQL.
            if(domainid.trim().length()>0)
            {
                wherecond = "where domainid=:domainid ";
            }
            Query query = sessionFactory.getCurrentSession().createQuery("from TblProductcategory "+wherecond+" ");
            // The named parameter exists only in the filtered query, and Hibernate rejects setting
            // a parameter the query does not declare.
            if(wherecond.length()>0)
            {
                query.setString("domainid", domainid);
            }
            return query.list();
        }
        
        @Override
        public JSONArray categoryData(String domainid,String limitCond)
        {
          // Any exception below, including a rejected limit clause, is printed and leaves this
          // empty array as the result.
          JSONArray dataArr = new JSONArray();
          try
          {
          String cond ="";
          if(domainid.trim().length()>0)
          {
           cond = " and domainid=:domainid ";
          }
          // "where true" lets the optional " and domainid=..." be appended without its own where.
          // description is the cleaned text: CRLF pairs removed, trimmed, passed through
          // strip_tags, and '' when the column is empty or null. orgdescription keeps the raw
          // value, image is repeated as imgurl, and null dates come back as '-'.
          Query q           = sessionFactory.getCurrentSession().createSQLQuery("select id as id,domainid as domainid,title as title, if(LENGTH(description) > 0,strip_tags(TRIM(REPLACE(description,'\r\n', ''))), '') as description,image as image, IFNULL(createDate,'-') as insertdate,IFNULL(updateDate,'-') as updatedate,status as status, description as orgdescription,image as imgurl  from tbl_productcategory where true "+cond+" order by updateDate desc "+limitClause(limitCond)+" ");
          if(cond.length()>0)
          {
           // Bound only when cond added the placeholder, for the same reason as in allCategories.
           q.setParameter("domainid", domainid);
          }
          q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
          dataArr           = (JSONArray) new JSONParser().parse(new Gson().toJson(q.list()));
          } catch (Exception e){ System.out.println("Exception=" + e); }
          return dataArr;
        }
        
        private static String limitClause(String limitCond)
        {
          // Blank input means no paging; "limit N", "limit N, M" and "limit N offset M" are
          // accepted in any case, and anything else throws, which categoryData catches and turns
          // into an empty array.
          if (limitCond.trim().length() == 0) { return limitCond; }
          if (!limitCond.matches("(?i)\\s*limit\\s+\\d+\\s*(,\\s*\\d+\\s*|offset\\s+\\d+\\s*)?")) {
            throw new IllegalArgumentException("Invalid limit clause");
          }
          return limitCond;
        }
}
