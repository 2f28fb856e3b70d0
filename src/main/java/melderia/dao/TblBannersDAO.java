/*
 * Declares storage operations for banners: add, update, delete and lookup by id, entity lists by
 * domain or by sequence position, and two JSON listings per domain.
 */
package melderia.dao;

import melderia.model.TblBanners;

import java.util.List;

import org.json.simple.JSONArray;

public interface TblBannersDAO {
	
	public void add(TblBanners data);
	public void update(TblBanners data);
	public void delete(TblBanners data);
	public TblBanners checkBannerById(String id);
	public JSONArray bannerData(String domainid);
	public List<TblBanners> bannerList(String domainid);
	public List<TblBanners> delsequenceList(String domain,String sequence);
	public JSONArray bannerDataFront(String domainid);
}
