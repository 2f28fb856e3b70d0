/*
 * Reads and writes gallery rows through the Hibernate session bound to the current Spring
 * transaction, which the class-level @Transactional opens around each public call. Entity work
 * goes through HQL on TblGallery, while the listing methods run native MySQL joins over tbl_album
 * and tbl_gallery (some also tbl_portaluser), turn each row into a map keyed by column alias, and
 * pass the list through Gson and the json-simple parser to return a JSONArray. Image and video
 * listings differ mainly in the imgtype literal. Paging comes either from a numeric start with a
 * fixed page size or from LIMIT-style text parsed by applyLimit. Listing failures are printed and
 * yield an empty array rather than an exception.
 */
package melderia.dao;

import com.google.gson.Gson;

import melderia.model.TblGallery;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
public class GalleryImpl implements GalleryDAO{
	/**
	 * Injected by field; setSessionFactory allows setting it directly as well.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Accepts, case-insensitively and with surrounding spaces, exactly 'limit N', 'limit A, B' or
	 * 'limit N offset M', with unsigned digits only. Group 1 is the first number, group 2 the
	 * separator (null when absent), and group 3 the second number.
	 */
	private static final Pattern LIMIT_CLAUSE = Pattern.compile("(?i)^\\s*limit\\s+(\\d+)\\s*(?:(,|offset)\\s*(\\d+))?\\s*$");

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/**
	 * Turns LIMIT-style text into Hibernate paging rather than appending it to the SQL string.
	 * Null or blank text leaves the query unpaged, and text the pattern rejects throws
	 * IllegalArgumentException.
	 */
	private static void applyLimit(Query q, String limitC) {
		if (limitC == null || limitC.trim().isEmpty())
			return;
		Matcher m = LIMIT_CLAUSE.matcher(limitC);
		if (!m.matches())
			throw new IllegalArgumentException("Invalid limit clause");
		// 'limit 10' sets only the row count, giving 10 rows from the start. A number above
		// Integer.MAX_VALUE makes parseInt throw NumberFormatException, which the callers' catch
		// turns into an empty result.
		if (m.group(2) == null) {
			q.setMaxResults(Integer.parseInt(m.group(1)));
		} else if (",".equals(m.group(2))) {
			q.setFirstResult(Integer.parseInt(m.group(1)));
			q.setMaxResults(Integer.parseInt(m.group(3)));
		} else {
			// 'limit 10 offset 20' names the count first and the offset second, giving the same
			// skip-20, take-10 paging as the comma form.
			q.setMaxResults(Integer.parseInt(m.group(1)));
			q.setFirstResult(Integer.parseInt(m.group(3)));
		}
	}
 
	/**
	 * save makes the entity persistent in the current session and assigns its identifier. The
	 * insert itself may wait until flush or commit.
	 */
	@Override
	public void add(TblGallery gallery) {
		sessionFactory.getCurrentSession().save(gallery);
	}         
     
	/**
	 * Reattaches a detached instance. Hibernate throws if another instance with the same
	 * identifier is already in the session.
	 */
	@Override
	public void update(TblGallery gallery) {
		sessionFactory.getCurrentSession().update(gallery);
	}   
	
   /**
    * uniqueResult returns null when no row has the id and throws NonUniqueResultException if
    * several do.
    */
   @Override    
	public TblGallery checkimage(String id) {
		String hql="from TblGallery where id=:id ";
		return (TblGallery)sessionFactory.getCurrentSession().createQuery(hql).setString("id", id).uniqueResult();  
	}   
    
	
	
