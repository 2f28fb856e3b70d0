/*
 * Stores and queries albums through the Hibernate session bound to the current Spring transaction.
 * Entity methods work on TblAlbum objects. The gallery methods run native SQL that joins albums
 * with their gallery items and creators. They convert each row to a map, then to Gson JSON text,
 * then parse that into a JSONArray. Those methods catch every exception, print it, and return an
 * empty array.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblAlbum;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class AlbumImpl implements AlbumDAO{
	/**
	 * Injected by Spring. The setter allows the factory to be wired by hand instead.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public void add(TblAlbum tblAlbum) {
		Session session = this.sessionFactory.getCurrentSession();
		session.save(tblAlbum);
	}

	/**
	 * Hibernate update reattaches the object by its id, so the album must already be persisted.
	 */
	public void update(TblAlbum tblAlbum) {
		Session session = this.sessionFactory.getCurrentSession();
		session.update(tblAlbum);
	}

	public void delete(TblAlbum tblAlbum) {
		Session session = this.sessionFactory.getCurrentSession();
		session.delete(tblAlbum);

	}

	/**
	 * uniqueResult returns null when no album matches and throws if more than one row has the same
	 * domain, name and type.
	 */
	public TblAlbum checkalbum(String domainid,String name,String type) {
		return (TblAlbum)this.sessionFactory.getCurrentSession().createQuery("from TblAlbum " +
					"where domainid=:domainid "+
					"and  albumname=:albumname " +
					"and albumtype=:albumtype "
				).setString("domainid", domainid).setString("albumname", name).setString("albumtype", type).uniqueResult();
	}

	public TblAlbum checkalbum(String id) {
		return (TblAlbum)this.sessionFactory.getCurrentSession().createQuery("from TblAlbum " +
					"where id=:id "
				).setString("id", id).uniqueResult();
	}

	public List<TblAlbum> albumList(String domainid) {
		@SuppressWarnings("unchecked")
		List<TblAlbum> albums=this.sessionFactory.getCurrentSession().createQuery("from TblAlbum " +
					"where domainid=:domainid "
				).setString("domainid", domainid).list();

		return albums;
	}

	/**
	 * Pages through image albums. Each result is one album that has at least one gallery row of
	 * type 'Image'.
	 */
	public JSONArray imageGalleryalbum(String domainid,String albumid,String startNumber) {
		JSONArray myArray = new JSONArray();
		try {
			String whereCnd=" and alb.domainid=:domainid ";

			// A null, empty or whitespace-only albumid adds no album filter, so every image album
			// in the domain is listed.
			if (albumid!=null && !(albumid.trim().length()<=0)) {
				whereCnd+=" and alb.id=:albumid ";
			}

			// The inner joins drop albums with no gallery item of this type or no matching
			// creator. Grouping by alb.id gives one row per album, with the image column taken
			// from one of its items. CONCAT_WS joins first and last name with a space, and a
			// missing createdDate becomes '-'.
			String sql="select alb.id as id,alb.domainid as domainid,alb.albumname as albumname," +
					"alb.status as status,IFNULL(alb.createdDate,'-') as createddate, CONCAT_WS(' ',puser.fname,puser.lname) as createdBy," +
					"puser.category as category,gal.image as image from tbl_album alb,tbl_gallery gal,tbl_portaluser puser where alb.id=gal.albumid and alb.createdBy=puser.uid and gal.imgtype='Image' "+
					 ""+ whereCnd+" group by alb.id order by alb.createdDate desc";

			Query q = this.sessionFactory.getCurrentSession().createSQLQuery(sql);
			q.setParameter("domainid", domainid);
			// The parameter is bound under the same test that added :albumid to the clause. If the
			// two tests differ, the query fails on an unbound or unknown parameter.
			if (albumid!=null && !(albumid.trim().length()<=0)) {
				q.setParameter("albumid", albumid);
			}
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			JSONParser parser = new JSONParser();
			 Gson gson = new Gson();

			 // The page size is fixed at 8. For startNumber "16", rows 17 to 24 come back. A
			 // non-numeric startNumber throws NumberFormatException, which the catch turns into an
			 // empty array.
			 myArray=(JSONArray)parser.parse(gson.toJson(q.setFirstResult(Integer.parseInt(startNumber)).setMaxResults(8).list()));

		} catch (Exception e) {
			// On any failure myArray keeps its initial empty value, so callers cannot tell an
			// error from no results.
			System.out.println("Exception="+e);
		}

		return myArray;
	}
	/**
	 * Same query as the paged overload, but with no offset or limit, so every matching image album
	 * is returned.
	 */
	public JSONArray imageGalleryalbum(String domainid,String albumid) {
		JSONArray myArray = new JSONArray();
		try {
			String whereCnd=" and alb.domainid=:domainid ";

			if (albumid!=null && !(albumid.trim().length()<=0)) {
				whereCnd+=" and alb.id=:albumid ";
			}

			String sql="select alb.id as id,alb.domainid as domainid,alb.albumname as albumname," +
					"alb.status as status,IFNULL(alb.createdDate,'-') as createddate, CONCAT_WS(' ',puser.fname,puser.lname) as createdBy," +
					"puser.category as category,gal.image as image from tbl_album alb,tbl_gallery gal,tbl_portaluser puser where alb.id=gal.albumid and alb.createdBy=puser.uid and gal.imgtype='Image' "+
					 ""+ whereCnd+" group by alb.id order by alb.createdDate desc";

			Query q = this.sessionFactory.getCurrentSession().createSQLQuery(sql);
			q.setParameter("domainid", domainid);
			if (albumid!=null && !(albumid.trim().length()<=0)) {
				q.setParameter("albumid", albumid);
			}
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			JSONParser parser = new JSONParser();
			 Gson gson = new Gson();

			myArray=(JSONArray)parser.parse(gson.toJson(q.list()));

		} catch (Exception e) {
			System.out.println("Exception="+e);
		}

		return myArray;
	}
	/**
	 * Same as the image query but with gal.imgtype='Video', returning all video albums of the
	 * domain, or only the one album when albumid is given.
	 */
	public JSONArray videoGalleryalbum(String domainid,String albumid) {
		JSONArray myArray = new JSONArray();
		try {
			String whereCnd=" and alb.domainid=:domainid ";

			if (albumid!=null && !(albumid.trim().length()<=0)) {
				whereCnd+=" and alb.id=:albumid ";
			}

			String sql="select alb.id as id,alb.domainid as domainid,alb.albumname as albumname," +
					"alb.status as status,IFNULL(alb.createdDate,'-') as createddate, CONCAT_WS(' ',puser.fname,puser.lname) as createdBy," +
					"puser.category as category,gal.image as image from tbl_album alb,tbl_gallery gal,tbl_portaluser puser where alb.id=gal.albumid and alb.createdBy=puser.uid and gal.imgtype='Video' "+
					 ""+ whereCnd+" group by alb.id order by alb.createdDate desc";

			Query q = this.sessionFactory.getCurrentSession().createSQLQuery(sql);
			q.setParameter("domainid", domainid);
			if (albumid!=null && !(albumid.trim().length()<=0)) {
				q.setParameter("albumid", albumid);
			}
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			JSONParser parser = new JSONParser();
			 Gson gson = new Gson();

			myArray=(JSONArray)parser.parse(gson.toJson(q.list()));

		} catch (Exception e) {
			System.out.println("Exception="+e);
		}

		return myArray;
	}

	/**
	 * Video counterpart of the paged image query: 8 rows from the offset parsed out of
	 * startNumber.
	 */
	public JSONArray videoGalleryalbum(String domainid,String albumid,String startNumber) {
		JSONArray myArray = new JSONArray();
		try {
			String whereCnd=" and alb.domainid=:domainid ";

			if (albumid!=null && !(albumid.trim().length()<=0)) {
				whereCnd+=" and alb.id=:albumid ";
			}

			String sql="select alb.id as id,alb.domainid as domainid,alb.albumname as albumname," +
					"alb.status as status,IFNULL(alb.createdDate,'-') as createddate, CONCAT_WS(' ',puser.fname,puser.lname) as createdBy," +
					"puser.category as category,gal.image as image from tbl_album alb,tbl_gallery gal,tbl_portaluser puser where alb.id=gal.albumid and alb.createdBy=puser.uid and gal.imgtype='Video' "+
					 ""+ whereCnd+" group by alb.id order by alb.createdDate desc";

			Query q = this.sessionFactory.getCurrentSession().createSQLQuery(sql);
			q.setParameter("domainid", domainid);
			if (albumid!=null && !(albumid.trim().length()<=0)) {
				q.setParameter("albumid", albumid);
			}
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			JSONParser parser = new JSONParser();
			 Gson gson = new Gson();

			 myArray=(JSONArray)parser.parse(gson.toJson(q.setFirstResult(Integer.parseInt(startNumber)).setMaxResults(8).list()));

		} catch (Exception e) {
			System.out.println("Exception="+e);
		}

		return myArray;
	}

	/**
	 * Lists only id and name. It does not join gallery items, so albums with no items are
	 * included.
	 */
	public JSONArray allalbumbytype(String domainid,String albtype) {
		JSONArray myArray = new JSONArray();
		try {
			String whereCnd="";

			// A blank albtype leaves out the type filter and returns albums of every type in the
			// domain.
			if (albtype!=null && !(albtype.trim().length()<=0)) {
				whereCnd+=" and alb.albumtype=:albtype ";
			}

			String sql="select alb.id as id,alb.albumname as albumname from tbl_album alb where alb.domainid=:domainid "+ whereCnd+" group by alb.id order by alb.createdDate desc";

			Query q = this.sessionFactory.getCurrentSession().createSQLQuery(sql);
			q.setParameter("domainid", domainid);
			if (albtype!=null && !(albtype.trim().length()<=0)) {
				q.setParameter("albtype", albtype);
			}
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			JSONParser parser = new JSONParser();
			 Gson gson = new Gson();

			myArray=(JSONArray)parser.parse(gson.toJson(q.list()));

		} catch (Exception e) {
			System.out.println("Exception="+e);
		}

		return myArray;
	}
}
