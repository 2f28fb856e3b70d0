/*
 * Hibernate-backed store for products inside Spring transactions. Besides entity save, update,
 * delete and id lookup, it offers two listings whose filter text comes from the caller and is
 * inserted into the query as written. listBycondition queries the entity in HQL. productData runs
 * native SQL and converts the rows to a JSONArray through Gson and json-simple.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblProducts;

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
public class TblProductlistImpl implements TblProductlistDAO {

	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public void add(TblProducts data) {
		sessionFactory.getCurrentSession().save(data);
	}

	@Override
	public void update(TblProducts data) {
		sessionFactory.getCurrentSession().update(data);
	}

	@Override
	public void delete(TblProducts data) {
		sessionFactory.getCurrentSession().delete(data);
	}

	@Override
	public TblProducts checkById(String id) {
		return (TblProducts) sessionFactory.getCurrentSession()
				.createQuery(" from TblProducts where id=:id ").setString("id", id).uniqueResult();
	}

	@Override
	public List<TblProducts> listBycondition(String whereCond) {
		// whereCond must be a complete HQL condition over TblProducts properties; an empty string
		// leaves a bare where and the query fails.
		return sessionFactory.getCurrentSession().createQuery("from TblProducts where "+whereCond+" ").list();
	}
	
	@Override
	public  JSONArray productData(String whereCond,String limitCond){
		JSONArray dataArr=new JSONArray();
		try {
			// whereCond follows where true and, so it must be a non-empty SQL condition. limitCond
			// goes after the ordering and may be empty or a limit clause. The image join with
			// group by prod.id keeps one row per product. IFNULL turns missing values into empty
			// strings, and image and imgurl both fall back to noimg.png. description has CR LF
			// pairs removed, is trimmed and is passed through strip_tags, while orgdescription
			// keeps the raw text.
			String sql="select prod.id as id,prod.domainid as domainid,catid as catid,prodtitle as prodtitle,IFNULL(brand,'') as brand,IFNULL(driven,'') as driven,IFNULL(design,'') as design, IFNULL(capacity,'') as capacity,IFNULL(agarde,'') as agarde,IFNULL(bmaterial,'') as bmaterial,IFNULL(mtemp,'') as mtemp,IFNULL(powerw,'') as powerw,IFNULL(weight,'') as weight,IFNULL(bcast,'') as bcast,IFNULL(diameter,'') as diameter,IFNULL(feedrate,'') as feedrate,IFNULL(workpres,'') as workpres, IFNULL(fuel,'') as fuel,IFNULL(ibr,'') as ibr,IFNULL(filter,'') as filter,IFNULL(usecase,'') as usecase,IFNULL(form,'') as form,IFNULL(gstand,'') as gstand,if(LENGTH(description) > 0,strip_tags(TRIM(REPLACE(description,'\r\n', ''))), '') as description,IFNULL(description,'') as orgdescription,status as status, IFNULL(image,'noimg.png') as image,IFNULL(image,'noimg.png') as imgurl, IFNULL(fueltype,'') as fueltype,IFNULL(filterrate,'') as filterrate,IFNULL(dustemision,'') as dustemision,IFNULL(compair,'') as compair,IFNULL(dischargeorient,'') as dischargeorient,IFNULL(presuresuction,'') as presuresuction,IFNULL(gastemp,'') as gastemp, IFNULL(nozalmaterial,'') as nozalmaterial,IFNULL(liquidgas,'') as liquidgas,IFNULL(bulbtemp,'') as bulbtemp  from tbl_products prod Left Join tbl_productimage pimg on prod.id=pimg.productid  where true and "+whereCond+" group by prod.id order by prod.updateDate desc "+limitCond+" ";
			Query q = sessionFactory.getCurrentSession().createSQLQuery(sql);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			List<Map<String, Object>> rows = q.list();
			JSONParser jsonParser = new JSONParser();
			String json=new Gson().toJson(rows);
			dataArr = (JSONArray) jsonParser.parse(json);
		}catch(Exception e) {
			System.out.println("Exception="+e);
		}
		// Empty when nothing matches or when building, running or parsing the query throws.
		return dataArr;
	}
}