	@Override
	public void delete(TblGallery gallery) {
		sessionFactory.getCurrentSession().delete(gallery);
	}
	
	
	/**
	 * Returns a page of up to 12 images for a domain, newest first, narrowed to one album when
	 * albumid is non-blank. start is the zero-based row offset, so '12' yields rows 13 to 24 of
	 * the ordering. A non-numeric start makes parseInt throw, and the method returns an empty
	 * array.
	 */
	@Override  
	public JSONArray galleryData(String domainid,String albumid,String start) {
	JSONArray myArray = new JSONArray(); 
	try { 
		

		// The domain filter is always present, and the album filter is appended only for a
		// non-blank albumid. The same test guards the binding below, and the two must stay in
		// step: a parameter named in one place but not the other makes the query fail.
		String queryC=" and alb.domainid=:domainid ";
		if(albumid!=null && albumid.trim().length()>0)
			queryC=queryC+" and gal.albumid=:albumid ";
		  
		// Joins each image to its album and to the portal user who created that album. createddate
		// falls back to '-' when null, and createdBy joins first and last name with a space, with
		// CONCAT_WS skipping null parts.
		String querysql ="select alb.id as albumid,gal.id as id,alb.domainid as domainid,alb.albumname as albumname,alb.status as status,IFNULL(gal.createdDate,'-') as createddate, CONCAT_WS(' ',puser.fname,puser.lname) as createdBy,puser.category as category,gal.image as image from tbl_album alb,tbl_gallery gal,tbl_portaluser puser where alb.id=gal.albumid and alb.createdBy=puser.uid and gal.imgtype='Image' "+queryC+" order by gal.createdDate desc";
		
		Query q = sessionFactory.getCurrentSession().createSQLQuery(querysql);
		q.setString("domainid", domainid);
		if(albumid!=null && albumid.trim().length()>0)
			q.setString("albumid", albumid);
		// Each row becomes a Map from column alias (albumid, id, domainid and so on) to value,
		// which gives the JSON objects their keys.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		
		JSONParser parser=new JSONParser(); 
		Gson gson = new Gson();
		// Gson writes the list of maps as JSON text and json-simple parses it back into a
		// JSONArray of JSONObjects. Whole numbers come back as Long.
		String json = gson.toJson(q.setFirstResult(Integer.parseInt(start)).setMaxResults(12).list()); 
		myArray=(JSONArray)parser.parse(json); 
	 
	} catch (Exception e) {  
		// Any failure, including parsing and paging errors, is only printed to standard output,
		// and the caller receives the empty array created above.
		System.out.println("Exception="+e);
	}
	return myArray;
	}  
	
	
	/**
	 * Same query without paging: every image of the domain, or of one album when albumid is non-blank.
	 */
	@Override  
	public JSONArray galleryData(String domainid,String albumid) {
	JSONArray myArray = new JSONArray(); 
	try {  
		

		String queryC=" and alb.domainid=:domainid ";
		if(albumid!=null && albumid.trim().length()>0)
			queryC=queryC+" and gal.albumid=:albumid ";
		 
		String querysql ="select alb.id as albumid,gal.id as id,alb.domainid as domainid,alb.albumname as albumname,alb.status as status,IFNULL(gal.createdDate,'-') as createddate, CONCAT_WS(' ',puser.fname,puser.lname) as createdBy,puser.category as category,gal.image as image from tbl_album alb,tbl_gallery gal,tbl_portaluser puser where alb.id=gal.albumid and alb.createdBy=puser.uid and gal.imgtype='Image' "+queryC+" order by gal.createdDate desc";
		
		Query q = sessionFactory.getCurrentSession().createSQLQuery(querysql);
		q.setString("domainid", domainid);
		if(albumid!=null && albumid.trim().length()>0)
			q.setString("albumid", albumid);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		  
		
		JSONParser parser=new JSONParser();
		Gson gson = new Gson();
		String json = gson.toJson(q.list()); 
		myArray=(JSONArray)parser.parse(json); 
	 
	} catch (Exception e) {
		System.out.println("Exception="+e);
	}
	return myArray;
	}  
	
	
	/**
	 * Works like the paged image listing but selects imgtype 'Video' and uses pages of 8, so start
	 * '16' returns rows 17 to 24.
	 */
	@Override  
	public JSONArray videogalleryData(String domainid,String albumid,String start) {
	JSONArray myArray = new JSONArray(); 
	try {
		

		String queryC=" and alb.domainid=:domainid ";
		if(albumid!=null && albumid.trim().length()>0)
			queryC=queryC+" and gal.albumid=:albumid ";
		
		String querysql ="select alb.id as albumid,gal.id as id,alb.domainid as domainid,alb.albumname as albumname,alb.status as status,IFNULL(gal.createdDate,'-') as createddate, CONCAT_WS(' ',puser.fname,puser.lname) as createdBy,puser.category as category,gal.image as image from tbl_album alb,tbl_gallery gal,tbl_portaluser puser where alb.id=gal.albumid and alb.createdBy=puser.uid and gal.imgtype='Video' "+queryC+" order by gal.createdDate desc";
		
		Query q = sessionFactory.getCurrentSession().createSQLQuery(querysql);
		q.setString("domainid", domainid);
		if(albumid!=null && albumid.trim().length()>0)
			q.setString("albumid", albumid);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		
		JSONParser parser=new JSONParser();
		Gson gson = new Gson();
		String json = gson.toJson(q.setFirstResult(Integer.parseInt(start)).setMaxResults(8).list()); 
		myArray=(JSONArray)parser.parse(json); 
	 
	} catch (Exception e) {
		System.out.println("Exception="+e);
	}
	return myArray;
	}  
	
	
	/**
	 * Unpaged video counterpart that loads every matching video row of the domain or album.
	 */
	@Override  
	public JSONArray videogalleryData(String domainid,String albumid) {
	JSONArray myArray = new JSONArray(); 
	try {
		

		String queryC=" and alb.domainid=:domainid ";
		if(albumid!=null && albumid.trim().length()>0)
			queryC=queryC+" and gal.albumid=:albumid ";
		
		String querysql ="select alb.id as albumid,gal.id as id,alb.domainid as domainid,alb.albumname as albumname,alb.status as status,IFNULL(gal.createdDate,'-') as createddate, CONCAT_WS(' ',puser.fname,puser.lname) as createdBy,puser.category as category,gal.image as image from tbl_album alb,tbl_gallery gal,tbl_portaluser puser where alb.id=gal.albumid and alb.createdBy=puser.uid and gal.imgtype='Video' "+queryC+" order by gal.createdDate desc";
		
		Query q = sessionFactory.getCurrentSession().createSQLQuery(querysql);
		q.setString("domainid", domainid);
		if(albumid!=null && albumid.trim().length()>0)
			q.setString("albumid", albumid);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		   
		
		JSONParser parser=new JSONParser();
		Gson gson = new Gson();
		String json = gson.toJson(q.list()); 
		myArray=(JSONArray)parser.parse(json); 
	 
	} catch (Exception e) {
		System.out.println("Exception="+e);
	}
	return myArray;
	}  
	
	
	
	
	/**
	 * Returns the gallery entities of one album with the given type, such as 'Image' or 'Video' as
	 * the listings use. An album with none gives an empty list.
	 */
	@SuppressWarnings("unchecked") 
	@Override
	public List<TblGallery> chekImgbyAlbum(String albumid,String imagetype) {
			String hql="from TblGallery where albumid=:albumid and imgtype=:imgtype "; 
		return sessionFactory.getCurrentSession().createQuery(hql).setString("albumid", albumid).setString("imgtype", imagetype).list();
	}  
	
	

