/*
 * Stores banners through the transaction-bound Hibernate session, using HQL for entity work and
 * native SQL for the JSON listings. Each listing maps rows to alias-keyed maps, passes them
 * through Gson and json-simple into a JSONArray, and on failure prints the error and returns an
 * empty array. bannerDataFront differs from bannerData in two ways: it keeps only rows with status
 * 'Show', and it defaults missing titles and description to '-' instead of an empty string.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblBanners;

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
public class TblBannersImpl implements TblBannersDAO {
	
	@Autowired
	private SessionFactory sessionFactory;
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	@Override
	public void add(TblBanners data) {
		sessionFactory.getCurrentSession().save(data);
	}
	@Override
	public void update(TblBanners data) {
		sessionFactory.getCurrentSession().update(data);
	}
	@Override
	public void delete(TblBanners data) {
		sessionFactory.getCurrentSession().delete(data);
	}
	@Override
	public TblBanners checkBannerById(String id) {
		String hql="from TblBanners where id=:id ";
    	return (TblBanners)sessionFactory.getCurrentSession().createQuery(hql).setString("id", id).uniqueResult(); 
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<TblBanners> bannerList(String domainid) {
		String hql="from TblBanners where domainid=:domainid ";
	return sessionFactory.getCurrentSession().createQuery(hql).setString("domainid", domainid).list();
	}
	@SuppressWarnings("unchecked")
	@Override
	public JSONArray bannerData(String domainid) {
		JSONArray dataArr = new JSONArray();
		try {
			
			// Returns every banner of the domain, most recently updated first. Gson leaves out
			// null map values, so the IFNULL defaults keep the title and description keys present;
			// captionpos has no default and its key is absent when null. bannerimage is exposed as
			// image and sequenceno as sequence.
			String querysql="select id as id,domainid as domainid,bannerimage as image,IFNULL(title1,'') as title1,IFNULL(title2,'') as title2, IFNULL(sdesc,'') as sdesc,sequenceno as sequence, status as status,captionpos as captionposition from tbl_banners where domainid=:domainid order by updateDate desc";
			
			Query q=sessionFactory.getCurrentSession().createSQLQuery(querysql);
			q.setString("domainid", domainid);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			dataArr=(JSONArray)new JSONParser().parse(new Gson().toJson(q.list()));		
		} catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return dataArr;
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<TblBanners> delsequenceList(String domainid,String sequence) {
		String hql="from TblBanners where domainid=:domainid and sequenceno > :sequence ";
		return sessionFactory.getCurrentSession().createQuery(hql).setString("domainid", domainid).setString("sequence", sequence).list();
	}
	@SuppressWarnings("unchecked")
	@Override
	public JSONArray bannerDataFront(String domainid) {
		JSONArray dataArr = new JSONArray();
		try {
			
			// Keeps only status 'Show'. Every nullable column, captionpos included, gets a
			// default, so each JSON object carries all the keys.
			String querysql="select id as id,domainid as domainid,bannerimage as image,IFNULL(title1,'-') as title1,IFNULL(title2,'-') as title2, IFNULL(sdesc,'-') as sdesc,sequenceno as sequence, status as status,IFNULL(captionpos,'') as captionposition from tbl_banners where domainid=:domainid and status='Show' order by updateDate desc";
			
			Query q=sessionFactory.getCurrentSession().createSQLQuery(querysql);
			q.setString("domainid", domainid);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			dataArr=(JSONArray)new JSONParser().parse(new Gson().toJson(q.list()));		
		} catch (Exception e) {
			System.out.println("Exception="+e);
		}
		return dataArr;
	}
}