	/**
	 * Lists the domain's albums with status 'show' that hold at least one gallery entry of the
	 * given type, newest album first. The join yields one row per matching entry, and group by
	 * alb.id folds them into a single row per album.
	 */
	@Override
	public JSONArray webAllAlbums(String domainid,String type) {
			JSONArray myArray = new JSONArray(); 
			try {	 

				String queryC=" and alb.domainid=:domainid ";  
				
				String querysql ="select alb.id as albumid,alb.domainid as domainid,alb.albumname as albumname from tbl_album alb,tbl_gallery gal where alb.id=gal.albumid and gal.imgtype=:imgtype "+queryC+" and alb.status='show' group by alb.id order by alb.createdDate desc";
				 
				Query q = sessionFactory.getCurrentSession().createSQLQuery(querysql);
				q.setString("imgtype", type);
				q.setString("domainid", domainid);
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				  
				
				JSONParser parser=new JSONParser();
				Gson gson = new Gson();
				String json = gson.toJson(q.list()); 
				myArray=(JSONArray)parser.parse(json); 
			 
			} catch (Exception e) {
				System.out.println("Exception="+e);
			}
			return myArray;
		}   
	
	
	/**
	 * Returns only image paths, limited to albums with status 'show', newest first. The domain is
	 * matched on the gallery row's own domainid. albumid null or 'All' (any letter case) drops the
	 * album filter; unlike galleryData, a blank albumid is still used as a filter.
	 */
	@Override
	public JSONArray webGalleryImages(String albumid,String domainid) {
			JSONArray myArray = new JSONArray(); 
			try {	 

				String queryC=""; 
				if(albumid!=null && !albumid.equalsIgnoreCase("All")) 
					queryC=queryC+" and albumid=:albumid ";  
					
				
				String querysql ="select gal.image as image from tbl_gallery gal,tbl_album alb where alb.id=gal.albumid and gal.imgtype='Image' and gal.domainid=:domainid "+queryC+" and alb.status='show' order by gal.createdDate desc";
				 
				Query q = sessionFactory.getCurrentSession().createSQLQuery(querysql);
				q.setString("domainid", domainid);
				if(albumid!=null && !albumid.equalsIgnoreCase("All"))
					q.setString("albumid", albumid);
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				  
				
				JSONParser parser=new JSONParser();
				Gson gson = new Gson();
				String json = gson.toJson(q.list()); 
				myArray=(JSONArray)parser.parse(json); 
			 
			} catch (Exception e) {
				System.out.println("Exception="+e);
			}
			return myArray;
		}
	
	
	/**
	 * Same as the two-argument form, with paging taken from limitC through applyLimit. For
	 * example, 'limit 0, 6' returns the six newest images, while an unparseable clause reaches the
	 * catch and gives an empty array.
	 */
	@Override  
	public JSONArray webGalleryImages(String albumid,String domainid,String limitC) {
			JSONArray myArray = new JSONArray(); 
			try {	 

				String queryC=""; 
				if(albumid!=null && !albumid.equalsIgnoreCase("All")) 
					queryC=queryC+" and albumid=:albumid ";  
					
				
				String querysql ="select gal.image as image from tbl_gallery gal,tbl_album alb where alb.id=gal.albumid and gal.imgtype='Image' and gal.domainid=:domainid "+queryC+" and alb.status='show' order by gal.createdDate desc "; 
				
				Query q = sessionFactory.getCurrentSession().createSQLQuery(querysql);
				q.setString("domainid", domainid);
				if(albumid!=null && !albumid.equalsIgnoreCase("All"))
					q.setString("albumid", albumid);
				// Paging has to be set on the query before list() runs it.
				applyLimit(q, limitC);
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				  
				
				JSONParser parser=new JSONParser();
				Gson gson = new Gson();
				String json = gson.toJson(q.list()); 
				myArray=(JSONArray)parser.parse(json); 
			 
			} catch (Exception e) {  
				System.out.println("Exception="+e);
			}
			return myArray;
		} 
	
		/**
		 * Returns video paths with their album names for a domain, newest first, paged by limitC.
		 * Unlike the image lookups, it does not require the album status to be 'show'.
		 */
		@Override
		public  JSONArray webGalleryVideos(String albumid,String domainid,String limitC) {
		JSONArray myArray = new JSONArray(); 
		try {	 

			String queryC=""; 
			if(albumid!=null && !albumid.equalsIgnoreCase("All"))
				queryC=queryC+" and albumid=:albumid ";  
				
				
			String querysql ="select gal.image as image,alb.albumname as albumname from tbl_gallery gal,tbl_album alb where gal.albumid=alb.id and gal.imgtype='Video' and gal.domainid=:domainid "+queryC+" order by gal.createdDate desc ";  
			   
			Query q = sessionFactory.getCurrentSession().createSQLQuery(querysql);
			q.setString("domainid", domainid);
			if(albumid!=null && !albumid.equalsIgnoreCase("All"))
				q.setString("albumid", albumid);
			applyLimit(q, limitC);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				 
				
				JSONParser parser=new JSONParser();
				Gson gson = new Gson();
				String json = gson.toJson(q.list()); 
				myArray=(JSONArray)parser.parse(json); 
			 
			} catch (Exception e) {
				System.out.println("Exception="+e);
			}
			return myArray;
		}
	
	/**
	 * Unpaged form of the video lookup, with the same 'All' rule for albumid.
	 */
	@Override  
	public JSONArray webGalleryVideos(String albumid,String domainid) {
		JSONArray myArray = new JSONArray(); 
		try {	 

			String queryC=""; 
			if(albumid!=null && !albumid.equalsIgnoreCase("All"))
				queryC=queryC+" and albumid=:albumid ";  
				
				
			String querysql ="select gal.image as image,alb.albumname as albumname from tbl_gallery gal,tbl_album alb where gal.albumid=alb.id and gal.imgtype='Video' and gal.domainid=:domainid "+queryC+" order by gal.createdDate desc";  
			   
			Query q = sessionFactory.getCurrentSession().createSQLQuery(querysql);
			q.setString("domainid", domainid);
			if(albumid!=null && !albumid.equalsIgnoreCase("All"))
				q.setString("albumid", albumid);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				 
				
				JSONParser parser=new JSONParser();
				Gson gson = new Gson();
				String json = gson.toJson(q.list()); 
				myArray=(JSONArray)parser.parse(json); 
			 
			} catch (Exception e) {
				System.out.println("Exception="+e);
			}
			return myArray;
		}
	 
}
